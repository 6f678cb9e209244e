/*
 * Saves the sound picked for the start of rest under "sound_rest_beginning" and asks the owning
 * SoundAndVibrationView to redraw its sound descriptions. The function object receives the chosen
 * index as a Number and always returns Unit.
 */
package app.settings2;

import com.velbetra.burnittimer.R;

import androidx.activity.m_2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import prefs.Preferences;

import sounds.Sounds;

public final class RestStartSoundSelector extends Lambda implements Function1 {

    public final SoundAndVibrationView owner;

    public RestStartSoundSelector(SoundAndVibrationView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        final int index = ((Number) p1).intValue();
        // -1 carries no selection, so it is skipped without touching preferences.
        if (index != -1) {
            final Preferences prefs = m_2.f;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            final int defaultIndex = Sounds.indexOfRes(R.raw.singlegong_relax_1_5s);
            // An absent key counts as the index of singlegong_relax_1_5s. The write and refresh
            // happen only when the index differs, so reselecting the current sound does nothing.
            if (prefs.sharedPreferences.getInt("sound_rest_beginning", defaultIndex) != index) {
                final Preferences currentPrefs = m_2.f;
                if (currentPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                currentPrefs.putInt(index, "sound_rest_beginning");
                owner.updateSoundDescriptions();
            }
        }
        return Unit.INSTANCE;
    }
}
