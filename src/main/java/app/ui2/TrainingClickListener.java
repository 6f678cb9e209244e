/*
 * Click listener for the two buttons of a training row, picked by an action code. Code 0 passes
 * the training's id to the adapter listener's onEditClick, and any other code passes it to
 * onDeleteClick. The training is captured at construction, so a row bound to another training
 * needs new listeners.
 */
package app.ui2;

import android.view.View;

import app.notification.output.Training;
import kotlin.jvm.internal.Intrinsics;

public final class TrainingClickListener implements View.OnClickListener {

    public final int action;
    public final TrainingViewHolder holder;
    public final Training training;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TrainingViewHolder trainingViewHolder = this.holder;
                Training training = this.training;
                Intrinsics.checkNotNullParameter(trainingViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(training, "$training");
                // Only the id is passed on, so the listener must look the training up again if it
                // needs more of it.
                trainingViewHolder.clickListener.onEditClick(training.id);
                return;
            default:
                TrainingViewHolder trainingViewHolder2 = this.holder;
                Training training2 = this.training;
                Intrinsics.checkNotNullParameter(trainingViewHolder2, "this$0");
                Intrinsics.checkNotNullParameter(training2, "$training");
                trainingViewHolder2.clickListener.onDeleteClick(training2.id);
                return;
        }
    }

    public TrainingClickListener(TrainingViewHolder trainingViewHolder, Training training, int i) {
        this.action = i;
        this.holder = trainingViewHolder;
        this.training = training;
    }
}
