/*
 * Toolbar callback for the workout editor that switches on the pressed button's enum ordinal.
 * Ordinal 0 leaves the screen: at once with false when nothing changed, or after a discard
 * confirmation when values changed. Ordinal 1 only shows a short toast. Ordinal 2 asks for
 * confirmation before deleting the workout, and any higher ordinal does nothing.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.ToolBarView;
import app.ui.ActionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToolBarActionHandler extends Lambda implements Function1 {

    public final TimerFragment fragment;

    public ToolBarActionHandler(TimerFragment timerFragment) {
        super(1);
        this.fragment = timerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ToolBarView.ButtonSide buttonSide = (ToolBarView.ButtonSide) obj;
        Intrinsics.checkNotNullParameter(buttonSide, "it");
        // The branches follow the declaration order of ButtonSide, so reordering its constants
        // changes which action each button triggers.
        int ordinal = buttonSide.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    ActionDialog actionDialog = new ActionDialog(this.fragment.getActivity(), R.string.workouts_delete_workout);
                    // The delete runs only from the host action, after the user confirms.
                    actionDialog.host = new DeleteWorkoutAction(actionDialog, this.fragment);
                    actionDialog.showDialog();
                }
                return Unit.INSTANCE;
            }
            TimerFragment timerFragment = this.fragment;
            Context context = timerFragment.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Toast.makeText(context, "Данный функционал ещё не реализован :(", 0).show();
            return Unit.INSTANCE;
        } else if (!this.fragment.valuesChanged) {
            Function1 function1 = this.fragment.onFinishListener;
            if (function1 != null) {
                function1.invoke(Boolean.FALSE);
            }
            return Unit.INSTANCE;
        } else {
            ActionDialog actionDialog2 = new ActionDialog(fragment.getActivity());
            actionDialog2.host = new DismissDialogAction(actionDialog2, this.fragment);
            actionDialog2.showDialog();
            return Unit.INSTANCE;
        }
    }
}
