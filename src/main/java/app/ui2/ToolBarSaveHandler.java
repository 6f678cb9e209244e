/*
 * Toolbar callback that runs the fragment's onOpenDrawerListener, if one is set, whatever button
 * side arrives; it triggers no save itself.
 */
package app.ui2;

import com.velbetra.burnittimer.views.ToolBarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToolBarSaveHandler extends Lambda implements Function1 {

    public final TimerFragment fragment;

    public ToolBarSaveHandler(TimerFragment timerFragment) {
        super(1);
        this.fragment = timerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ToolBarView.ButtonSide) obj, "it");
        // The listener is read from the fragment on each call, so a later assignment takes effect
        // without rebuilding this handler.
        Function0<Unit> function0 = this.fragment.onOpenDrawerListener;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
