package androidx.fragment.app;

import com.velbetra.burnittimer.R;

/**
 * The ranks, kept as their 1-based values: 1 to 10 are reached by completed trainings, 10 is the
 * top; 11 is "do not display", chosen only in the rank list.
 */
public final class t0_2 {
    public static final int TOP = 10;
    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private static final int[] NEEDED = {0, 3, 10, 20, 35, 50, 75, 100, 150, 250, 0};
    private static final int[] NAMES = {R.string.rank_1, R.string.rank_2, R.string.rank_3, R.string.rank_4, R.string.rank_5,
            R.string.rank_6, R.string.rank_7, R.string.rank_8, R.string.rank_9, R.string.rank_10, R.string.rank_hidden};

    public static int[] _values() {
        return VALUES.clone();
    }

    /** The rank's name. */
    public static int a(int rank) {
        return NAMES[rank - 1];
    }

    /** Completed trainings the rank needs. */
    public static int b(int rank) {
        return NEEDED[rank - 1];
    }
}
