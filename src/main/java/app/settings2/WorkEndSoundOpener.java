/*
 * Runs when the work-ending sound item is tapped. It reads the current choice from
 * sound_work_ending, falling back to Sounds.indexOfRes(R.raw.triplegong_finish_1_5s). It then
 * passes that index, the list from Sounds.listSounds(context, 3) and a WorkEndSoundSelector for
 * the owner screen to startListForResult.
 */
package app.settings2;

import android.content.Context;

import androidx.activity.m_2;
import base.BaseActivity;
import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.ScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sounds.Sounds;
import prefs.Preferences;

public final class WorkEndSoundOpener extends Lambda implements Function0 {
	public WorkEndSoundOpener(BaseActivity activity, SoundAndVibrationView owner) {
		super(0);
		this.activity = activity;
		this.owner = owner;
	}
	
	@Override
	public final Object invoke() {
		BaseActivity baseActivity = this.activity;
		Preferences prefs = m_2.f;
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// This is the same default updateSoundDescriptions uses for sound_work_ending, so with
		// nothing stored the chooser's index and the item's shown number agree.
		int resId = Sounds.indexOfRes(R.raw.triplegong_finish_1_5s);
		int found_value = prefs.sharedPreferences.getInt("sound_work_ending", resId);
		Context context = this.owner.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		ScreenActivity.IntentLauncher.startListForResult(baseActivity, found_value, Sounds.listSounds(context, 3), new WorkEndSoundSelector(this.owner));
		return Unit.INSTANCE;
	}
	
	public final BaseActivity activity;
	
	public final SoundAndVibrationView owner;
}
