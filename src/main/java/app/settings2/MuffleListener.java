/*
 * Stores the muffle-music switch: each change delivered as a Boolean is written under
 * "music_muffle" in the Preferences held in m_2.f. The class keeps no state, so the one INSTANCE
 * is shared by every view that registers it.
 */
package app.settings2;

import androidx.activity.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import prefs.Preferences;

public final class MuffleListener extends Lambda implements Function1 {
    public static final MuffleListener INSTANCE;

    @Override
    public final Object invoke(final Object o) {
        final boolean b = (Boolean) o;
        final Preferences preferences = m_2.f;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        preferences.putBoolean("music_muffle", b);
        return Unit.INSTANCE;
    }

    public MuffleListener() {
        super(1);
    }

    static {
        INSTANCE = new MuffleListener();
    }
}
