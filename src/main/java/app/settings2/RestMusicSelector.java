/*
 * Saves the music picked for rest periods as a URI string under "music_during_training_rest", then
 * has the owning SoundAndVibrationView refresh its music descriptions. Input that is not a
 * SelectedMusicData is ignored.
 */
package app.settings2;

import android.net.Uri;
import android.os.Parcelable;

import app.timer.data.SelectedMusicData;

import androidx.activity.m_2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import prefs.Preferences;

public final class RestMusicSelector extends Lambda implements Function1 {

    public final SoundAndVibrationView owner;

    public RestMusicSelector(SoundAndVibrationView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        final Parcelable p = (Parcelable) p1;
        if (p instanceof SelectedMusicData) {
            final Uri uri = ((SelectedMusicData) p).uri;
            String str = uri != null ? uri.toString() : null;
            // A missing URI is stored as an empty string, so the key is still written and any
            // earlier choice is replaced.
            if (str == null) str = "";
            final Preferences prefs = m_2.f;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            prefs.putString("music_during_training_rest", str);
            owner.updateMusicDescriptions();
        }
        return Unit.INSTANCE;
    }
}
