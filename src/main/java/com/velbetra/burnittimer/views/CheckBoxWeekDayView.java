/*
 * Builds a week-day toggle row by inflating its layout into itself, labelling it from the first
 * styled attribute and starting the check box unchecked. The checked field and the on-screen check
 * box are kept in step by setChecked. Child views are fetched through findCachedView, so each id
 * is searched only until it is found. A click handler on the container and a Boolean callback are
 * held for the caller.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbetra.burnittimer.R;

import globals.AppGlobals;
import app.ui.ViewClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class CheckBoxWeekDayView extends LinearLayout {
    public boolean checked;
    public Function1<? super Boolean, Boolean> onChangedListener;
    public LinkedHashMap viewCache;

    /**
     * Inflation must come before the attribute read and the findCachedView calls, because those
     * child views exist only after inflate attaches the layout to this view.
     */
    public CheckBoxWeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap<Integer, View>();
        LayoutInflater.from(context).inflate(R.layout.view_checkbox_week_day, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxWeekDayView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…able.CheckBoxWeekDayView)");
        ((TextView) this.findCachedView(R.id.day_name)).setText(array.getString(0));
        ((CheckBox) this.findCachedView(R.id.checkbox)).setChecked(false);
        // The typed array is released only after its last read; it must not be read after recycle.
        array.recycle();
        ((LinearLayout) this.findCachedView(R.id.container)).setOnClickListener(new ViewClickListener(7, this));
    }

    // Looks up a child view by id and caches it
    public final View findCachedView(int id) {
        // Returns null when no child has the id. A hit is stored and misses are not, so a missing
        // id is searched again on every call, and stored entries are never removed.
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Updates both the stored flag and the visible check box so the two agree.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        ((CheckBox) this.findCachedView(R.id.checkbox)).setChecked(checked);
    }

    public final void setOnChangedListener(Function1<? super Boolean, Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onChangedListener = listener;
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
