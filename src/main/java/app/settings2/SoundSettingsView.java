/*
 * Builds the sound settings screen from the screen_settings_sound_additional layout and keeps its
 * items in step with the Preferences held in m_2.f. The constructor restores the two switches,
 * attaches listeners, then calls updateDisabledStates and updateDescriptions; the change listeners
 * write to Preferences, and the click listeners open a picker whose result listener writes a uri
 * string and calls back into updateDescriptions. Child views are looked up through findCachedView,
 * which memoizes them in viewCache. The music-during-training switch gates the four other items.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.activity.m_2;

import base.BaseActivity;

import com.velbetra.burnittimer.views.PreferenceItemView;
import com.velbetra.burnittimer.views.ToolBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import prefs.Preferences;

import screens.BaseScreen;

import text.TextFunctions;

import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class SoundSettingsView extends BaseScreen {

    public static final int UNSET = 0;
    /**
     * Maps a view id to its found view; it is filled lazily by findCachedView and must exist
     * before the first lookup, which is why it is set right after super.
     */
    public LinkedHashMap viewCache;

    /**
     * Order matters: viewCache is created before inflating so findCachedView works, and the layout
     * is attached to this view (third argument true) before any lookup.
     */
    public SoundSettingsView(final BaseActivity activity) {
        super(activity);
        this.viewCache = new LinkedHashMap();
        LayoutInflater.from(getContext())
                .inflate(com.velbetra.burnittimer.R.layout.screen_settings_sound_additional, this, true);
        ((ToolBarView) findCachedView(com.velbetra.burnittimer.R.id.toolbar))
                .setOnClickListener(new Function1<ToolBarView.ButtonSide, Unit>() {
                    public final Unit invoke(ToolBarView.ButtonSide buttonSide) {
                        // Only the button with ordinal 0 closes the screen; taps on any other side
                        // are ignored.
                        switch (buttonSide.ordinal()) {
                            case 0:
                                SoundSettingsView.this.close();
                                break;
                            default:
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                });

        final PreferenceItemView pref_music_during_training =
                (PreferenceItemView) findCachedView(com.velbetra.burnittimer.R.id.pref_music_during_training);
        final Preferences preferences1 = m_2.f;
        if (preferences1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        final String music_during_training =
                "music_during_training";
        // Both switches default to off when their key was never stored.
        final boolean musicDuringTraining =
                preferences1.sharedPreferences.getBoolean(music_during_training, false);
        pref_music_during_training.setChecked(musicDuringTraining);

        final PreferenceItemView pref_muffle_music = (PreferenceItemView) findCachedView(com.velbetra.burnittimer.R.id.pref_muffle_music);
        final Preferences preferences2 = m_2.f;
        if (preferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        final String music_muffle =
                "music_muffle";
        final boolean muffleMusic =
                preferences2.sharedPreferences.getBoolean(music_muffle, false);
        pref_muffle_music.setChecked(muffleMusic);

        ((PreferenceItemView)findCachedView(com.velbetra.burnittimer.R.id.pref_music_during_training))
                .setOnChangedListener(new Function1<Boolean, Unit>() {
                    // Besides saving the value, each toggle re-runs updateDisabledStates so the
                    // dependent items follow the switch at once.
                    public final Unit invoke(Boolean obj) {
                        boolean booleanValue = obj;
                        Preferences preferences = m_2.f;
                        if (preferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        preferences.putBoolean("music_during_training", booleanValue);
                        SoundSettingsView.this.updateDisabledStates();
                        return Unit.INSTANCE;
                    }
                });
        ((PreferenceItemView)findCachedView(com.velbetra.burnittimer.R.id.pref_muffle_music)).setOnChangedListener(MuffleListener.INSTANCE);
        ((PreferenceItemView)findCachedView(com.velbetra.burnittimer.R.id.pref_preparation)).setOnClickListener(new PreparationClickListener(activity, this));
        ((PreferenceItemView)findCachedView(com.velbetra.burnittimer.R.id.pref_workout)).setOnClickListener(new WorkoutClickListener(activity, this));
        ((PreferenceItemView)findCachedView(com.velbetra.burnittimer.R.id.pref_rest)).setOnClickListener(new RestClickListener(activity, this));
        // Run last so updateDisabledStates sees the switch state restored above and every item
        // starts with its saved description.
        this.updateDisabledStates();
        this.updateDescriptions();
    }


    /**
     * Fills the preparation, workout and rest items from their stored uri strings: an empty or
     * null value shows the settings_without_music text, and anything else is shown through
     * toFileName. Called at construction and by each music listener after it saves.
     */
    public final void updateDescriptions() {
        Preferences preferences = m_2.f;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String string = preferences.sharedPreferences.getString("music_during_training_preparation", "");
        if (string == null) {
            string = "";
        }
        // A null uri saved by a music listener arrives here as "" and takes this branch.
        if (string.length() == 0) {
            ((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_preparation)).setDesc(com.velbetra.burnittimer.R.string.settings_without_music);
        }
        else {
            ((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_preparation)).setDesc(this.toFileName(string));
        }

        preferences = m_2.f;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String string2 = preferences.sharedPreferences.getString("music_during_training_workout", "");
        if (string2 == null) {
            string2 = "";
        }
        if (string2.length() == 0) {
            ((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_workout)).setDesc(com.velbetra.burnittimer.R.string.settings_without_music);
        }
        else {
            ((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_workout)).setDesc(this.toFileName(string2));
        }

        preferences = m_2.f;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String string3 = preferences.sharedPreferences.getString("music_during_training_rest", "");
        if (string3 == null) {
            string3 = "";
        }
        final PreferenceItemView preferenceItemView = (PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_rest);
        if (string3.length() == 0) {
            preferenceItemView.setDesc(com.velbetra.burnittimer.R.string.settings_without_music);
        }
        else {
            preferenceItemView.setDesc(this.toFileName(string3));
        }

    }
    public final void updateDisabledStates() {
        // The flag comes from the checkbox Switch inside the music-during-training item, not from
        // Preferences; when it is unchecked, b is true and the muffle, preparation, workout and
        // rest items are all disabled.
        final boolean b = !((Switch)((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_music_during_training)).findCachedView(com.velbetra.burnittimer.R.id.checkbox)).isChecked();
        ((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_muffle_music)).setDisabled(b);
        ((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_preparation)).setDisabled(b);
        ((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_workout)).setDisabled(b);
        ((PreferenceItemView)this.findCachedView(com.velbetra.burnittimer.R.id.pref_rest)).setDisabled(b);
    }

    // Looks a child view up once and keeps it by id for later calls.
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // A null result from findViewById is not stored, so a missing id is searched again on
        // every call; ids are boxed to Integer keys.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public final String toFileName(String parse) {
        String path = Uri.parse(parse).getPath();
        return path != null ? TextFunctions.fileNameOf(path) : "";
    }

}
