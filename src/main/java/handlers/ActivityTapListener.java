/*
 * Routes taps by kind. Kind 0 closes the screen, kind 1 resumes the timer unless locked, and kind
 * 3 starts the waves animation of the lock view. Kind 2 and any unknown kind fall to the empty
 * default and do nothing.
 */
package handlers;

import android.view.View;

import com.velbetra.burnittimer.activities.TimerActivity;
import com.velbetra.burnittimer.services.TimerService;
import com.velbetra.burnittimer.views.WavesAnimationView;
import com.velbetra.burnittimer.R;

/**
 * Taps on the workout screen: 0 close, 1 the pause overlay (resume), 2 the screen (nothing),
 * 3 the lock cover (the waves animation).
 */
public final class ActivityTapListener implements View.OnClickListener {
    public final TimerActivity activity;
    public final int kind;

    public ActivityTapListener(TimerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Closing goes through onBackPressed, so the activity's own back handling runs
                // just as it does for the back key.
                activity.onBackPressed();
                return;
            case 1:
                if (!activity.locked) TimerService.TimerControl.resume();
                return;
            case 3:
                ((WavesAnimationView) activity.findCachedView(R.id.lock_animation)).startAnimator();
                return;
            default:
        }
    }
}
