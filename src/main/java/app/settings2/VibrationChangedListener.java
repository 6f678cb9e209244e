/*
 * Stores the vibration switch's new Boolean under vibration_enabled in m_2.f. Unlike the sound
 * switch, it triggers no refresh, since no item on the screen is enabled or disabled by this key.
 */
package app.settings2;

import androidx.activity.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import prefs.Preferences;

public final class VibrationChangedListener extends Lambda implements Function1 {
	public static final VibrationChangedListener INSTANCE = new VibrationChangedListener();

	public VibrationChangedListener() {
		super(1);
	}

	@Override
	public final Object invoke(Object value) {
		boolean isEnabled = (Boolean) value;
		Preferences prefs = m_2.f;
		// A null m_2.f throws before anything is written.
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		prefs.putBoolean("vibration_enabled", isEnabled);
		return Unit.INSTANCE;
	}
}
