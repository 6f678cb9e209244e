/*
 * Each kind maps to one action: 0 starts the stopwatch through StopwatchService.StopwatchControl,
 * and the stop button, kind 1, calls pause. Kind 2 and any unknown kind flip activity.soundMuted
 * through setSoundMuted, so repeated taps alternate.
 */
package listeners;

import android.view.View;

import com.velbetra.burnittimer.activities.StopwatchActivity;
import com.velbetra.burnittimer.services.StopwatchService;

/** The stopwatch's buttons: 0 start, 1 stop, 2 sound on or off. */
public final class StopwatchClickListener implements View.OnClickListener {
    public final StopwatchActivity activity;
    public final int kind;

    public StopwatchClickListener(StopwatchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                StopwatchService.StopwatchControl.start();
                return;
            case 1:
                StopwatchService.StopwatchControl.pause();
                return;
            default:
                activity.setSoundMuted(!activity.soundMuted);
        }
    }
}
