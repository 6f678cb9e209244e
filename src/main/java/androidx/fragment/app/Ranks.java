/*
 * Rank tables indexed by rank minus one, giving each rank's string resource and its threshold of
 * completed trainings.
 */
package androidx.fragment.app;

import com.velbetra.burnittimer.R;

/**
 * The ranks, kept as their 1-based values: 1 to 10 are reached by completed trainings, 10 is the
 * top; 11 is "do not display", chosen only in the rank list.
 */
public final class Ranks {
    public static final int TOP = 10;
    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * Example: rank 4 needs NEEDED[3] = 20 completed trainings. Rank 11's 0 is not a threshold.
     */
    private static final int[] NEEDED = {0, 3, 10, 20, 35, 50, 75, 100, 150, 250, 0};
    private static final int[] NAMES = {R.string.settings_beginner, R.string.settings_amateur, R.string.settings_connoisseur,
            R.string.settings_ace, R.string.settings_master, R.string.settings_professional, R.string.settings_expert,
            R.string.settings_trainer, R.string.settings_mentor, R.string.settings_guru, R.string.settings_do_not_display};

    public static int[] _values() {
        // A copy, so callers cannot change the shared table.
        return VALUES.clone();
    }

    /** The rank's name. */
    public static int nameOf(int rank) {
        // Rank 0 or a rank above 11 throws ArrayIndexOutOfBoundsException.
        return NAMES[rank - 1];
    }

    /** Completed trainings the rank needs. */
    public static int trainingsNeeded(int rank) {
        return NEEDED[rank - 1];
    }
}
