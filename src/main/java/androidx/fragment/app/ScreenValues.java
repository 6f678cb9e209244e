/*
 * Holds the twelve screen values and hands out copies, so callers never alter the shared array.
 */
package androidx.fragment.app;

/** The values of the screens ScreenActivity shows (see enums.ScreenTypes), in order. */
public final class ScreenValues {
    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    public static int[] _values$1() {
        return VALUES.clone();
    }
}
