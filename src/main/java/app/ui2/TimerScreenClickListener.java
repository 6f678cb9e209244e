/*
 * Click listener for the timer constructor screen, picked by an action code. Code 0 resets the
 * fragment's values. Code 1 builds an unsaved Training from the current presets and the typed
 * name, then starts TimerActivity with it as the "data" extra. Any other code builds a settings
 * operation from the same name and queues it under the training's id, showing the loading overlay
 * until SaveResultHandler reports back.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.TimerActivity;
import com.velbetra.burnittimer.views.LoadingOverlay;
import app.notification.input.DbOperation;
import app.notification.output.Training;
import app.db.DbQueue;
import app.db.TrainingDbHelper;
import app.timer.data.TrainingPresets;
import kotlin.jvm.internal.Intrinsics;

public final class TimerScreenClickListener implements View.OnClickListener {

    public final int action;
    public final TimerFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TimerFragment.resetValues(this.fragment);
                return;
            case 1:
                TimerFragment timerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(timerFragment, "this$0");
                TrainingPresets trainingPresets = timerFragment.constructorValues;
                // String.valueOf turns a null Editable into the text "null" rather than throwing.
                String valueOf = String.valueOf(((TextInputEditText) timerFragment.findViewCached(R.id.input_name)).getText());
                trainingPresets.getClass();
                // The id and the last two arguments are fixed at zero; the nine preset values
                // follow in the order the Training constructor takes them.
                Training training = new Training(0, valueOf, trainingPresets.prepareTime, trainingPresets.workTime, trainingPresets.sets, trainingPresets.cycles, trainingPresets.restTime, trainingPresets.startDelay, trainingPresets.stepOffset, trainingPresets.cooldownTime, 0L, 0);
                int i = TimerActivity.ORIGINAL;
                Context context = timerFragment.getContext();
                // A detached fragment has no context, and this check then throws before any
                // activity starts.
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Intent intent = new Intent(context, TimerActivity.class);
                intent.putExtra("data", training);
                context.startActivity(intent);
                return;
            default:
                TimerFragment timerFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(timerFragment2, "this$0");
                DbOperation createSettings = timerFragment2.constructorValues.createSettings(String.valueOf(((TextInputEditText) timerFragment2.findViewCached(R.id.input_name)).getText()));
                ((LoadingOverlay) timerFragment2.findViewCached(R.id.loading_overlay)).show();
                TrainingDbHelper trainingDbHelper = DbQueue.trainingDb;
                // The overlay is already showing when the operation is queued; SaveResultHandler
                // hides it only on failure.
                DbQueue.Enqueuer.enqueueWithId(timerFragment2.training.id, createSettings, new SaveResultHandler(timerFragment2));
                return;
        }
    }

    public TimerScreenClickListener(TimerFragment timerFragment, int i) {
        this.action = i;
        this.fragment = timerFragment;
    }
}
