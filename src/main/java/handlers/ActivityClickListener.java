/*
 * One listener class serves three workout buttons, picked by kind. The lock button flips
 * activity.locked and has the activity redraw its pause controls. The other two reach
 * TimerService.TimerControl only while unlocked, so a locked screen ignores them.
 */
package handlers;

import android.view.View;

import com.velbetra.burnittimer.activities.TimerActivity;
import com.velbetra.burnittimer.services.TimerService;

/** The workout screen's buttons: 0 lock, 1 pause, 2 the step time (pause or resume). */
public final class ActivityClickListener implements View.OnClickListener {
    public final TimerActivity activity;
    public final int kind;

    public ActivityClickListener(TimerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.locked = !activity.locked;
                activity.updatePauseControls();
                return;
            case 1:
                if (!activity.locked) TimerService.TimerControl.pause();
                return;
            default:
                if (activity.locked) return;
                // Any kind other than 0 or 1 lands here and toggles: it resumes when paused, else
                // pauses.
                if (activity.paused) TimerService.TimerControl.resume();
                else TimerService.TimerControl.pause();
        }
    }
}
