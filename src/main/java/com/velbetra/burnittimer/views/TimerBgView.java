/*
 * Draws the timer backdrop as three stacked images, one each for work, rest and preparation, and
 * switches between them by changing their alpha. The constructor inflates the layout, gathers the
 * images into stepViews and sets the starting alpha for the initial PREPARATION step. When the
 * saved theme is DarkImage, it gives all three the same drawable tinted by a theme colour. setStep
 * then fades between images by comparing the ordinals of the old and new StepType, and viewCache
 * saves repeated findViewById calls.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.m_2;

import com.velbetra.burnittimer.R;

import kotlin.jvm.internal.Intrinsics;

import themes.AppTheme;
import model.StepType;

import prefs.Preferences;

import java.util.LinkedHashMap;

public final class TimerBgView extends LinearLayout {
    public View[] stepViews;
    public StepType step;
    public LinkedHashMap viewCache;

    // Looks a view up by id once and keeps it in the cache.
    public final View findCachedView(int i) {
        View findViewById;
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        // A missing id is not stored, so null comes back and the next call searches again.
        if (view == null && (findViewById = findViewById(i)) != null) {
            linkedHashMap.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    public TimerBgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        StepType stepType;
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap();
        // Must be set before the alpha lines below, which read it: rest ends at 0, preparation at
        // 1, and bg_work keeps its layout alpha.
        this.step = StepType.PREPARATION;
        LayoutInflater.from(context).inflate(R.layout.view_timer_bg, this, true);
        ImageView imageView = (ImageView) findCachedView(R.id.bg_work);
        Intrinsics.checkNotNullExpressionValue(imageView, "bg_work");
        ImageView imageView2 = (ImageView) findCachedView(R.id.bg_rest);
        Intrinsics.checkNotNullExpressionValue(imageView2, "bg_rest");
        ImageView imageView3 = (ImageView) findCachedView(R.id.bg_preparation);
        Intrinsics.checkNotNullExpressionValue(imageView3, "bg_preparation");
        // setStep indexes this array by StepType ordinal, so the order work, rest, preparation has
        // to match the enum's order.
        this.stepViews = new View[]{imageView, imageView2, imageView3};
        ((ImageView) findCachedView(R.id.bg_rest)).setAlpha(this.step == StepType.REST ? 1.0f : 0.0f);
        ImageView imageView4 = (ImageView) findCachedView(R.id.bg_preparation);
        StepType stepType2 = this.step;
        stepType = StepType.PREPARATION;
        imageView4.setAlpha(stepType2 == stepType ? 1.0f : 0.0f);
        AppTheme[] themes = AppTheme.values();
        // Preferences must be initialised before this view is built, or the constructor throws.
        Preferences prefs = m_2.f;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The stored int, 4 when unset, indexes AppTheme.values(), so it must lie within the
        // enum's range.
        if (themes[prefs.sharedPreferences.getInt("theme", 4)] == AppTheme.DarkImage) {
            ((ImageView) findCachedView(R.id.bg_work)).setBackgroundResource(R.drawable.bg_timer_dark_image);
            ((ImageView) findCachedView(R.id.bg_rest)).setBackgroundResource(R.drawable.bg_timer_dark_image);
            ((ImageView) findCachedView(R.id.bg_preparation)).setBackgroundResource(R.drawable.bg_timer_dark_image);
            // One TypedValue serves all three lookups; each resolveAttribute overwrites data just
            // before it is read.
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.TimerBgWorkoutStart, typedValue, true);
            ((ImageView) findCachedView(R.id.bg_work)).setColorFilter(typedValue.data, PorterDuff.Mode.MULTIPLY);
            context.getTheme().resolveAttribute(R.attr.TimerBgRestStart, typedValue, true);
            ((ImageView) findCachedView(R.id.bg_rest)).setColorFilter(typedValue.data, PorterDuff.Mode.MULTIPLY);
            context.getTheme().resolveAttribute(R.attr.TimerBgPreparationStart, typedValue, true);
            ((ImageView) findCachedView(R.id.bg_preparation)).setColorFilter(typedValue.data, PorterDuff.Mode.MULTIPLY);
        }
    }

    public final void setStep(StepType stepType) {
        Intrinsics.checkNotNullParameter(stepType, "step");
        if (this.step == stepType) {
            return;
        }
        StepType stepType2 = stepType;
        int ordinal = stepType2.ordinal();
        StepType stepType3 = this.step;
        int ordinal2 = stepType3.ordinal();
        this.stepViews[ordinal].clearAnimation();
        this.stepViews[ordinal2].clearAnimation();
        // Moving to a lower ordinal shows the target at once and fades the old image out; moving
        // higher only fades the target in over what is there. Example: PREPARATION (2) to work (0)
        // sets work to 1 and fades preparation to 0.
        if (ordinal < ordinal2) {
            // Rest can still be at alpha 1 from earlier upward fades, as in work, then rest, then
            // preparation, so it is cleared when neither side of this switch is rest.
            if (ordinal != 1 && ordinal2 != 1) {
                this.stepViews[1].setAlpha(0.0f);
            }
            this.stepViews[ordinal].setAlpha(1.0f);
            this.stepViews[ordinal2].animate().alpha(0.0f);
        } else {
            this.stepViews[ordinal].animate().alpha(1.0f);
        }
        this.step = stepType2;
    }
}
