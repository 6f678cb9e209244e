/*
 * Kind 0 resets the stopwatch through the static StopwatchService.StopwatchControl, which needs no
 * activity. Any other kind, not just 1, finishes the activity.
 */
package listeners;

import android.view.View;

import com.velbetra.burnittimer.activities.StopwatchActivity;
import com.velbetra.burnittimer.services.StopwatchService;

/** The stopwatch's reset (0) and close (1) buttons. */
public final class StopwatchActionListener implements View.OnClickListener {
    public final StopwatchActivity activity;
    public final int kind;

    public StopwatchActionListener(StopwatchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            StopwatchService.StopwatchControl.reset();
        } else {
            activity.finish();
        }
    }
}
