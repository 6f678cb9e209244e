/*
 * A BaseScreen whose selectMusic ends the screen with the chosen SelectedMusicData as its result.
 */
package base;

import app.timer.data.SelectedMusicData;
import screens.BaseScreen;

/** A screen that returns the music chosen. */
public class MusicScreenBase extends BaseScreen {
    public MusicScreenBase(BaseActivity activity) {
        super(activity);
    }

    public final void selectMusic(SelectedMusicData music) {
        // Passes the music to finishWith unchanged, including a null.
        finishWith(music);
    }
}
