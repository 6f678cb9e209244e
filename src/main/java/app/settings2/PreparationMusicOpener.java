package app.settings2;

import base.BaseActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the music chooser for the preparation slot. PreparationMusicResultListener saves the pick and
 * refreshes the owner's descriptions.
 */
public final class PreparationMusicOpener extends Lambda implements Function0 {
	public PreparationMusicOpener(BaseActivity activity, SoundAndVibrationView owner) {
		super(0);
		this.activity = activity;
		this.owner = owner;
	}
	
	@Override
	public final Object invoke() {
		ScreenActivity.IntentLauncher.startForResult(this.activity, new PreparationMusicResultListener(this.owner));
		return Unit.INSTANCE;
	}
	
	public final BaseActivity activity;
	
	public final SoundAndVibrationView owner;
}
