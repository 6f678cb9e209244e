/*
 * Builds the sound, vibration and music settings screen from a layout, shows each stored value,
 * and wires each item to a listener that writes its key back. Toggles store a Boolean and then
 * call updateSoundItems or updateMusicItems, which recompute which items are disabled. Sound
 * pickers and music choosers are separate opener objects that are given this screen as owner.
 * Every view lookup goes through findCachedViewById. The five music items are hidden but still
 * initialised and wired.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.ConfirmDialog;
import androidx.activity.m_2;
import base.BaseActivity;
import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.PreferenceItemView;
import com.velbetra.burnittimer.views.ToolBarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import screens.BaseScreen;
import sounds.Sounds;
import prefs.Preferences;
import text.TextFunctions;

import java.util.LinkedHashMap;

/**
 * Settings screen for sound, vibration and music. Every value is read from and written straight to
 * m_2.f. Building the screen before that field is set throws an
 * uninitialized-property exception.
 */
@SuppressLint("ViewConstructor")
public final class SoundAndVibrationView extends BaseScreen {
	
	/**
	 * Maps a view id (boxed Integer) to the view found for it. It is filled only by
	 * findCachedViewById and never cleared, so entries live as long as this screen.
	 */
	public LinkedHashMap viewCache;
	
	/**
	 * Order matters here. viewCache is created before the first lookup, and the layout is inflated
	 * into this view before any id is searched; otherwise findViewById would find none of the
	 * items.
	 */
	public SoundAndVibrationView(final BaseActivity activity) {
		super(activity);
		viewCache = new LinkedHashMap();
		// Passing true for attachToRoot makes the inflated items children of this screen, which is
		// the tree findViewById searches.
		LayoutInflater.from(getContext()).inflate(R.layout.screen_settings_sound_and_vibration, this, true);
		((ToolBarView) findCachedViewById(R.id.toolbar)).setOnClickListener(new ToolBarClickListener());
		PreferenceItemView soundView = (PreferenceItemView) findCachedViewById(R.id.pref_sound);
		Preferences prefs = m_2.f;
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// sound_enabled defaults to true when nothing is stored. updateSoundItems and
		// updateMusicItems use the same default.
		soundView.setChecked(prefs.sharedPreferences.getBoolean("sound_enabled", true));
		PreferenceItemView vibrationView = (PreferenceItemView) findCachedViewById(R.id.pref_vibration);
		Preferences prefs2 = m_2.f;
		if (prefs2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// vibration_enabled also defaults to true.
		vibrationView.setChecked(prefs2.sharedPreferences.getBoolean("vibration_enabled", true));
		((PreferenceItemView) findCachedViewById(R.id.pref_sound)).setOnChangedListener(new SoundEnabledChangedListener());
		((PreferenceItemView) findCachedViewById(R.id.pref_vibration)).setOnChangedListener(VibrationChangedListener.INSTANCE);
		((PreferenceItemView) findCachedViewById(R.id.pref_sound_preparation)).setOnClickListener(new PreparationSoundOpener(activity, this));
		((PreferenceItemView) findCachedViewById(R.id.pref_sound_work_beginning)).setOnClickListener(new WorkStartSoundOpener(activity, this));
		((PreferenceItemView) findCachedViewById(R.id.pref_sound_rest_beginning)).setOnClickListener(new RestStartSoundOpener(activity, this));
		((PreferenceItemView) findCachedViewById(R.id.pref_sound_work_ending)).setOnClickListener(new WorkEndSoundOpener(activity, this));
		((PreferenceItemView) findCachedViewById(R.id.pref_music_during_training)).setVisibility(View.GONE);
		((PreferenceItemView) findCachedViewById(R.id.pref_music_rest)).setVisibility(View.GONE);
		((PreferenceItemView) findCachedViewById(R.id.pref_muffle_music)).setVisibility(View.GONE);
		((PreferenceItemView) findCachedViewById(R.id.pref_music_preparation)).setVisibility(View.GONE);
		((PreferenceItemView) findCachedViewById(R.id.pref_music_workout)).setVisibility(View.GONE);
		// View.GONE keeps these items in the view tree, so the lookups below still find them, and
		// their checked states and listeners are still set.
		PreferenceItemView musicBetweenExercisesView = (PreferenceItemView) findCachedViewById(R.id.pref_music_during_training);
		Preferences prefs3 = m_2.f;
		if (prefs3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// music_during_training defaults to false, the same default updateMusicItems uses.
		musicBetweenExercisesView.setChecked(prefs3.sharedPreferences.getBoolean("music_during_training", false));
		PreferenceItemView muffleMusicView = (PreferenceItemView) findCachedViewById(R.id.pref_muffle_music);
		Preferences prefs4 = m_2.f;
		if (prefs4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// music_muffle defaults to false.
		muffleMusicView.setChecked(prefs4.sharedPreferences.getBoolean("music_muffle", false));
		((PreferenceItemView) findCachedViewById(R.id.pref_music_during_training)).setOnChangedListener(new MusicDuringTrainingChangedListener());
		((PreferenceItemView) findCachedViewById(R.id.pref_muffle_music)).setOnChangedListener(MuffleChangedListener.INSTANCE);
		((PreferenceItemView) findCachedViewById(R.id.pref_music_preparation)).setOnClickListener(new PreparationMusicOpener(activity, this));
		((PreferenceItemView) findCachedViewById(R.id.pref_music_workout)).setOnClickListener(new WorkoutMusicOpener(activity, this));
		((PreferenceItemView) findCachedViewById(R.id.pref_music_rest)).setOnClickListener(new RestMusicOpener(activity, this));
		((PreferenceItemView) findCachedViewById(R.id.item_reset_settings)).setOnClickListener(new ResetSettingsClickListener());
		// This is the initial refresh from stored values. After it, the toggle listeners repeat
		// the item refreshes whenever sound_enabled or music_during_training changes.
		updateSoundDescriptions();
		updateMusicDescriptions();
		updateSoundItems();
		updateMusicItems();
	}
	
	/**
	 * Disables the four sound pickers when sound_enabled is false (default true). Otherwise they
	 * stay enabled, whatever the music settings are.
	 */
	public final void updateSoundItems() {
		Preferences prefs = m_2.f;
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		boolean enabled = prefs.getBoolean("sound_enabled", true);
		((PreferenceItemView) findCachedViewById(R.id.pref_sound_preparation)).setDisabled(!enabled);
		((PreferenceItemView) findCachedViewById(R.id.pref_sound_work_beginning)).setDisabled(!enabled);
		((PreferenceItemView) findCachedViewById(R.id.pref_sound_rest_beginning)).setDisabled(!enabled);
		((PreferenceItemView) findCachedViewById(R.id.pref_sound_work_ending)).setDisabled(!enabled);
	}
	
	/**
	 * Computes disabled states for the music items from two keys. The music_during_training toggle
	 * depends only on sound_enabled, while the muffle toggle and the three choosers need both keys
	 * to be true. For example, sound on and music off gives an enabled toggle and four disabled
	 * items, while sound off and music on disables all five.
	 */
	public final void updateMusicItems() {
		Preferences prefs = m_2.f;
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		boolean enabled = prefs.getBoolean("music_during_training", false);
		Preferences prefs2 = m_2.f;
		if (prefs2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// When music is off, && skips reading sound_enabled, and the result is false either way.
		boolean betweenEnabled = enabled && prefs2.getBoolean("sound_enabled", true);
		PreferenceItemView musicBetweenExercisesView = (PreferenceItemView) findCachedViewById(R.id.pref_music_during_training);
		Preferences prefs3 = m_2.f;
		if (prefs3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// The toggle's own value never disables it, so while sound is on, music can always be
		// switched back on.
		musicBetweenExercisesView.setDisabled(!prefs3.getBoolean("sound_enabled", true));
		((PreferenceItemView) findCachedViewById(R.id.pref_muffle_music)).setDisabled(!betweenEnabled);
		((PreferenceItemView) findCachedViewById(R.id.pref_music_preparation)).setDisabled(!betweenEnabled);
		((PreferenceItemView) findCachedViewById(R.id.pref_music_workout)).setDisabled(!betweenEnabled);
		((PreferenceItemView) findCachedViewById(R.id.pref_music_rest)).setDisabled(!betweenEnabled);
	}
	
	/**
	 * Sets the description of each of the three music choosers from its stored URI string. An
	 * empty or missing value shows settings_without_music, and anything else shows getFileName of
	 * that string. The three blocks are independent, and each reads m_2.f again.
	 */
	public final void updateMusicDescriptions() {
		Preferences prefs = m_2.f;
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		String preparationSound = prefs.sharedPreferences.getString("music_during_training_preparation", "");
		// getString may return null, which is treated the same as the empty default.
		String prepStr = preparationSound != null ? preparationSound : "";
		boolean prepEmpty = prepStr.length() == 0;
		if (prepEmpty) {
			((PreferenceItemView) findCachedViewById(R.id.pref_music_preparation)).setDesc(R.string.settings_without_music);
		} else {
			((PreferenceItemView) findCachedViewById(R.id.pref_music_preparation)).setDesc(getFileName(prepStr));
		}
		Preferences prefs2 = m_2.f;
		if (prefs2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		String workoutSound = prefs2.sharedPreferences.getString("music_during_training_workout", "");
		String workStr = workoutSound != null ? workoutSound : "";
		boolean workEmpty = workStr.length() == 0;
		if (workEmpty) {
			((PreferenceItemView) findCachedViewById(R.id.pref_music_workout)).setDesc(R.string.settings_without_music);
		} else {
			((PreferenceItemView) findCachedViewById(R.id.pref_music_workout)).setDesc(getFileName(workStr));
		}
		Preferences prefs3 = m_2.f;
		if (prefs3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		String restSound = prefs3.sharedPreferences.getString("music_during_training_rest", "");
		String restStr = restSound != null ? restSound : "";
		boolean restEmpty = restStr.length() == 0;
		PreferenceItemView restView = (PreferenceItemView) findCachedViewById(R.id.pref_music_rest);
		if (restEmpty) {
			restView.setDesc(R.string.settings_without_music);
		} else {
			restView.setDesc(getFileName(restStr));
		}
	}
	
	/**
	 * Sets each sound picker's description to settings_sound_num, formatted with the stored sound
	 * index plus one. When nothing is stored, it falls back to Sounds.indexOfRes of that slot's
	 * default resource. The four blocks differ only in item, key and default resource, and each
	 * default matches the one its opener class passes to the chooser.
	 */
	public final void updateSoundDescriptions() {
		PreferenceItemView prepView = (PreferenceItemView) findCachedViewById(R.id.pref_sound_preparation);
		Context context = getActivity();
		Object[] args = new Object[1];
		Preferences prefs = m_2.f;
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		int prepIndex = Sounds.indexOfRes(R.raw.training_playbutton_1s);
		// Stored indexes count from zero and the text counts from one, so a stored 0 becomes
		// argument 1 and a stored 4 becomes 5.
		args[0] = prefs.sharedPreferences.getInt("sound_preparation", prepIndex) + 1;
		String prepText = context.getString(R.string.settings_sound_num, args);
		// Throws if getString returned null; the second argument is only the exception message.
		Intrinsics.checkNotNullExpressionValue(prepText, "activity.getString(R.str\u2026ences.soundPreparation+1)");
		prepView.setDesc(prepText);
		
		PreferenceItemView workStartView = (PreferenceItemView) findCachedViewById(R.id.pref_sound_work_beginning);
		Context context2 = getActivity();
		Object[] args2 = new Object[1];
		Preferences prefs2 = m_2.f;
		if (prefs2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		int workStartIndex = Sounds.indexOfRes(R.raw.whistle_start_1s);
		args2[0] = prefs2.sharedPreferences.getInt("sound_work_beginning", workStartIndex) + 1;
		String workStartText = context2.getString(R.string.settings_sound_num, args2);
		Intrinsics.checkNotNullExpressionValue(workStartText, "activity.getString(R.str\u2026ces.soundWorkBeginning+1)");
		workStartView.setDesc(workStartText);
		
		PreferenceItemView restStartView = (PreferenceItemView) findCachedViewById(R.id.pref_sound_rest_beginning);
		Context activity2 = getActivity();
		Object[] args3 = new Object[1];
		Preferences prefs3 = m_2.f;
		if (prefs3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		int restIndex = Sounds.indexOfRes(R.raw.singlegong_relax_1_5s);
		args3[0] = prefs3.sharedPreferences.getInt("sound_rest_beginning", restIndex) + 1;
		String restText = activity2.getString(R.string.settings_sound_num, args3);
		Intrinsics.checkNotNullExpressionValue(restText, "activity.getString(R.str\u2026ences.soundRestBeginning+1)");
		restStartView.setDesc(restText);
		
		PreferenceItemView workEndView = (PreferenceItemView) findCachedViewById(R.id.pref_sound_work_ending);
		Context context3 = getActivity();
		Object[] args4 = new Object[1];
		Preferences prefs4 = m_2.f;
		if (prefs4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// When sound_work_ending is unset, the shown number is
		// indexOfRes(R.raw.triplegong_finish_1_5s) + 1, built from the same default
		// WorkEndSoundOpener passes to the chooser.
		int endIndex = Sounds.indexOfRes(R.raw.triplegong_finish_1_5s);
		args4[0] = prefs4.sharedPreferences.getInt("sound_work_ending", endIndex) + 1;
		String endText = context3.getString(R.string.settings_sound_num, args4);
		Intrinsics.checkNotNullExpressionValue(endText, "activity.getString(R.str\u2026ences.soundEndTraining+1)");
		workEndView.setDesc(endText);
	}
	
	// Looks up a view by id, remembering found views for later calls
	public final View findCachedViewById(final int viewId) {
		// On a miss, including an id that is not in the layout, the lookup falls through to
		// findViewById. Null results are not stored, so such an id is searched again on every
		// call.
		View res = (View) viewCache.get(viewId);
		if (res == null) {
			View foundView = findViewById(viewId);
			if (foundView != null) {
				viewCache.put(viewId, foundView);
				res = foundView;
			}
		}
		// Callers in this class call methods on the result without a null check, so every id they
		// pass must exist in the inflated layout.
		return res;
	}
	
	/**
	 * Returns TextFunctions.fileNameOf applied to the URI's path, or an empty string when
	 * Uri.parse yields a URI with no path.
	 */
	public final String getFileName(final String uriString) {
		String path = Uri.parse(uriString).getPath();
		return path == null ? "" : TextFunctions.fileNameOf(path);
	}
	
	/**
	 * Handles toolbar taps. The listener receives which side was pressed, and only Left closes the
	 * screen; every other side is ignored.
	 */
	private final class ToolBarClickListener extends Lambda implements Function1 {
		ToolBarClickListener() {
			super(1);
		}
		
		@Override
		final public Object invoke(final Object p1) {
			ToolBarView.ButtonSide button = (ToolBarView.ButtonSide) p1;
			// Throws on a null argument, before the switch statement would fail on it.
			Intrinsics.checkNotNullParameter(button, "it");
			switch (button) {
				case Left:
					SoundAndVibrationView.this.close();
					break;
				default:
					break;
			}
			return Unit.INSTANCE;
		}
	}
	/**
	 * Saves the sound switch and refreshes both item groups, because the music items' disabled
	 * states also depend on sound_enabled.
	 */
	private final class SoundEnabledChangedListener extends Lambda implements Function1 {
		SoundEnabledChangedListener() {
			super(1);
		}
		
		@Override
		public final Object invoke(Object p1) {
			boolean isEnabled = (Boolean) p1;
			Preferences prefs = m_2.f;
			if (prefs == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			prefs.putBoolean("sound_enabled", isEnabled);
			// Both refreshes read sound_enabled back from m_2.f rather than taking isEnabled, so
			// they run after the write.
			SoundAndVibrationView.this.updateSoundItems();
			SoundAndVibrationView.this.updateMusicItems();
			return Unit.INSTANCE;
		}
	}
	
	/**
	 * Saves the music toggle and refreshes only the music items, since the sound pickers do not
	 * read music_during_training.
	 */
	private final class MusicDuringTrainingChangedListener extends Lambda implements Function1 {
		MusicDuringTrainingChangedListener() {
			super(1);
		}
		
		@Override
		public final Object invoke(Object value) {
			boolean isEnabled = (Boolean) value;
			Preferences prefs = m_2.f;
			if (prefs == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			prefs.putBoolean("music_during_training", isEnabled);
			SoundAndVibrationView.this.updateMusicItems();
			return Unit.INSTANCE;
		}
	}
	/**
	 * Asks for confirmation before a reset. It builds a dialog with a title, a subtitle, and reset
	 * and cancel buttons, shows it, then sets a SettingsLoadedHandler given this screen and the
	 * dialog as its result callback. No setting is changed in this method.
	 */
	private final class ResetSettingsClickListener extends Lambda implements Function0 {
		ResetSettingsClickListener() {
			super(0);
		}
		
		@Override
		public final Object invoke() {
			SoundAndVibrationView settings = SoundAndVibrationView.this;
			ConfirmDialog confirmDialog = new ConfirmDialog(settings.getActivity());
			confirmDialog.setTitle(R.string.settings_reset_settings);
			confirmDialog.setSubtitle(R.string.settings_reset_settings_subtitle);
			confirmDialog.setPositiveButton(R.string.settings_reset);
			confirmDialog.setNegativeButton(R.string.main_cancel);
			confirmDialog.show();
			confirmDialog.onResult = new SettingsLoadedHandler(settings, confirmDialog);
			return Unit.INSTANCE;
		}
	}
	
	public static final int DEFAULT_SOUND = 0;
}
