/*
 * A one-argument Kotlin callback bound to a TimerFragment. It writes a picked number into the
 * fragment's constructorValues.cooldownTime, marks the values changed and redraws the colors.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetColor extends Lambda implements Function1 {

    public final TimerFragment fragment;

    public SetColor(TimerFragment timerFragment) {
        super(1);
        this.fragment = timerFragment;
    }

    /**
     * Stores the chosen value in cooldownTime, marks values changed, then reapplies colors so the
     * screen shows the new choice.
     */
    @Override
    public final Object invoke(Object obj) {
        // A non-Number argument fails with ClassCastException here; a Double such as 3.7 becomes
        // 3.
        int intValue = ((Number) obj).intValue();
        TimerFragment timerFragment = this.fragment;
        timerFragment.constructorValues.cooldownTime = intValue;
        // Marked before applyColors runs, so the change is flagged even if the redraw throws.
        TimerFragment.markValuesChanged(timerFragment);
        this.fragment.applyColors();
        return Unit.INSTANCE;
    }
}
