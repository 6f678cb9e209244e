/*
 * Shows a vertical, snapping list of step names for picking a timer step. The constructor reads a
 * padding size and a scale from XML attributes, builds a StepsPickerAdapter over stepNames with
 * selections forwarded through PickerForwardListener, pads the RecyclerView, attaches a
 * LinearSnapHelper and sets the container height from the same numbers. setSteps refills stepNames
 * from step data and resets the selection to the first entry; setActiveIndex moves the selection;
 * changedStepListener is only stored here.
 */
package com.velbetra.burnittimer.views;

import globals.AppGlobals;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.picker.StepsPickerAdapter;
import app.timer.animation.ClickAction;
import app.timer.data.TimerStepData;
import app.ui2.ConsumeTouchListener;
import app.ui2.PickerForwardListener;

import com.velbetra.burnittimer.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;

public final class TimerStepsPickerView extends LinearLayout {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public Function1<? super Integer, Unit> changedStepListener;
    public LinkedHashMap viewCache;
    public final StepsPickerAdapter adapter;
    public final ArrayList<String> stepNames = new ArrayList<>();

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

    public TimerStepsPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap();
        LayoutInflater.from(context).inflate(R.layout.view_timer_steps_picker, this, true);
        // Both listeners are set on this outer view, not on the list inside it.
        setOnClickListener(new ClickAction(1));
        setOnTouchListener(new ConsumeTouchListener());
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TimerStepsPickerView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…ble.TimerStepsPickerView)");
        // Attribute index 1 is the scale used for the container height, 1.0 when absent.
        float f = obtainStyledAttributes.getFloat(1, 1.0f);
        // getDimension already gives px. Only the default is in unit 1, COMPLEX_UNIT_DIP, so 40 at
        // density 2.0 gives 80 px. The container height is padding * 2 + padding * scale, so 80 px
        // and scale 1.0 give 240 px.
        final int applyDimension = (int) obtainStyledAttributes.getDimension(0, TypedValue.applyDimension(1, 40.0f, getResources().getDisplayMetrics()));
        // Both attributes are read before recycle, since the TypedArray must not be used once it
        // is returned.
        obtainStyledAttributes.recycle();
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
        // The adapter gets the stepNames object itself, so setSteps can edit that list in place
        // and only has to notify the adapter.
        this.adapter = new StepsPickerAdapter(this.stepNames, recyclerView);
        this.adapter.selectionListener = new PickerForwardListener(this);
        ((RecyclerView) findCachedView(R.id.recycler)).setAdapter(this.adapter);
        ((RecyclerView) findCachedView(R.id.recycler)).setPadding(0, applyDimension, 0, applyDimension);
        // Attach a snap helper so the list settles on a single step.
        SnapHelper snapHelper = new LinearSnapHelper();
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recycler);
        snapHelper.attachToRecyclerView(recyclerView2);
        ((LinearLayout) findCachedView(R.id.container)).getLayoutParams().height = (int) ((applyDimension * 2) + (applyDimension * f));
    }

    public final void setActiveIndex(int i) {
        this.adapter.setSelectedPosition(i);
    }

    public final void setChangedStepListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.changedStepListener = listener;
    }

    public final void setSteps(ArrayList<TimerStepData> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "steps");
        // Old names are dropped first, so an empty steps list leaves the picker empty.
        this.stepNames.clear();
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        for (TimerStepData timerStepData : arrayList) {
            // Names are added in the order of the steps, so list positions match step indexes.
            arrayList2.add(Boolean.valueOf(this.stepNames.add(timerStepData.name)));
        }
        this.adapter.notifyDataSetChanged();
        // Each refill moves the selection back to position 0.
        this.adapter.setSelectedPosition(0);
    }
}
