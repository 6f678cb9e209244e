package androidx.activity;

import androidx.lifecycle.o_2;

import f.u_2;

import prefs.Preferences;

import themes.AppTheme;

/**
 * The app's process-wide state: the pro flag, the in-memory trainings and reminders, and the
 * "app" preferences.
 */
public final class m_2 {
    public static boolean b;
    public static o_2 c;
    public static u_2 d;
    /** Set once c and d are built. */
    public static boolean e_3;
    public static Preferences f;

    /** The theme stored under "theme". */
    public static AppTheme r() {
        return AppTheme.values()[f.sharedPreferences.getInt("theme", 4)];
    }
}
