/*
 * Runs the workout timer screen. onCreate turns the Training from the intent into an ordered list
 * of timer steps, stores it in TimerService's static timer data and starts the service, unless a
 * service is already running. After that the service drives the screen through the TimerListener
 * callbacks. onStepChanged redraws through updateStepUi, setPaused freezes or resumes every
 * animator, and showFinishScreen shows the results, a possible rating prompt and a sale flag.
 * Views are looked up through findCachedView. The stored theme decides which of two progress bars
 * is visible and animated. Back and close both go through showCancelDialog, whose
 * CancelConfirmListener can stop the workout.
 */
package com.velbetra.burnittimer.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ActionRunnable;
import androidx.activity.m_2;
import androidx.fragment.app.Ranks;

import base.BaseActivity;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.services.TimerService;
import com.velbetra.burnittimer.views.TimerBgView;
import com.velbetra.burnittimer.views.TimerFinishScreenView;
import com.velbetra.burnittimer.views.TimerProgressBarFullScreenView;
import com.velbetra.burnittimer.views.TimerProgressBarPickerView;
import com.velbetra.burnittimer.views.TimerStepsPickerView;
import com.velbetra.burnittimer.views.WavesAnimationView;

import globals.AppGlobals;
import platform.compat.ServiceCompat;
import app.ui.ConfirmDialog;
import app.ui.RatingDialogListener;
import app.notification.output.Training;
import enums.Ordinals;
import handlers.ActivityClickListener;
import handlers.ActivityTapListener;
import handlers.ActivityTouchListener;
import app.timer.animation.TimerProgressAnimationListener;
import app.timer.animation.TimerStepAnimationListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import listeners.TimerListener;
import themes.AppTheme;
import model.StepType;
import app.ui2.FullScreenProgressUpdater;
import app.ui2.PickerProgressUpdater;
import prefs.Preferences;
import app.timer.data.TimerProcessData;
import app.timer.data.TimerStepData;
import app.timer.data.TrainingPresets;

public final class TimerActivity extends BaseActivity implements TimerListener {
    public static final int ORIGINAL;
    /**
     * The most recent stop dialog from showCancelDialog; it is dismissed before a new one opens
     * and when the finish screen appears. The rating prompt is not kept here.
     */
    public ConfirmDialog dialog;
    /**
     * Read whenever a new animator starts, so animators created during a pause begin paused; it is
     * changed through setPaused.
     */
    public boolean paused;
    /**
     * While true, showCancelDialog plays the lock animation instead of opening a dialog, and
     * updatePauseControls dims the pause button and swaps the lock icon.
     */
    public boolean locked;
    /**
     * Together with currentStepIndex, this is the last state drawn, which lets updateStepUi skip a
     * call that would change nothing.
     */
    public int currentStepSeconds;
    /**
     * Moves training_progress from its current value to 1000 over the remaining total time; it is
     * rebuilt at every step change.
     */
    public ValueAnimator fullProgressAnimator;
    /**
     * A one-second animation from 0 to 200, restarted for each displayed second while 5 or fewer
     * seconds remain in the step.
     */
    public ValueAnimator endOfStepAnimator;
    /**
     * Maps view id to view for findCachedView.
     */
    public LinkedHashMap viewCache;
    /**
     * Text sizes for time_step in sp: short is for under 60 seconds, medium for under 3600
     * seconds, and long for an hour or more.
     */
    public float shortTimeTextSize = 250.0f;
    public float mediumTimeTextSize = 120.0f;
    public float longTimeTextSize = 80.0f;
    /**
     * Filled in onCreate from three theme attributes and indexed by step type ordinal when
     * time_step is coloured.
     */
    public final int[] stepColors = {0, 0, 0};
    /**
     * -1 means no step has been drawn yet, so the first updateStepUi always takes the step-change
     * branch and sets the time colour directly instead of fading it.
     */
    public int currentStepIndex = -1;
    /**
     * Rank at construction time, derived from the completed-training count; showFinishScreen
     * compares against it to detect a rank change.
     */
    public final int initialRank;

    static {
        ORIGINAL = 0;
    }

    {
        viewCache = new LinkedHashMap();
        // Runs in the instance initializer, before onCreate, so the shared preferences must
        // already be set up when the activity object is created or the Kotlin
        // uninitialized-property exception is thrown.
        Preferences preferences = m_2.f;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        initialRank = AppGlobals.rankOf(preferences.sharedPreferences.getInt("training_completed", 0));
    }

    // True for every theme except the ones with ordinal 0, 1 and 4.
    public static boolean isDarkTheme() {
        AppTheme[] values = AppTheme.values();
        Preferences preferences = m_2.f;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        int ordinal = values[preferences.sharedPreferences.getInt("theme", 4)].ordinal();
        return (ordinal == 0 || ordinal == 1 || ordinal == 4) ? false : true;
    }

    /**
     * Returns the cached view, or looks it up with findViewById and caches it; a null result is
     * not cached, so a missing id is searched again on each call, and lookups before
     * setContentView find nothing.
     */
    public final View findCachedView(int i) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null && (view = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Redraws step-dependent UI from TimerService's timer data. A change of active step restarts
     * all progress animations and colours; every call then refreshes the step countdown, the
     * end-of-step pulse and the total remaining time.
     */
    public final void updateStepUi() {
        int seconds = TimerService.TimerControl.getTimerData().getActiveStep().getSecondsLeft();
        // Nothing is redrawn when both the displayed second and the active step are unchanged.
        if (seconds == this.currentStepSeconds && this.currentStepIndex == TimerService.TimerControl.getTimerData().activeStepIndex) {
            return;
        }
        if (this.currentStepIndex != TimerService.TimerControl.getTimerData().activeStepIndex) {
            // The previous and new step type ordinals drive the colour fade at the end of this
            // branch; -1 marks that no previous step existed.
            int ordinal = this.currentStepIndex != -1 ? TimerService.TimerControl.getTimerData().steps.get(this.currentStepIndex).type.ordinal() : -1;
            int ordinal2 = TimerService.TimerControl.getTimerData().getActiveStep().type.ordinal();
            this.currentStepIndex = TimerService.TimerControl.getTimerData().activeStepIndex;
            // A running end-of-step pulse is cancelled, and scale and alpha are restored, so the
            // new step's number starts at normal size.
            ValueAnimator valueAnimator = this.endOfStepAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
                ((TextView) findCachedView(R.id.time_step)).setScaleX(1.0f);
                ((TextView) findCachedView(R.id.time_step)).setScaleY(1.0f);
                ((TextView) findCachedView(R.id.time_step)).setAlpha(1.0f);
            }
            ((TextView) findCachedView(R.id.info_circle)).setText(getString(R.string.timer_circle_of, Integer.valueOf(TimerService.TimerControl.getTimerData().getActiveStep().circle), Integer.valueOf(TimerService.TimerControl.getTimerData().training.cycles)));
            ((TextView) findCachedView(R.id.info_set)).setText(getString(R.string.timer_set_of, Integer.valueOf(TimerService.TimerControl.getTimerData().getActiveStep().set), Integer.valueOf(TimerService.TimerControl.getTimerData().training.sets)));
            ((TimerBgView) findCachedView(R.id.timer_bg)).setStep(TimerService.TimerControl.getTimerData().getActiveStep().type);
            // Elapsed share of the whole training on a 0..1000 scale, matching setMax(1000) in
            // onCreate: totalTime 600,000 ms and timeLeft 450,000 ms give (1 - 0.75) * 1000 = 250.
            int progressFull = (int) ((1 - (((float) TimerService.TimerControl.getTimerData().timeLeft) / TimerService.TimerControl.getTimerData().totalTime)) * 1000);
            ((ProgressBar) findCachedView(R.id.training_progress)).setProgress(progressFull);
            ValueAnimator valueAnimator2 = this.fullProgressAnimator;
            if (valueAnimator2 != null) {
                valueAnimator2.cancel();
            }
            // The bar runs linearly from the current value to 1000 over exactly the remaining
            // time, so it keeps real-time pace and is re-synchronised at each step change.
            ValueAnimator ofInt = ValueAnimator.ofInt(progressFull, 1000);
            Intrinsics.checkNotNullExpressionValue(ofInt, "ofInt(progressFull,1000)");
            this.fullProgressAnimator = ofInt;
            ofInt.setInterpolator(new LinearInterpolator());
            ValueAnimator valueAnimator3 = this.fullProgressAnimator;
            if (valueAnimator3 != null) {
                valueAnimator3.setDuration(TimerService.TimerControl.getTimerData().timeLeft);
                ValueAnimator valueAnimator4 = this.fullProgressAnimator;
                if (valueAnimator4 != null) {
                    valueAnimator4.addUpdateListener(new TimerProgressAnimationListener(this, 0));
                    ValueAnimator valueAnimator5 = this.fullProgressAnimator;
                    if (valueAnimator5 != null) {
                        valueAnimator5.start();
                        // A paused screen starts the animator and pauses it at once, so it holds
                        // its value until setPaused resumes it.
                        if (this.paused) {
                            ValueAnimator valueAnimator6 = this.fullProgressAnimator;
                            if (valueAnimator6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("animProgressFull");
                                throw null;
                            }
                            valueAnimator6.pause();
                        }
                        // Light themes animate the full-screen bar and dark themes the picker bar;
                        // both branches repeat the same progress calculation on different axes.
                        if (!isDarkTheme()) {
                            TimerProgressBarFullScreenView timerProgressBarFullScreenView = (TimerProgressBarFullScreenView) findCachedView(R.id.progressbar_full_screen);
                            StepType stepType = TimerService.TimerControl.getTimerData().getActiveStep().type;
                            long j = TimerService.TimerControl.getTimerData().getActiveStep().timeLeft;
                            long j2 = TimerService.TimerControl.getTimerData().getActiveStep().timeFull;
                            timerProgressBarFullScreenView.getClass();
                            Intrinsics.checkNotNullParameter(stepType, "step");
                            ValueAnimator valueAnimator7 = timerProgressBarFullScreenView.animator;
                            if (valueAnimator7 != null) {
                                valueAnimator7.cancel();
                            }
                            // Elapsed share of the active step in pixels of the container height:
                            // timeFull 30,000 ms, timeLeft 12,000 ms and height 1,000 px give (1 -
                            // 0.4) * 1000 = 600.
                            int progressStep = (int) ((1 - (((float) j) / ((float) j2))) * ((FrameLayout) timerProgressBarFullScreenView.findCachedView(R.id.content_container)).getHeight());
                            ViewGroup.LayoutParams layoutParams = ((FrameLayout) timerProgressBarFullScreenView.findCachedView(R.id.progress_gradient)).getLayoutParams();
                            // Step ordinal 0 makes the gradient grow (height 600 in the example),
                            // while ordinals 1 and 2 make it shrink (1000 - 600 = 400); any other
                            // ordinal throws NoWhenBranchMatchedException.
                            int ordinal3 = stepType.ordinal();
                            int height;
                            if (ordinal3 != 0) {
                                if (ordinal3 != 1 && ordinal3 != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                height = ((FrameLayout) timerProgressBarFullScreenView.findCachedView(R.id.content_container)).getHeight() - progressStep;
                            } else {
                                height = progressStep;
                            }
                            layoutParams.height = height;
                            ((FrameLayout) timerProgressBarFullScreenView.findCachedView(R.id.progress_gradient)).setLayoutParams(layoutParams);
                            // Animates from the elapsed pixels to the full height over the step's
                            // remaining milliseconds; FullScreenProgressUpdater applies each value
                            // to the layout params according to the step type.
                            ValueAnimator ofInt2 = ValueAnimator.ofInt(progressStep, ((FrameLayout) timerProgressBarFullScreenView.findCachedView(R.id.content_container)).getHeight());
                            Intrinsics.checkNotNullExpressionValue(ofInt2, "ofInt(progressStep,content_container.height)");
                            timerProgressBarFullScreenView.animator = ofInt2;
                            ofInt2.setInterpolator(new LinearInterpolator());
                            ValueAnimator valueAnimator8 = timerProgressBarFullScreenView.animator;
                            if (valueAnimator8 != null) {
                                valueAnimator8.setDuration(j);
                                ValueAnimator valueAnimator9 = timerProgressBarFullScreenView.animator;
                                if (valueAnimator9 != null) {
                                    valueAnimator9.addUpdateListener(new FullScreenProgressUpdater(layoutParams, stepType, timerProgressBarFullScreenView));
                                    ValueAnimator valueAnimator10 = timerProgressBarFullScreenView.animator;
                                    if (valueAnimator10 != null) {
                                        valueAnimator10.start();
                                        // Uses the bar's own paused flag, which setPause keeps in
                                        // step with this activity.
                                        if (timerProgressBarFullScreenView.paused) {
                                            ValueAnimator valueAnimator11 = timerProgressBarFullScreenView.animator;
                                            if (valueAnimator11 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("anim");
                                                throw null;
                                            }
                                            valueAnimator11.pause();
                                        }
                                        // When the step type changes, the old step view fades out
                                        // and the new one fades in. Running fades are cleared
                                        // first so the two do not overlap.
                                        int ordinal4 = stepType.ordinal();
                                        int i5 = timerProgressBarFullScreenView.stepIndex;
                                        if (ordinal4 != i5) {
                                            timerProgressBarFullScreenView.stepIndex = ordinal4;
                                            timerProgressBarFullScreenView.stepViews[ordinal4].clearAnimation();
                                            timerProgressBarFullScreenView.stepViews[i5].clearAnimation();
                                            timerProgressBarFullScreenView.stepViews[i5].animate().alpha(0.0f);
                                            timerProgressBarFullScreenView.stepViews[ordinal4].animate().alpha(1.0f);
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("anim");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("anim");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("anim");
                                throw null;
                            }
                        } else {
                            TimerProgressBarPickerView timerProgressBarPickerView = (TimerProgressBarPickerView) findCachedView(R.id.progressbar_picker);
                            StepType stepType2 = TimerService.TimerControl.getTimerData().getActiveStep().type;
                            long j3 = TimerService.TimerControl.getTimerData().getActiveStep().timeLeft;
                            long j4 = TimerService.TimerControl.getTimerData().getActiveStep().timeFull;
                            timerProgressBarPickerView.getClass();
                            Intrinsics.checkNotNullParameter(stepType2, "step");
                            ValueAnimator valueAnimator12 = timerProgressBarPickerView.animator;
                            if (valueAnimator12 != null) {
                                valueAnimator12.cancel();
                            }
                            // The colours for the old and new step are read before step is
                            // overwritten, because the old ordinal is needed as the start of each
                            // fade.
                            int[] iArr = timerProgressBarPickerView.containerColors;
                            int i6 = iArr[timerProgressBarPickerView.step.ordinal()];
                            int i7 = iArr[stepType2.ordinal()];
                            int[] iArr2 = timerProgressBarPickerView.progressColors;
                            int i8 = iArr2[timerProgressBarPickerView.step.ordinal()];
                            int i9 = iArr2[stepType2.ordinal()];
                            timerProgressBarPickerView.step = stepType2;
                            // Each 250 ms ARGB fade runs only when the two colours differ, so
                            // consecutive steps of the same type cause no animation.
                            if (i6 != i7) {
                                ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(i6), Integer.valueOf(i7));
                                ofObject.setDuration(250L);
                                ofObject.addUpdateListener(new TimerProgressAnimationListener(timerProgressBarPickerView, 1));
                                ofObject.start();
                            }
                            if (i9 != i8) {
                                ValueAnimator ofObject2 = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(i8), Integer.valueOf(i9));
                                ofObject2.setDuration(250L);
                                ofObject2.addUpdateListener(new TimerStepAnimationListener(timerProgressBarPickerView, 2));
                                ofObject2.start();
                            }
                            // Same elapsed-share calculation as the full-screen bar, but across
                            // the container width.
                            int progressStep2 = (int) ((1 - (((float) j3) / ((float) j4))) * ((FrameLayout) timerProgressBarPickerView.findCachedView(R.id.container)).getWidth());
                            ViewGroup.LayoutParams layoutParams2 = ((ImageView) timerProgressBarPickerView.findCachedView(R.id.progress)).getLayoutParams();
                            int ordinal5 = stepType2.ordinal();
                            int width;
                            if (ordinal5 != 0) {
                                if (ordinal5 != 1 && ordinal5 != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                width = ((FrameLayout) timerProgressBarPickerView.findCachedView(R.id.container)).getWidth() - progressStep2;
                            } else {
                                width = progressStep2;
                            }
                            layoutParams2.width = width;
                            ((ImageView) timerProgressBarPickerView.findCachedView(R.id.progress)).setLayoutParams(layoutParams2);
                            ValueAnimator ofInt3 = ValueAnimator.ofInt(progressStep2, ((FrameLayout) timerProgressBarPickerView.findCachedView(R.id.container)).getWidth());
                            Intrinsics.checkNotNullExpressionValue(ofInt3, "ofInt(progressStep,container.width)");
                            timerProgressBarPickerView.animator = ofInt3;
                            ofInt3.setInterpolator(new LinearInterpolator());
                            ValueAnimator valueAnimator13 = timerProgressBarPickerView.animator;
                            if (valueAnimator13 != null) {
                                valueAnimator13.setDuration(j3);
                                ValueAnimator valueAnimator14 = timerProgressBarPickerView.animator;
                                if (valueAnimator14 != null) {
                                    valueAnimator14.addUpdateListener(new PickerProgressUpdater(layoutParams2, stepType2, timerProgressBarPickerView));
                                    ValueAnimator valueAnimator15 = timerProgressBarPickerView.animator;
                                    if (valueAnimator15 != null) {
                                        valueAnimator15.start();
                                        if (timerProgressBarPickerView.paused) {
                                            ValueAnimator valueAnimator16 = timerProgressBarPickerView.animator;
                                            if (valueAnimator16 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("anim");
                                                throw null;
                                            }
                                            valueAnimator16.pause();
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("anim");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("anim");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("anim");
                                throw null;
                            }
                        }
                        // Only themes with ordinal 0 or 1 colour the countdown by step type.
                        AppTheme[] values = AppTheme.values();
                        Preferences preferences = m_2.f;
                        if (preferences != null) {
                            int ordinal6 = values[preferences.sharedPreferences.getInt("theme", 4)].ordinal();
                            boolean coloredTime = ordinal6 == 0 || ordinal6 == 1;
                            // With no previous step the colour is set at once; otherwise it fades
                            // over 250 ms from the previous step's colour to the new one.
                            if (coloredTime && ordinal != ordinal2) {
                                if (ordinal == -1) {
                                    ((TextView) findCachedView(R.id.time_step)).setTextColor(this.stepColors[ordinal2]);
                                } else {
                                    ValueAnimator ofObject3 = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(this.stepColors[ordinal]), Integer.valueOf(this.stepColors[ordinal2]));
                                    ofObject3.setDuration(250L);
                                    ofObject3.addUpdateListener(new TimerStepAnimationListener(this, 0));
                                    ofObject3.start();
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("animProgressFull");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animProgressFull");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animProgressFull");
                throw null;
            }
        }
        // Stored for the early-return check on the next call; this and the rest of the method also
        // run when only the second changed.
        this.currentStepSeconds = seconds;
        ((TimerStepsPickerView) findCachedView(R.id.picker_steps)).setActiveIndex(TimerService.TimerControl.getTimerData().activeStepIndex);
        int i10 = this.currentStepSeconds;
        // Under a minute shows bare seconds such as "45", under an hour shows "mm:ss", and longer
        // shows "hh:mm:ss".
        if (i10 < 60) {
            ((TextView) findCachedView(R.id.time_step)).setText(String.valueOf(this.currentStepSeconds));
            ((TextView) findCachedView(R.id.time_step)).setTextSize(this.shortTimeTextSize);
        } else if (i10 < 3600) {
            // Seconds, minutes and hours split with zero-padding: 754 gives 34 s and 12 min, so
            // the text is "12:34".
            int i11 = i10 % 60;
            int i12 = (i10 % 3600) / 60;
            int i13 = i10 / 3600;
            StringBuilder sb = new StringBuilder();
            if (i13 > 0) {
                if (i13 < 10) {
                    sb.append(0);
                }
                sb.append(i13);
                sb.append(":");
            }
            if (i12 < 10) {
                sb.append(0);
            }
            sb.append(i12);
            sb.append(":");
            if (i11 < 10) {
                sb.append(0);
            }
            sb.append(i11);
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
            ((TextView) findCachedView(R.id.time_step)).setText(sb2);
            ((TextView) findCachedView(R.id.time_step)).setTextSize(this.mediumTimeTextSize);
        } else {
            // Hours are padded to two digits here: 3725 gives 1 h, 2 min and 5 s, so the text is
            // "01:02:05".
            int i14 = i10 % 60;
            int i15 = (i10 % 3600) / 60;
            int i16 = i10 / 3600;
            StringBuilder sb3 = new StringBuilder();
            if (i16 > 0) {
                if (i16 < 10) {
                    sb3.append(0);
                }
                sb3.append(i16);
                sb3.append(":");
            }
            if (i15 < 10) {
                sb3.append(0);
            }
            sb3.append(i15);
            sb3.append(":");
            if (i14 < 10) {
                sb3.append(0);
            }
            sb3.append(i14);
            String sb4 = sb3.toString();
            Intrinsics.checkNotNullExpressionValue(sb4, "sb.toString()");
            ((TextView) findCachedView(R.id.time_step)).setText(sb4);
            ((TextView) findCachedView(R.id.time_step)).setTextSize(this.longTimeTextSize);
        }
        int i17 = this.currentStepSeconds;
        // Each displayed second from 5 down to 0 restarts the one-second pulse, so it replays once
        // per tick.
        if (i17 <= 5) {
            ValueAnimator valueAnimator17 = this.endOfStepAnimator;
            if (valueAnimator17 != null) {
                valueAnimator17.cancel();
            }
            ValueAnimator ofInt4 = ValueAnimator.ofInt(0, 200);
            Intrinsics.checkNotNullExpressionValue(ofInt4, "ofInt(0,200)");
            this.endOfStepAnimator = ofInt4;
            ofInt4.setInterpolator(new LinearInterpolator());
            ValueAnimator valueAnimator18 = this.endOfStepAnimator;
            if (valueAnimator18 != null) {
                valueAnimator18.setDuration(1000L);
                ValueAnimator valueAnimator19 = this.endOfStepAnimator;
                if (valueAnimator19 != null) {
                    valueAnimator19.addUpdateListener(new TimerStepAnimationListener(this, 1));
                    ValueAnimator valueAnimator20 = this.endOfStepAnimator;
                    if (valueAnimator20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("animEndOfTimeStep");
                        throw null;
                    }
                    valueAnimator20.start();
                    if (this.paused) {
                        ValueAnimator valueAnimator21 = this.endOfStepAnimator;
                        if (valueAnimator21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("animEndOfTimeStep");
                            throw null;
                        }
                        valueAnimator21.pause();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animEndOfTimeStep");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animEndOfTimeStep");
                throw null;
            }
        }
        // Remaining training time rounded up to whole seconds, so 59,001 ms shows "01:00" and 0 ms
        // shows "00:00"; hours appear only when present.
        int ceil = (int) ((float) Math.ceil(TimerService.TimerControl.getTimerData().timeLeft / 1000.0f));
        int i18 = ceil % 60;
        int i19 = (ceil % 3600) / 60;
        int i20 = ceil / 3600;
        StringBuilder sb5 = new StringBuilder();
        if (i20 > 0) {
            if (i20 < 10) {
                sb5.append(0);
            }
            sb5.append(i20);
            sb5.append(":");
        }
        if (i19 < 10) {
            sb5.append(0);
        }
        sb5.append(i19);
        sb5.append(":");
        if (i18 < 10) {
            sb5.append(0);
        }
        sb5.append(i18);
        String sb6 = sb5.toString();
        Intrinsics.checkNotNullExpressionValue(sb6, "sb.toString()");
        ((TextView) findCachedView(R.id.time_full)).setText(sb6);
    }

    @Override
    public void showFinishScreen() {
        boolean rateDialogShown;
        // A stop dialog still open when the timer ends would otherwise remain over the finish
        // screen.
        ConfirmDialog confirmDialog = this.dialog;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        TimerFinishScreenView timerFinishScreenView = (TimerFinishScreenView) findCachedView(R.id.timer_finish_screen);
        Training training = TimerService.TimerControl.getTimerData().training;
        timerFinishScreenView.getClass();
        Intrinsics.checkNotNullParameter(training, "training");
        timerFinishScreenView.setVisibility(0);
        timerFinishScreenView.activity = this;
        timerFinishScreenView.training = training;
        ((ImageView) timerFinishScreenView.findCachedView(R.id.bg_success)).setVisibility(0);
        ((ImageView) timerFinishScreenView.findCachedView(R.id.bg_cancel)).setVisibility(8);
        ((TextView) timerFinishScreenView.findCachedView(R.id.text_status_success)).setVisibility(0);
        ((TextView) timerFinishScreenView.findCachedView(R.id.text_status_cancel)).setVisibility(8);
        ((TextView) timerFinishScreenView.findCachedView(R.id.training_name)).setText(training.name);
        ((TextView) timerFinishScreenView.findCachedView(R.id.desc_01)).setText(R.string.timer_training_completed);
        TextView textView = (TextView) timerFinishScreenView.findCachedView(R.id.desc_02);
        Context context = timerFinishScreenView.getContext();
        // Planned duration from the training settings, without the rest after the final cycle:
        // work 40, rest 20, 8 cycles, 3 sets and preparation 10 give 60 * 8 * 3 + 10 - 20 = 1430
        // seconds.
        int total = (training.workTime + training.restTime) * training.cycles * training.sets + training.prepareTime - training.restTime;
        int cooldown = training.cooldownTime;
        int setRest = training.setRestTime;
        int sets = training.sets;
        // With set rests, each of the sets - 1 boundaries swaps a cycle rest for a set rest: with
        // set rest 60 the example becomes 1430 - 2 * 20 + 2 * 60 = 1510, and cooldown is added
        // when formatting.
        if (setRest > 0 && sets > 1) {
            if (training.restTime > 0) {
                total -= (sets - 1) * training.restTime;
            }
            total += (sets - 1) * setRest;
        }
        textView.setText(context.getString(R.string.timer_total_time, TrainingPresets.TimeFormatter.formatSeconds(total + cooldown)));
        ((TextView) timerFinishScreenView.findCachedView(R.id.desc_02)).setVisibility(0);
        timerFinishScreenView.updateRank();
        timerFinishScreenView.updateButtons();
        ((TextView) findCachedView(R.id.time_step)).setVisibility(4);
        ((ImageView) findCachedView(R.id.result_image_ok)).setVisibility(0);
        ((TextView) findCachedView(R.id.time_full)).setText("00:00");
        Preferences preferences = m_2.f;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The rating prompt appears only when the app is not yet rated, fewer than 3 prompts have
        // been shown, and the next allowed time has passed; the default of 0 lets the first finish
        // qualify.
        if (!preferences.sharedPreferences.getBoolean("rated_app", false)) {
            Preferences preferences2 = m_2.f;
            if (preferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            if (preferences2.sharedPreferences.getInt("rate_app_count", 0) < 3) {
                Preferences preferences3 = m_2.f;
                if (preferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                if (preferences3.sharedPreferences.getLong("rate_app_next_date", 0L) <= System.currentTimeMillis()) {
                    Preferences preferences4 = m_2.f;
                    if (preferences4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // The counter and the next allowed time are written before the dialog opens,
                    // so a dismissed prompt still counts; 432,000,000 ms is five days.
                    int rateCount = preferences4.sharedPreferences.getInt("rate_app_count", 0) + 1;
                    Preferences preferences5 = m_2.f;
                    if (preferences5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    preferences5.putInt(rateCount, "rate_app_count");
                    long currentTimeMillis = System.currentTimeMillis() + 432000000;
                    Preferences preferences6 = m_2.f;
                    if (preferences6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    preferences6.putLong(currentTimeMillis, "rate_app_next_date");
                    ConfirmDialog confirmDialog2 = new ConfirmDialog(this);
                    confirmDialog2.setTitle(R.string.rate_app_question);
                    confirmDialog2.setNegativeButton(R.string.rate_app_not_quite);
                    confirmDialog2.setPositiveButton(R.string.rate_app_like);
                    confirmDialog2.show();
                    confirmDialog2.onResult = new RatingDialogListener(this, confirmDialog2);
                    rateDialogShown = true;
                } else {
                    rateDialogShown = false;
                }
            } else {
                rateDialogShown = false;
            }
        } else {
            rateDialogShown = false;
        }
        // Once a rating prompt is shown, this finish skips the sale check.
        if (rateDialogShown) {
            return;
        }
        Preferences preferences7 = m_2.f;
        if (preferences7 != null) {
            // The rank is recomputed from the stored completed count and compared with the rank
            // captured when the activity was created.
            int level = AppGlobals.rankOf(preferences7.sharedPreferences.getInt("training_completed", 0));
            if (this.initialRank != level) {
                int levelOrdinal = Ordinals.ordinal(level);
                // Only rank ordinals 5, 6, 7 and 9 set the sale flag and time, which go to the
                // separate purchase preferences.
                if (levelOrdinal == 5 || levelOrdinal == 6 || levelOrdinal == 7 || levelOrdinal == 9) {
                    Preferences preferences8 = AppGlobals.purchasePrefs;
                    if (preferences8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    preferences8.putBoolean("pro_sale_need_show", true);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Preferences preferences9 = AppGlobals.purchasePrefs;
                    if (preferences9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    preferences9.putLong(currentTimeMillis2, "pro_sale_time");
                    // Maps the rank ordinal to a sale size (5 to 3, 6 to 2, 7 to 4, 9 to 5). The
                    // stored value is that size passed through Ordinals.ordinal.
                    int saleSize = 1;
                    int levelOrdinal2 = Ordinals.ordinal(level);
                    if (levelOrdinal2 == 5) {
                        saleSize = 3;
                    } else if (levelOrdinal2 == 6) {
                        saleSize = 2;
                    } else if (levelOrdinal2 == 7) {
                        saleSize = 4;
                    } else if (levelOrdinal2 == 9) {
                        saleSize = 5;
                    }
                    Preferences preferences10 = AppGlobals.purchasePrefs;
                    if (preferences10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    preferences10.putInt(Ordinals.ordinal(saleSize), "pro_sale_size");
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        // Visibility 0 means the finish screen is showing, and back then closes the activity.
        // Otherwise back acts like the close button and asks before stopping.
        if (((TimerFinishScreenView) findCachedView(R.id.timer_finish_screen)).getVisibility() == 0) {
            finish();
        } else {
            showCancelDialog();
        }
    }

    /**
     * Order matters here. The theme is applied before setContentView so the layout inflates with
     * its attributes. The timer data must exist before the step picker is filled. Listeners are
     * attached only after a Training arrives.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the window extend past the screen bounds, behind the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Preferences preferences = m_2.f;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        if (preferences.sharedPreferences.getBoolean("active_screen", false)) {
            // The screen is kept on only when the user enabled that setting.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AppTheme[] values = AppTheme.values();
        Preferences preferences2 = m_2.f;
        if (preferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The stored theme index selects the AppTheme; default 4 applies when none is saved.
        setTheme(values[preferences2.sharedPreferences.getInt("theme", 4)].getStyleResId());
        TypedValue typedValue = new TypedValue();
        // One TypedValue is reused, so each colour is copied out right after its resolve call.
        getTheme().resolveAttribute(R.attr.TimerStepTimeWorkout, typedValue, true);
        this.stepColors[0] = typedValue.data;
        getTheme().resolveAttribute(R.attr.TimerStepTimeRest, typedValue, true);
        this.stepColors[1] = typedValue.data;
        getTheme().resolveAttribute(R.attr.TimerStepTimePreparation, typedValue, true);
        this.stepColors[2] = typedValue.data;
        setContentView(R.layout.activity_timer);
        Training training = (Training) getIntent().getParcelableExtra("data");
        // Without a Training extra the layout stays inflated but no service starts and no controls
        // are wired.
        if (training == null) {
            return;
        }
        StepType stepType = StepType.REST;
        StepType stepType2 = StepType.PREPARATION;
        // Steps are built and the service started only when no timer runs; with a running service
        // the existing timer data is reused and the listener is not reassigned here.
        if (!TimerService.running) {
            TimerService.listener = this;
            ArrayList<TimerStepData> arrayList = new ArrayList<>();
            // An optional preparation step comes first, labelled cycle 1 of set 1; each step's
            // length is the setting in seconds times 1000.
            if (training.prepareTime > 0) {
                String string = getString(R.string.main_preparation);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.main_preparation)");
                arrayList.add(new TimerStepData(stepType2, string, 1, 1, training.prepareTime * 1000L));
            }
            // For each set and each cycle, a work step and a rest step are appended, each carrying
            // its cycle and set numbers, and zero-length parts are skipped.
            int i = training.sets;
            if (1 <= i) {
                int i2 = 1;
                while (true) {
                    int i3 = training.cycles;
                    if (1 <= i3) {
                        int i4 = 1;
                        while (true) {
                            if (training.workTime > 0) {
                                StepType stepType3 = StepType.WORK;
                                String string2 = getString(R.string.main_workout);
                                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.main_workout)");
                                arrayList.add(new TimerStepData(stepType3, string2, i4, i2, training.workTime * 1000L));
                            }
                            if (training.restTime > 0) {
                                String string3 = getString(R.string.main_rest);
                                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.main_rest)");
                                arrayList.add(new TimerStepData(stepType, string3, i4, i2, training.restTime * 1000L));
                            }
                            if (i4 == i3) {
                                break;
                            }
                            i4++;
                        }
                    }
                    // The trailing rest of a set is dropped when it is the last set or a set rest
                    // follows: 2 sets of 2 cycles without set rest give W R W R W R W.
                    if ((i2 == training.sets || training.setRestTime != 0) && training.restTime > 0) {
                        arrayList.remove(arrayList.size() - 1);
                    }
                    // A set rest is appended after every set, labelled with the last cycle number;
                    // the one after the final set is removed below.
                    if (training.setRestTime > 0) {
                        String string4 = getString(R.string.main_rest);
                        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.main_rest)");
                        arrayList.add(new TimerStepData(stepType, string4, training.cycles, i2, training.setRestTime * 1000L));
                    }
                    if (i2 == i) {
                        break;
                    }
                    i2++;
                }
            }
            if (training.setRestTime > 0) {
                arrayList.remove(arrayList.size() - 1);
            }
            // Cooldown is appended as a PREPARATION-type step, labelled with the last cycle and
            // set.
            if (training.cooldownTime > 0) {
                String string5 = getString(R.string.main_hitch);
                Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.main_hitch)");
                arrayList.add(new TimerStepData(stepType2, string5, training.cycles, training.sets, training.cooldownTime * 1000L));
            }
            // The training and its steps are published through TimerService's static field, and
            // the remaining time is computed before the service starts reading it.
            TimerService.timerData = new TimerProcessData(training, arrayList);
            TimerService.TimerControl.getTimerData().computeTimeLeft();
            Intent intent = new Intent(this, TimerService.class);
            // From API 26 the service is started as a foreground service through the compat
            // helper; older versions use startService.
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceCompat.startForegroundServiceCompat(this, intent);
            } else {
                startService(intent);
            }
        }
        ((ProgressBar) findCachedView(R.id.training_progress)).setMax(1000);
        ((ProgressBar) findCachedView(R.id.training_progress)).setProgress(0);
        ((TextView) findCachedView(R.id.training_name)).setText(training.name);
        ((TextView) findCachedView(R.id.training_name)).setTextSize(training.name.length() > 45 ? 20.0f : 24.0f);
        // The stored rank indexes Ranks._values() without a bounds check.
        TextView textView = (TextView) findCachedView(R.id.rank);
        int[] ranks = Ranks._values();
        Preferences preferences3 = m_2.f;
        if (preferences3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The stored rank index defaults to 10.
        int rankValue = ranks[preferences3.sharedPreferences.getInt("rank", 10)];
        // The hidden rank (11) shows no text, as on the main screen.
        textView.setText(rankValue == 11 ? "" : getString(Ranks.nameOf(rankValue)));
        ((TimerStepsPickerView) findCachedView(R.id.picker_steps)).setSteps(TimerService.TimerControl.getTimerData().steps);
        // Reacts to a step chosen in the picker. Choosing the active step does nothing. Otherwise
        // the index goes to the service when one is running, the background takes the chosen
        // step's type, and updateStepUi redraws from the timer data.
        final class ChangedStepListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                int intValue = ((Number) obj).intValue();
                if (TimerService.TimerControl.getTimerData().activeStepIndex != intValue) {
                    if (TimerService.running) {
                        TimerService instance = TimerService.instance;
                        if (instance != null) {
                            instance.goToStep(intValue);
                        }
                    }
                    ((TimerBgView) TimerActivity.this.findCachedView(R.id.timer_bg)).setStep(TimerService.TimerControl.getTimerData().steps.get(intValue).type);
                    TimerActivity.this.updateStepUi();
                }
                return Unit.INSTANCE;
            }

            public ChangedStepListener() {
                super(1);
            }
        }
        ((TimerStepsPickerView) findCachedView(R.id.picker_steps)).setChangedStepListener(new ChangedStepListener());
        ((ImageView) findCachedView(R.id.result_image_ok)).setVisibility(8);
        ((ImageView) findCachedView(R.id.result_image_cancel)).setVisibility(8);
        ((ImageView) findCachedView(R.id.button_lock)).setOnClickListener(new ActivityClickListener(this, 0));
        ((ImageView) findCachedView(R.id.button_close)).setOnClickListener(new ActivityTapListener(this, 0));
        ((ImageView) findCachedView(R.id.button_pause)).setOnClickListener(new ActivityClickListener(this, 1));
        ((LinearLayout) findCachedView(R.id.overlay_pause)).setOnClickListener(new ActivityTapListener(this, 1));
        ((TimerStepsPickerView) findCachedView(R.id.picker_steps)).post(new ActionRunnable(5, this));
        ((FrameLayout) findCachedView(R.id.content_container)).setOnClickListener(new ActivityTapListener(this, 2));
        ((TextView) findCachedView(R.id.time_step)).setOnClickListener(new ActivityClickListener(this, 2));
        // The lock picker gets both a click handler and a touch handler.
        findCachedView(R.id.picker_lock).setOnClickListener(new ActivityTapListener(this, 3));
        findCachedView(R.id.picker_lock).setOnTouchListener(new ActivityTouchListener(this));
        ((TimerProgressBarFullScreenView) findCachedView(R.id.progressbar_full_screen)).setVisibility(isDarkTheme() ? 8 : 0);
        ((TimerProgressBarPickerView) findCachedView(R.id.progressbar_picker)).setVisibility(isDarkTheme() ? 0 : 8);
        // Sets the controls for the initial unpaused, unlocked state.
        updatePauseControls();
    }

    @Override
    public void onDestroy() {
        // Leaving the screen ends a running workout, because the service is stopped before the
        // animators are cancelled.
        if (TimerService.running) {
            TimerService instance = TimerService.instance;
            if (instance != null) {
                instance.stopTimer();
            }
        }
        // The progress animators would run on for the rest of the workout and keep this screen.
        if (this.fullProgressAnimator != null) this.fullProgressAnimator.cancel();
        if (this.endOfStepAnimator != null) this.endOfStepAnimator.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        TimerFinishScreenView timerFinishScreenView = (TimerFinishScreenView) findCachedView(R.id.timer_finish_screen);
        // The finish screen's training is set only once it has been shown, so buttons are
        // refreshed on resume only after a finish or cancel.
        if (timerFinishScreenView.training != null) {
            timerFinishScreenView.updateButtons();
        }
    }

    public void showCancelDialog() {
        // While locked, no dialog opens; the lock animation plays instead, which also covers the
        // back button.
        if (this.locked) {
            ((WavesAnimationView) findCachedView(R.id.lock_animation)).startAnimator();
            return;
        }
        // Any earlier stop dialog is dismissed so only one stays open.
        ConfirmDialog confirmDialog = this.dialog;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        ConfirmDialog confirmDialog2 = new ConfirmDialog(this);
        confirmDialog2.setNegativeButton(R.string.main_cancel);
        confirmDialog2.setPositiveButton(R.string.settings_stop);
        confirmDialog2.setTitle(R.string.settings_stop_workout);
        confirmDialog2.setMessage(R.string.timer_results_not_saved);
        // The listener gets the dialog so it can dismiss it whatever the answer.
        confirmDialog2.onResult = new CancelConfirmListener(confirmDialog2, this);
        confirmDialog2.show();
        // Kept so showFinishScreen can dismiss it if the workout ends while it is open.
        this.dialog = confirmDialog2;
    }

    /**
     * Syncs controls with paused and locked. While paused, the pause button is INVISIBLE, the
     * overlay is shown and content is dimmed to 0.2. While locked, the lock picker is shown and
     * the pause button drops to 0.4 alpha.
     */
    public void updatePauseControls() {
        ((ImageView) findCachedView(R.id.button_pause)).setVisibility(this.paused ? 4 : 0);
        ((LinearLayout) findCachedView(R.id.overlay_pause)).setVisibility(this.paused ? 0 : 8);
        findCachedView(R.id.picker_lock).setVisibility(this.locked ? 0 : 8);
        ((LinearLayout) findCachedView(R.id.content_elements)).setAlpha(this.paused ? 0.2f : 1.0f);
        ((TextView) findCachedView(R.id.time_step)).setAlpha(this.paused ? 0.2f : 1.0f);
        ((ImageView) findCachedView(R.id.button_pause)).setAlpha(this.locked ? 0.4f : 1.0f);
        ((ImageView) findCachedView(R.id.button_lock)).setImageResource(this.locked ? R.drawable.ic_timer_lock_on : R.drawable.ic_timer_lock_off);
    }

    @Override
    public void onStepChanged() {
        // Service callback for a new step or tick; updateStepUi skips the redraw when nothing
        // changed.
        updateStepUi();
    }

    @Override
    public void setPaused(boolean paused) {
        // Repeating the current state returns early, so animators are never paused or resumed
        // twice.
        if (this.paused == paused) {
            return;
        }
        this.paused = paused;
        // pause and resume keep each animator's position, so progress continues from where it
        // stopped.
        ValueAnimator valueAnimator = this.fullProgressAnimator;
        if (valueAnimator != null) {
            if (this.paused) {
                valueAnimator.pause();
            } else {
                valueAnimator.resume();
            }
        }
        ValueAnimator valueAnimator2 = this.endOfStepAnimator;
        if (valueAnimator2 != null) {
            if (this.paused) {
                valueAnimator2.pause();
            } else {
                valueAnimator2.resume();
            }
        }
        // Only the visible bar is paused, matching the theme check in onCreate.
        if (!isDarkTheme()) {
            ((TimerProgressBarFullScreenView) findCachedView(R.id.progressbar_full_screen)).setPause(this.paused);
        } else {
            ((TimerProgressBarPickerView) findCachedView(R.id.progressbar_picker)).setPause(this.paused);
        }
        updatePauseControls();
    }
}
