/*
 * Touch listener that reports each event as handled, so the view's own touch handling never runs
 * for any of them.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.velbetra.burnittimer.views.TimerStepsPickerView;

public final class ConsumeTouchListener implements View.OnTouchListener {

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = TimerStepsPickerView.DEFAULT_STYLE_ATTR;
        return true;
    }
}
