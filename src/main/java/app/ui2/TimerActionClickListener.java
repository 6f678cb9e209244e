/*
 * Click listener for three timer-editor buttons, picked by an action code. Code 0 opens a color
 * dialog seeded from cooldownTime, and SetColor writes the choice back. Code 1 saves without
 * restarting: it first shows MaxTrainingsDialog when the training store reports needsPro(), then
 * either saves at once or asks through an option dialog whose callback saves and dismisses. Any
 * other code saves with restart set to true.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import database.OptionDialogBuilder;
import app.popup.MaxTrainingsDialog;
import app.ui.ColorSelectDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TimerActionClickListener implements View.OnClickListener {

    public final int action;
    public final TimerFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TimerFragment timerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(timerFragment, "this$0");
                Activity activity = timerFragment.activity;
                // The dialog starts from the current cooldownTime, and SetColor writes the
                // chosen value back into it.
                int i = timerFragment.constructorValues.cooldownTime;
                ColorSelectDialog colorSelectDialog = new ColorSelectDialog(activity, i);
                colorSelectDialog.onColorSelected = new SetColor(timerFragment);
                colorSelectDialog.dialog.show();
                return;
            case 1:
                TimerFragment timerFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(timerFragment2, "this$0");
                // The store is read from a static field that must already hold a value; when it is
                // null, the Kotlin lateinit check throws.
                androidx.lifecycle.TrainingStore trainings = androidx.activity.m_2.c;
                if (trainings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trainings");
                    throw null;
                } else if (trainings.needsPro()) {
                    Activity activity2 = timerFragment2.activity;
                    ((Dialog) new MaxTrainingsDialog(activity2).dialog).show();
                    return;
                } else if (androidx.activity.m_2.b) {
                    timerFragment2.saveTraining(false);
                    return;
                } else {
                    Activity activity3 = timerFragment2.activity;
                    androidx.lifecycle.TrainingStore trainings2 = androidx.activity.m_2.c;
                    if (trainings2 != null) {
                        // The number of stored trainings and the current cooldownTime value are
                        // both handed to the option dialog.
                        int size = ((ArrayList) trainings2.a).size();
                        int i2 = timerFragment2.constructorValues.cooldownTime;
                        OptionDialogBuilder optionDialogBuilder = new OptionDialogBuilder(activity3, size, i2);
                        // Passing false gives the same non-restart save as the direct path above;
                        // only the default branch restarts.
                        optionDialogBuilder.callback = new DeferredDismissAction(timerFragment2, false, optionDialogBuilder);
                        switch (2) {
                            case 2:
                                ((Dialog) optionDialogBuilder.dialog).show();
                                break;
                            default:
                                ((Dialog) optionDialogBuilder.dialog).show();
                                break;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("trainings");
                    throw null;
                }
            default:
                TimerFragment timerFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(timerFragment3, "this$0");
                timerFragment3.saveTraining(true);
                return;
        }
    }

    public TimerActionClickListener(TimerFragment timerFragment, int i) {
        this.action = i;
        this.fragment = timerFragment;
    }
}
