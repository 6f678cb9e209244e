/*
 * Result callback for the device audio picker that turns the returned content Uri into a
 * SelectedMusicData and hands it to the owning MusicSelectScreen.
 */
package app.settings2;

import android.content.Intent;
import android.net.Uri;

import app.timer.data.SelectedMusicData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MusicPickResultListener extends Lambda implements Function1 {
    public final MusicSelectScreen screen;

    @Override
    public final Object invoke(Object value) {
        Intent intent = (Intent) value;
        // A null Intent or an Intent without data leaves the current selection untouched.
        if(intent != null) {
            Uri data = intent.getData();
            if(data != null) {
                screen.selectMusic(new SelectedMusicData(data));
            }
        }

        return Unit.INSTANCE;
    }

    public MusicPickResultListener(MusicSelectScreen screen) {
        super(1);
        this.screen = screen;
    }
}
