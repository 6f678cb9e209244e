/*
 * A one-argument Kotlin callback bound to a TimerFragment. It stores the picked number in
 * constructorValues.cycles and then asks the fragment to show its save options.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetCycles extends Lambda implements Function1 {

    public final TimerFragment fragment;

    public SetCycles(TimerFragment timerFragment) {
        super(1);
        this.fragment = timerFragment;
    }

    /**
     * Writes the picked value to cycles, then calls showSaveOptions. intValue() truncates any
     * fractional Number.
     */
    @Override
    public final Object invoke(Object obj) {
        // A non-Number argument fails with ClassCastException; for example, 8 picked gives cycles
        // = 8.
        int intValue = ((Number) obj).intValue();
        TimerFragment timerFragment = this.fragment;
        timerFragment.constructorValues.cycles = intValue;
        timerFragment.showSaveOptions();
        return Unit.INSTANCE;
    }
}
