/*
 * Runs when the rest-start sound item is tapped. It reads the current choice from
 * sound_rest_beginning, falling back to Sounds.indexOfRes(R.raw.singlegong_relax_1_5s). It then
 * passes that index, the list from Sounds.listSounds(context, 4) and a RestStartSoundSelector for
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

public final class RestStartSoundOpener extends Lambda implements Function0 {
	public RestStartSoundOpener(BaseActivity activity, SoundAndVibrationView owner) {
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
		// This default matches the one updateSoundDescriptions uses for sound_rest_beginning, so
		// with nothing stored the chooser's index and the item's shown number agree.
		int resId = Sounds.indexOfRes(R.raw.singlegong_relax_1_5s);
		int found_value = prefs.sharedPreferences.getInt("sound_rest_beginning", resId);
		Context context = this.owner.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		ScreenActivity.IntentLauncher.startListForResult(baseActivity, found_value, Sounds.listSounds(context, 4), new RestStartSoundSelector(this.owner));
		return Unit.INSTANCE;
	}
	
	public final BaseActivity activity;
	
	public final SoundAndVibrationView owner;
}
