/*
 * Handles the answer of a dialog that resets sound, vibration and music settings. On OK it shows
 * the loading overlay, removes eleven preference keys, and sets the music, muffle, sound and
 * vibration switches from the defaults. It then asks the owning SoundAndVibrationView to rebuild
 * its descriptions and items and hides the overlay again. Whatever the answer, the dialog is
 * dismissed at the end.
 */
package app.settings2;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.LoadingOverlay;
import com.velbetra.burnittimer.views.PreferenceItemView;

import androidx.activity.m_2;

import app.ui.ConfirmDialog;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import prefs.Preferences;

public final class SettingsLoadedHandler extends Lambda implements Function1 {

    public final SoundAndVibrationView owner;
    /**
     * The dialog whose answer this handler receives.
     */
    public final ConfirmDialog loader;

    public SettingsLoadedHandler(SoundAndVibrationView owner, ConfirmDialog loader) {
        super(1);
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object p1) {
        final ConfirmDialog.TimerEvent it = (ConfirmDialog.TimerEvent) p1;
        // A null event fails here with an exception before any key is removed.
        Intrinsics.checkNotNullParameter(it, "it");
        // Any other event skips the reset and only dismisses the dialog.
        if (it == ConfirmDialog.TimerEvent.OK) {
            ((LoadingOverlay) owner.findCachedViewById(R.id.loading_overlay)).show();
            Preferences prefs;
            prefs = m_2.f;
            // Each removal re-reads m_2.f and checks it. The throw null is never reached, because
            // the Kotlin helper always throws, but it tells the compiler that the branch ends
            // there.
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("sound_enabled");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("vibration_enabled");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("sound_preparation");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("sound_work_beginning");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("sound_rest_beginning");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("sound_work_ending");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("music_during_training");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("music_muffle");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("music_during_training_preparation");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("music_during_training_workout");
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            prefs.remove("music_during_training_rest");

            // The switches are read after the removals, so each one takes its default: music and
            // muffling off, sound and vibration on.
            final PreferenceItemView musicItem = (PreferenceItemView) owner.findCachedViewById(R.id.pref_music_during_training);
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            musicItem.setChecked(prefs.getBoolean("music_during_training", false));
            final PreferenceItemView muffleItem = (PreferenceItemView) owner.findCachedViewById(R.id.pref_muffle_music);
            prefs = m_2.f;
            if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
            muffleItem.setChecked(prefs.getBoolean("music_muffle", false));
            ((PreferenceItemView) owner.findCachedViewById(R.id.pref_sound)).setChecked(prefs.getBoolean("sound_enabled", true));
            ((PreferenceItemView) owner.findCachedViewById(R.id.pref_vibration)).setChecked(prefs.getBoolean("vibration_enabled", true));

            // These refresh calls run after every removal, so any preference they read has already
            // fallen back to its default.
            owner.updateSoundDescriptions();
            owner.updateMusicDescriptions();
            owner.updateSoundItems();
            owner.updateMusicItems();

            ((LoadingOverlay) owner.findCachedViewById(R.id.loading_overlay)).hide();
        }
        // Dismissal sits outside the OK branch, so the dialog closes for every event.
        loader.dismiss();
        return Unit.INSTANCE;
    }
}
