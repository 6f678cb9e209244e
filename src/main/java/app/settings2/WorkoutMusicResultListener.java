/*
 * Saves the music picked for the workout phase under the preference key
 * music_during_training_workout, then has the owning SoundAndVibrationView redraw its music
 * descriptions.
 */
package app.settings2;

import android.net.Uri;
import android.os.Parcelable;

import app.timer.data.SelectedMusicData;
import androidx.activity.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import prefs.Preferences;

/**
 * Handles the workout chooser result. A result that is not SelectedMusicData changes nothing. A
 * null URI is saved as an empty string, which the screen shows as no music.
 */
public final class WorkoutMusicResultListener extends Lambda implements Function1 {
	public WorkoutMusicResultListener(SoundAndVibrationView view) {
		// Lambda's arity: the single Parcelable result.
		super(1);
		this.view = view;
	}

	@Override
	public final Object invoke(Object p1) {
		Parcelable data = (Parcelable) p1;
		if (data instanceof SelectedMusicData) {
			Uri uri = ((SelectedMusicData) data).uri;
			String str = uri != null ? uri.toString() : null;
			if (str == null) {
				str = "";
			}
			// m_2.f holds the shared Preferences; if it is still unset, Kotlin's
			// uninitialized-property error naming prefs is raised, and the throw null after it is
			// never reached because that call always throws.
			Preferences preferences = m_2.f;
			if (preferences == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			preferences.putString("music_during_training_workout", str);
			// Runs only after the write, so the refreshed descriptions read the value just saved.
			this.view.updateMusicDescriptions();
		}
		return Unit.INSTANCE;
	}

	public final SoundAndVibrationView view;
}
