/*
 * A one-argument Kotlin callback bound to a TimerFragment. It stores the picked number in
 * constructorValues.sets and then asks the fragment to show its save options.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetSets extends Lambda implements Function1 {

    public final TimerFragment fragment;

    public SetSets(TimerFragment timerFragment) {
        super(1);
        this.fragment = timerFragment;
    }

    /**
     * Writes the picked value to sets, then calls showSaveOptions. intValue() truncates any
     * fractional Number.
     */
    @Override
    public final Object invoke(Object obj) {
        // A non-Number argument fails with ClassCastException; for example, 4 picked gives sets =
        // 4.
        int intValue = ((Number) obj).intValue();
        TimerFragment timerFragment = this.fragment;
        timerFragment.constructorValues.sets = intValue;
        timerFragment.showSaveOptions();
        return Unit.INSTANCE;
    }
}
