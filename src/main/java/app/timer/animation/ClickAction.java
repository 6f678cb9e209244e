/*
 * A click listener whose behaviour is fixed by the kind given when it is built.
 */
package app.timer.animation;

import android.view.View;

import com.velbetra.burnittimer.services.StopwatchService;

/** Kind 0 records a stopwatch lap; kind 1 takes the click and does nothing. */
public final class ClickAction implements View.OnClickListener {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0, not only 1, falls through with no effect.
        if (kind == 0) StopwatchService.StopwatchControl.lap();
    }
}
