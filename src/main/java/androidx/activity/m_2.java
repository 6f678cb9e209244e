/*
 * Static fields shared by the screens and the database worker. theme() maps a stored int to an
 * AppTheme.
 */
package androidx.activity;

import androidx.lifecycle.TrainingStore;

import f.ReminderStore;

import prefs.Preferences;

import themes.AppTheme;

/**
 * The app's process-wide state: the pro flag, the in-memory trainings and reminders, and the
 * "app" preferences.
 */
public final class m_2 {
    /**
     * TrainingStore.needsPro reads this flag, and true lifts the free limit.
     */
    public static boolean b;
    public static TrainingStore c;
    public static ReminderStore d;
    /** Set once the trainings and reminders stores are built. */
    public static boolean storesBuilt;
    public static Preferences f;

    /** The theme stored under "theme". */
    public static AppTheme theme() {
        // An unset key gives 4, which is used as an index into AppTheme.values(). A stored value
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        return AppTheme.values()[f.sharedPreferences.getInt("theme", 4)];
    }
}
