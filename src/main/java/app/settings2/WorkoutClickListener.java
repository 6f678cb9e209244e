/*
 * Runs when the workout item is tapped: it calls ScreenActivity.IntentLauncher.startForResult with
 * the stored activity and a new WorkoutMusicListener tied to the same settings screen, so the
 * chosen track is saved and that screen's descriptions are updated.
 */
package app.settings2;

import base.BaseActivity;

import com.velbetra.burnittimer.activities.ScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WorkoutClickListener extends Lambda implements Function0 {
    public final BaseActivity activity;
    public final SoundSettingsView settings;

    @Override
    public final Object invoke() {
        ScreenActivity.IntentLauncher.startForResult(
                this.activity,
                new WorkoutMusicListener(this.settings)
        );
        return Unit.INSTANCE;
    }

    public WorkoutClickListener(BaseActivity activity, SoundSettingsView settings) {
        super(0);
        this.activity = activity;
        this.settings = settings;
    }
}
