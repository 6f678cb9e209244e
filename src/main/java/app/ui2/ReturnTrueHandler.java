/*
 * Completion callback for the workout delete. It passes true to the fragment's finish listener, if
 * set, whether the reported result was true or false.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReturnTrueHandler extends Lambda implements Function1 {

    public final TimerFragment fragment;

    public ReturnTrueHandler(TimerFragment timerFragment) {
        super(1);
        this.fragment = timerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        Function1 function1 = this.fragment.onFinishListener;
        if (function1 != null) {
            function1.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
