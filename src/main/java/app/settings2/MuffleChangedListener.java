/*
 * Saves the muffle-music switch by storing the new Boolean it receives under music_muffle in
 * m_2.f. The screen shares one INSTANCE, since the listener holds no state.
 */
package app.settings2;

import androidx.activity.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import prefs.Preferences;

public final class MuffleChangedListener extends Lambda implements Function1 {
	public static final MuffleChangedListener INSTANCE = new MuffleChangedListener();

	public MuffleChangedListener() {
		super(1);
	}

	@Override
	public final Object invoke(Object value) {
		boolean isEnabled = (Boolean) value;
		Preferences prefs = m_2.f;
		// A null m_2.f throws Kotlin's uninitialized-property exception before anything is
		// written.
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		prefs.putBoolean("music_muffle", isEnabled);
		return Unit.INSTANCE;
	}
}
