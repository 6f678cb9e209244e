/*
 * Single-argument callback that unboxes a Boolean switch state and stores it under the
 * "active_screen" preference key; its shared instance is the change listener of the timer settings
 * switch, which reads that same key back.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import prefs.Preferences;

public final class ActiveScreenListener extends Lambda implements Function1 {
    public static final ActiveScreenListener instance = new ActiveScreenListener();

    @Override
    public final Object invoke(Object value) {
        boolean enabled = ((Boolean)value).booleanValue();
        Preferences prefs = androidx.activity.m_2.f;
        prefs.putBoolean("active_screen", enabled);
        return Unit.INSTANCE;
    }

    public ActiveScreenListener() {
        super(1);
    }
}
