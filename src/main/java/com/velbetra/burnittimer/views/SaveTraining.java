/*
 * Handles the name typed into the save dialog of the finish screen it is bound to. invoke casts
 * its argument to String and passes it to save, which shows the loading overlay, closes the
 * dialog, puts the name on screen and queues a database write built from that screen's training.
 * The result of the write goes to a SaveResultCallback bound to the same screen.
 */
package com.velbetra.burnittimer.views;

import android.widget.TextView;

import com.velbetra.burnittimer.R;

import app.db.DbQueue;
import app.db.TrainingDbHelper;
import app.notification.input.DbOperation;
import app.notification.output.Training;
import kotlin.Unit;

import database.OptionDialogBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveTraining extends Lambda implements Function1 {
    public final OptionDialogBuilder $dialogBuilder;
    public final TimerFinishScreenView this$0;

    public SaveTraining(TimerFinishScreenView timerFinishScreenView, OptionDialogBuilder dialogBuilder) {
        super(1);
        this.this$0 = timerFinishScreenView;
        this.$dialogBuilder = dialogBuilder;
    }

    @Override
    public final Object invoke(Object obj) {
        save((String) obj);
        return Unit.INSTANCE;
    }

    public final void save(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        ((LoadingOverlay) this.this$0.findCachedView(R.id.loading_overlay)).show();
        this.$dialogBuilder.dismiss();
        ((TextView) this.this$0.findCachedView(R.id.training_name)).setText(str);
        // The screen's training must already be set; if not, this throws after the overlay is
        // shown and the dialog closed.
        Training training = this.this$0.training;
        if (training == null) {
            Intrinsics.throwUninitializedPropertyAccessException("training");
            throw null;
        }
        Intrinsics.checkNotNullParameter(training.name, "name");
        // The record takes the typed name in place of training.name and a completed count one
        // higher, so 3 becomes 4; the other timing and colour fields are copied as they are.
        DbOperation dbOperation = new DbOperation(str, training.prepareTime, training.restTime, training.sets, training.cycles, training.workTime, training.setRestTime, training.cooldownTime, training.colorIndex, training.completedCount + 1, 1024);
        TrainingDbHelper trainingDbHelper = DbQueue.trainingDb;
        DbQueue.Enqueuer.enqueue(dbOperation, new SaveResultCallback(this.this$0));
    }
}
