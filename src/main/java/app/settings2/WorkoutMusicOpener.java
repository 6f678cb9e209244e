package app.settings2;

import base.BaseActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the music chooser for the workout slot. WorkoutMusicListener2 saves the pick and refreshes
 * the owner's descriptions.
 */
public final class WorkoutMusicOpener extends Lambda implements Function0 {
	public WorkoutMusicOpener(BaseActivity activity, SoundAndVibrationView owner) {
		super(0);
		this.activity = activity;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		int defaultScreen = ScreenActivity.defaultScreen;
		ScreenActivity.IntentLauncher.startForResult(this.activity, new WorkoutMusicListener2(this.owner));
		return Unit.INSTANCE;
	}

	public final BaseActivity activity;

	public final SoundAndVibrationView owner;
}
