/*
 * Displays one row of the steps picker: a name label and an image marking the active step. The
 * constructor inflates the row and hands clicks on its inner container to a ViewClickListener that
 * holds this view. setOnClickListener only stores the Function1 in onClickListener without
 * registering anything with Android, and setName and getName act directly on the label text.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ViewClickListener;

import com.velbetra.burnittimer.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import kotlin.Unit;

public final class TimerStepsPickerItemView extends LinearLayout {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public Function1<? super View, Unit> onClickListener;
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

    public TimerStepsPickerItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap();
        LayoutInflater.from(context).inflate(R.layout.view_timer_step_item, this, true);
        ((ConstraintLayout) findCachedView(R.id.container)).setOnClickListener(new ViewClickListener(11, this));
    }

    public final CharSequence getName() {
        return ((TextView) findCachedView(R.id.item_name)).getText();
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so an inactive row drops the marker from the layout.
     */
    public final void setActive(boolean active) {
        ((ImageView) findCachedView(R.id.image_active)).setVisibility(active ? 0 : 8);
    }

    public final void setName(CharSequence charSequence) {
        ((TextView) findCachedView(R.id.item_name)).setText(charSequence);
    }

    public final void setPast(boolean past) {
    }

    /**
     * Overloads View.setOnClickListener with a Function1 argument rather than replacing it, so the
     * container listener set in the constructor stays in place.
     */
    public final void setOnClickListener(Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A null listener fails the check above, so this field cannot be cleared through this
        // method.
        this.onClickListener = listener;
    }
}
