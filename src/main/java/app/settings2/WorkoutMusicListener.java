/*
 * Saves the music picked for workout periods: a SelectedMusicData result has its uri written as a
 * string under "music_during_training_workout", and the owning SoundSettingsView then rebuilds its
 * item descriptions from Preferences.
 */
package app.settings2;

import android.net.Uri;
import android.os.Parcelable;

import androidx.activity.m_2;

import app.timer.data.SelectedMusicData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import prefs.Preferences;

public final class WorkoutMusicListener extends Lambda implements Function1 {
    public final SoundSettingsView settings;

    @Override
    public final Object invoke(final Object o) {
        final Parcelable parcelable = (Parcelable)o;
        // Results of any other type, or a null result, fail this check and change nothing.
        if (parcelable instanceof SelectedMusicData) {
            final Uri uri = ((SelectedMusicData)parcelable).uri;
            String value = null;
            if (uri != null) {
                value = uri.toString();
            }
            if (value == null) {
                value = "";
            }
            final Preferences preferences = m_2.f;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            preferences.putString("music_during_training_workout", value);
            this.settings.updateDescriptions();
        }
        return Unit.INSTANCE;
    }

    public WorkoutMusicListener(SoundSettingsView settings) {
        super(1);
        this.settings = settings;
    }
}
