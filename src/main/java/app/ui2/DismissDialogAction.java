/*
 * Callback for the discard-changes confirmation. It closes the dialog and then, if a finish
 * listener is set, passes false to it, the same value the toolbar sends when leaving with nothing
 * changed.
 */
package app.ui2;

import app.ui.ActionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function0 {

    public final ActionDialog dialog;
    public final TimerFragment fragment;

    public DismissDialogAction(ActionDialog actionDialog, TimerFragment timerFragment) {
        super(0);
        this.dialog = actionDialog;
        this.fragment = timerFragment;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismissDialog();
        Function1 function1 = this.fragment.onFinishListener;
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
