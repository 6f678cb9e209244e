/*
 * Opens the music chooser for the rest slot through startForResult on the owning activity. A
 * RestMusicSelector built with the owner screen receives the result. Nothing is read from
 * preferences here.
 */
package app.settings2;

import base.BaseActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestMusicOpener extends Lambda implements Function0 {
	public RestMusicOpener(BaseActivity activity, SoundAndVibrationView owner) {
		super(0);
		this.activity = activity;
		this.owner = owner;
	}
	
	@Override
	public final Object invoke() {
		ScreenActivity.IntentLauncher.startForResult(this.activity, new RestMusicSelector(this.owner));
		return Unit.INSTANCE;
	}
	
	public final BaseActivity activity;
	
	public final SoundAndVibrationView owner;
}
