/*
 * Click listener for the two buttons of the timer finish screen, chosen by the action code given
 * to the constructor. Code 0 closes the host activity. Any other code opens an option dialog
 * titled with the finished training's name, whose SaveTraining callback holds both the finish
 * screen and that dialog. Both paths need the screen's activity to be assigned before the click,
 * and the second also needs its training; otherwise the Kotlin lateinit check throws
 * UninitializedPropertyAccessException.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velbetra.burnittimer.views.SaveTraining;
import com.velbetra.burnittimer.views.TimerFinishScreenView;
import database.OptionDialogBuilder;
import app.notification.output.Training;
import kotlin.jvm.internal.Intrinsics;

public final class FinishScreenClickListener implements View.OnClickListener {

    public final int action;
    public final TimerFinishScreenView view;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TimerFinishScreenView finishScreenView = this.view;
                int i = TimerFinishScreenView.DEFAULT_STYLE_ATTR;
                Intrinsics.checkNotNullParameter(finishScreenView, "this$0");
                Activity activity = finishScreenView.activity;
                // A null activity means the property was never set, so the click throws instead of
                // doing nothing.
                if (activity != null) {
                    activity.finish();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            // Every code other than 0 lands here, so 1 and any larger value behave alike.
            default:
                TimerFinishScreenView finishScreenView2 = this.view;
                int i2 = TimerFinishScreenView.DEFAULT_STYLE_ATTR;
                Intrinsics.checkNotNullParameter(finishScreenView2, "this$0");
                Activity activity2 = finishScreenView2.activity;
                if (activity2 != null) {
                    Training training = finishScreenView2.training;
                    if (training != null) {
                        OptionDialogBuilder optionDialogBuilder = new OptionDialogBuilder(activity2, training.name);
                        optionDialogBuilder.callback = new SaveTraining(finishScreenView2, optionDialogBuilder);
                        switch (3) {
                            case 2:
                                ((Dialog) optionDialogBuilder.dialog).show();
                                break;
                            default:
                                ((Dialog) optionDialogBuilder.dialog).show();
                                break;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("training");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
        }
    }

    public FinishScreenClickListener(TimerFinishScreenView timerFinishScreenView, int i) {
        this.action = i;
        this.view = timerFinishScreenView;
    }
}
