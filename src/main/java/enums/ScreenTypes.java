/*
 * Maps a screen value passed by the launchers to the case index that ScreenActivity switches on.
 */
package enums;

/**
 * The screens ScreenActivity shows, kept as their values 1 to 12 (the number its launchers pass):
 * indexOf gives the screen's case in ScreenActivity.
 */
public final class ScreenTypes {
    // 1 reminders, 2 reminder editor, 3 FAQ, 4 timer settings, 5 music settings, 6 music chooser,
    // 7 themes, 8 test screen, 9 sound list, 10 sound and vibration, 11 training editor, 12 list.
    private static final int[] CASES = {5, 4, 8, 9, 0, 6, 7, 3, 1, 2, 10, 11};

    public static int indexOf(int screen) {
        // For example, screen 1 reads CASES[0] and gives 5. Values below 1 or above 12 throw
        // ArrayIndexOutOfBoundsException.
        return CASES[screen - 1];
    }
}
