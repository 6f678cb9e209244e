/*
 * Shows a full-screen progress backdrop made of three stacked images for workout, rest and
 * preparation, kept in stepViews in that order. The constructor leaves only the workout image
 * opaque. setPause records the paused flag and pauses or resumes the animator field when one has
 * been set; nothing in the class assigns animator or stepIndex.
 */
package com.velbetra.burnittimer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbetra.burnittimer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class TimerProgressBarFullScreenView extends LinearLayout {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public ValueAnimator animator;
    public int stepIndex;
    public boolean paused;
    public LinkedHashMap viewCache;
    public View[] stepViews;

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

    public TimerProgressBarFullScreenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap();
        LayoutInflater.from(context).inflate(R.layout.view_timer_progressbar_fullscreen, this, true);
        ImageView imageView = (ImageView) findCachedView(R.id.progress_workout);
        Intrinsics.checkNotNullExpressionValue(imageView, "progress_workout");
        ImageView imageView2 = (ImageView) findCachedView(R.id.progress_rest);
        Intrinsics.checkNotNullExpressionValue(imageView2, "progress_rest");
        ImageView imageView3 = (ImageView) findCachedView(R.id.progress_preparation);
        Intrinsics.checkNotNullExpressionValue(imageView3, "progress_preparation");
        this.stepViews = new View[]{imageView, imageView2, imageView3};
        ((ImageView) findCachedView(R.id.progress_workout)).setAlpha(1.0f);
        ((ImageView) findCachedView(R.id.progress_rest)).setAlpha(0.0f);
        ((ImageView) findCachedView(R.id.progress_preparation)).setAlpha(0.0f);
    }

    public final void setPause(boolean paused) {
        // A repeated call with the same value returns without touching the animator.
        if (this.paused == paused) {
            return;
        }
        // The flag is stored before the null check, so a pause asked for while there is no
        // animator is only recorded here, and an animator set later is not paused by this method.
        this.paused = paused;
        ValueAnimator animator = this.animator;
        if (animator == null) {
            return;
        }
        if (paused) {
            // These checks never fire, since a null animator already returned above.
            if (animator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("anim");
                throw null;
            }
            // ValueAnimator.pause keeps the current position, and resume continues from it.
            animator.pause();
        } else {
            if (animator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("anim");
                throw null;
            }
            animator.resume();
        }
    }
}
