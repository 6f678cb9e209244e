/*
 * Confirm action for deleting the workout being edited. It shows the loading overlay, closes the
 * confirmation dialog, and queues a delete of the fragment's training by its id. When the queued
 * delete reports back, ReturnTrueHandler passes true to the fragment's finish listener.
 */
package app.ui2;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.LoadingOverlay;
import app.db.DbQueue;
import app.db.TrainingDbHelper;
import h3.DbDeleteTraining;
import app.ui.ActionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteWorkoutAction extends Lambda implements Function0 {

    public final ActionDialog dialog;
    public final TimerFragment fragment;

    public DeleteWorkoutAction(ActionDialog actionDialog, TimerFragment timerFragment) {
        super(0);
        this.fragment = timerFragment;
        this.dialog = actionDialog;
    }

    @Override
    public final Object invoke() {
        ((LoadingOverlay) this.fragment.findViewCached(R.id.loading_overlay)).show();
        this.dialog.dismissDialog();
        TrainingDbHelper trainingDbHelper = DbQueue.trainingDb;
        TimerFragment timerFragment = this.fragment;
        int i = timerFragment.training.id;
        ReturnTrueHandler returnTrueHandler = new ReturnTrueHandler(timerFragment);
        // The training id is read when the action runs, not when the dialog was built.
        DbQueue.queue.add(new DbDeleteTraining(i, true, returnTrueHandler));
        return Unit.INSTANCE;
    }
}
