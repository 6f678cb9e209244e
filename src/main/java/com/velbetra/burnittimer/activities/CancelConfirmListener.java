/*
 * Handles the answer from the stop-workout confirmation dialog. The dialog is dismissed for any
 * answer. On OK, a running TimerService is stopped after it plays the cancel sound. The shared
 * finish screen is then shown in its cancelled form, and the activity's progress bar is frozen.
 * The summary numbers come from TimerService's static timer data, so that data is read after
 * stopTimer has run.
 */
package com.velbetra.burnittimer.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import audio.SoundPlayer;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.services.TimerService;
import com.velbetra.burnittimer.views.TimerFinishScreenView;
import com.velbetra.burnittimer.views.TimerProgressBarFullScreenView;
import com.velbetra.burnittimer.views.TimerProgressBarPickerView;

import app.ui.ConfirmDialog;
import app.notification.output.Training;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sounds.Sounds;

/**
 * A one-argument Kotlin function (Lambda arity 1) that TimerActivity.showCancelDialog assigns to
 * ConfirmDialog.onResult; it holds the dialog so it can dismiss it itself.
 */
public final class CancelConfirmListener extends Lambda implements Function1 {
    public final ConfirmDialog dialog;
    public final TimerActivity activity;

    public CancelConfirmListener(ConfirmDialog confirmDialog, TimerActivity timerActivity) {
        super(1);
        this.dialog = confirmDialog;
        this.activity = timerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfirmDialog.TimerEvent timerEvent = (ConfirmDialog.TimerEvent) obj;
        Intrinsics.checkNotNullParameter(timerEvent, "it");
        // Dismissal comes before the result check, so both Cancel and OK close the dialog.
        this.dialog.dismiss();
        if (timerEvent == ConfirmDialog.TimerEvent.OK) {
            // The player is reset before the cancel sound starts and its id is stored, and only
            // then is the timer stopped; with no sound player set, the Kotlin
            // uninitialized-property exception is thrown before stopTimer is reached.
            if (TimerService.running) {
                TimerService instance = TimerService.instance;
                if (instance != null) {
                    SoundPlayer soundPlayer = instance.sound;
                    if (soundPlayer != null) {
                        soundPlayer.reset();
                        soundPlayer.soundId = Sounds.play(R.raw.training_cancelled_0_3s);
                        instance.stopTimer();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sound");
                        throw null;
                    }
                }
            }
            TimerFinishScreenView timerFinishScreenView = (TimerFinishScreenView) this.activity.findCachedView(R.id.timer_finish_screen);
            TimerActivity timerActivity = this.activity;
            Training training = TimerService.TimerControl.getTimerData().training;
            // Elapsed whole seconds are total seconds minus remaining seconds, each rounded up:
            // totalTime 95,000 ms and timeLeft 40,200 ms give 95 - 41 = 54, and the percentage
            // below is (int)(54 / 95 * 100) = 56.
            int ceil = ((int) ((float) Math.ceil(TimerService.TimerControl.getTimerData().totalTime / 1000.0f))) - ((int) ((float) Math.ceil(TimerService.TimerControl.getTimerData().timeLeft / 1000.0f)));
            int ceil2 = (int) ((float) Math.ceil(TimerService.TimerControl.getTimerData().totalTime / 1000.0f));
            timerFinishScreenView.getClass();
            Intrinsics.checkNotNullParameter(timerActivity, "activity");
            Intrinsics.checkNotNullParameter(training, "training");
            // Visibility 0 is VISIBLE and 8 is GONE. The success views are hidden, the cancel
            // views are shown, desc_01 shows the percent done, desc_02 is hidden, and the save
            // button appears only when the training id is 0.
            timerFinishScreenView.setVisibility(0);
            timerFinishScreenView.activity = timerActivity;
            timerFinishScreenView.training = training;
            ((ImageView) timerFinishScreenView.findCachedView(R.id.bg_success)).setVisibility(8);
            ((ImageView) timerFinishScreenView.findCachedView(R.id.bg_cancel)).setVisibility(0);
            ((TextView) timerFinishScreenView.findCachedView(R.id.text_status_success)).setVisibility(8);
            ((TextView) timerFinishScreenView.findCachedView(R.id.text_status_cancel)).setVisibility(0);
            ((TextView) timerFinishScreenView.findCachedView(R.id.training_name)).setText(training.name);
            ((TextView) timerFinishScreenView.findCachedView(R.id.desc_01)).setText(timerFinishScreenView.getContext().getString(R.string.timer_training_completed_progress, Integer.valueOf((int) ((((float) ceil) / ceil2) * 100))));
            ((TextView) timerFinishScreenView.findCachedView(R.id.desc_02)).setVisibility(8);
            ((LinearLayout) timerFinishScreenView.findCachedView(R.id.button_save_training)).setVisibility(training.id == 0 ? 0 : 8);
            // Runs after activity and training are assigned, which both refreshes read.
            timerFinishScreenView.updateRank();
            timerFinishScreenView.updateButtons();
            this.activity.getClass();
            // Uses the same theme test as onCreate, so only the bar that is on screen gets paused;
            // time_step is then made INVISIBLE (4) and keeps its layout space.
            if (!TimerActivity.isDarkTheme()) {
                ((TimerProgressBarFullScreenView) this.activity.findCachedView(R.id.progressbar_full_screen)).setPause(true);
            } else {
                ((TimerProgressBarPickerView) this.activity.findCachedView(R.id.progressbar_picker)).setPause(true);
            }
            ((TextView) this.activity.findCachedView(R.id.time_step)).setVisibility(4);
            ((ImageView) this.activity.findCachedView(R.id.result_image_cancel)).setVisibility(0);
        }
        // Unit is returned for every answer.
        return Unit.INSTANCE;
    }
}
