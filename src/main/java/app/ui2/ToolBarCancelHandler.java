/*
 * Toolbar callback that closes the editor without saving: it passes false to the fragment's finish
 * listener, if set, whichever button side is reported.
 */
package app.ui2;

import com.velbetra.burnittimer.views.ToolBarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToolBarCancelHandler extends Lambda implements Function1 {

    public final TimerFragment fragment;

    public ToolBarCancelHandler(TimerFragment timerFragment) {
        super(1);
        this.fragment = timerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The side is only checked for null; its value does not change the outcome.
        Intrinsics.checkNotNullParameter((ToolBarView.ButtonSide) obj, "it");
        Function1 function1 = this.fragment.onFinishListener;
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
