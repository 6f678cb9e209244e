/*
 * Passes a selected step number from the picker's inner list on to the picker's own
 * changedStepListener, and does nothing when that listener is unset.
 */
package app.ui2;

import com.velbetra.burnittimer.views.TimerStepsPickerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PickerForwardListener extends Lambda implements Function1 {

    public final TimerStepsPickerView picker;

    public PickerForwardListener(TimerStepsPickerView timerStepsPickerView) {
        super(1);
        this.picker = timerStepsPickerView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number; any other type fails this cast with ClassCastException.
        int intValue = ((Number) obj).intValue();
        TimerStepsPickerView timerStepsPickerView = this.picker;
        Function1 function1 = timerStepsPickerView.changedStepListener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(intValue));
        }
        return Unit.INSTANCE;
    }
}
