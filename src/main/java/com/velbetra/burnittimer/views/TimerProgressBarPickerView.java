/*
 * Shows a single progress bar whose background and fill colours depend on the timer step. The
 * constructor resolves six colours from the current theme into containerColors and progressColors,
 * both indexed 0 for workout, 1 for rest and 2 for preparation. It then paints the bar with index
 * 2 to match the starting step PREPARATION. setPause keeps the paused flag and pauses or resumes
 * the animator when one exists; no code here changes step or animator after construction.
 */
package com.velbetra.burnittimer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbetra.burnittimer.R;

import kotlin.jvm.internal.Intrinsics;

import model.StepType;

import java.util.LinkedHashMap;

public final class TimerProgressBarPickerView extends LinearLayout {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public ValueAnimator animator;
    public boolean paused;
    /**
     * The constructor's use of colour index 2 relies on this starting value.
     */
    public StepType step = StepType.PREPARATION;
    public final int[] containerColors;
    public final int[] progressColors;
    public LinkedHashMap viewCache;

    // Looks a view up by id once and keeps it in the cache.
    public final View findCachedView(int i) {
        View findViewById;
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        if (view == null && (findViewById = findViewById(i)) != null) {
            linkedHashMap.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    public TimerProgressBarPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap();
        this.containerColors = new int[3];
        this.progressColors = new int[3];
        LayoutInflater.from(context).inflate(R.layout.view_timer_progressbar_picker, this, true);
        // One TypedValue is reused for all six lookups; each value is copied out before the next
        // call overwrites it.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.TimerStepWorkoutProgressBarBg, typedValue, true);
        this.containerColors[0] = typedValue.data;
        context.getTheme().resolveAttribute(R.attr.TimerStepRestProgressBarBg, typedValue, true);
        this.containerColors[1] = typedValue.data;
        context.getTheme().resolveAttribute(R.attr.TimerStepPreparationProgressBarBg, typedValue, true);
        this.containerColors[2] = typedValue.data;
        context.getTheme().resolveAttribute(R.attr.TimerStepWorkoutProgressBarProgress, typedValue, true);
        this.progressColors[0] = typedValue.data;
        context.getTheme().resolveAttribute(R.attr.TimerStepRestProgressBarProgress, typedValue, true);
        this.progressColors[1] = typedValue.data;
        context.getTheme().resolveAttribute(R.attr.TimerStepPreparationProgressBarProgress, typedValue, true);
        this.progressColors[2] = typedValue.data;
        ((FrameLayout) findCachedView(R.id.container)).setBackgroundColor(this.containerColors[2]);
        ((ImageView) findCachedView(R.id.progress)).setBackgroundColor(this.progressColors[2]);
    }

    public final void setPause(boolean paused) {
        // The same value again returns early and leaves the animator alone.
        if (this.paused == paused) {
            return;
        }
        // Stored even when there is no animator, so a pause requested first is only remembered in
        // the flag.
        this.paused = paused;
        ValueAnimator animator = this.animator;
        if (animator == null) {
            return;
        }
        if (paused) {
            // Cannot trigger, because a null animator has already returned above.
            if (animator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("anim");
                throw null;
            }
            animator.pause();
        } else {
            if (animator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("anim");
                throw null;
            }
            // resume continues the animation from where pause stopped it.
            animator.resume();
        }
    }
}
