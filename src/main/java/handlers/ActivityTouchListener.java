/*
 * Returning activity.locked consumes every touch while locked, so the view's own touch handling
 * never runs. performClick on the lifting finger still fires its click listener once per tap.
 */
package handlers;

import android.view.MotionEvent;
import android.view.View;

import com.velbetra.burnittimer.activities.TimerActivity;

/** Keeps touches from the controls under the lock cover while locked. */
public final class ActivityTouchListener implements View.OnTouchListener {
    public final TimerActivity activity;

    public ActivityTouchListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (activity.locked && event.getAction() == MotionEvent.ACTION_UP) view.performClick();
        return activity.locked;
    }
}
