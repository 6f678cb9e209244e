/*
 * Lays out a vertical picker list in which each visible row is scaled and faded by its distance
 * from the nearer top or bottom edge, and reports the adapter position nearest the middle once
 * scrolling stops. The constructor installs the manager on the given RecyclerView. Every scroll
 * step and every layout pass reapply the scale and alpha. The idle callback compares its result
 * with selectedIndex, so the listener hears only about changes.
 */
package com.velbetra.burnittimer.adapters.time_steps_picker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TimerStepsPickerLayoutManager extends LinearLayoutManager {

    public final RecyclerView recyclerView;
    public final Function1<Integer, Unit> stepListener;
    /**
     * Last position found on idle, or -1 before any idle and when no child qualified; starting at
     * -1 lets the first settled position always be reported.
     */
    public int selectedIndex;

    public TimerStepsPickerLayoutManager(RecyclerView recyclerView, Function1<Integer, Unit> stepListener) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.stepListener = stepListener;
        recyclerView.setLayoutManager(this);
        selectedIndex = -1;
    }

    /**
     * Rows touching an edge keep scale and alpha 1 and grow toward the middle. A row partly above
     * the top goes negative: top -100 in a list 1000 high gives ratio -0.2, scale 0.8 and alpha 1
     * - 0.6 = 0.4, because negative ratios are tripled for alpha only.
     */
    public final void applyScaleAndAlpha() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                // distance of the child to the nearer horizontal edge
                float distance = getDecoratedTop(child);
                float distanceToEnd = (float) getHeight() - (float) getDecoratedBottom(child);
                if (distance > distanceToEnd) {
                    distance = distanceToEnd;
                }
                // getHeight() / 2 is worked out before the float conversion. With o = 1000 and distance
                // 250, ratio is 0.5 and scale is 1.5.
                float halfWidth = getHeight() / 2;
                float ratio = distance / halfWidth;
                if (ratio > 0) {
                    ratio *= 1.0f;
                }
                float base = 1;
                float scale = base + ratio;
                float alphaOffset = (ratio >= 0.0f ? 1 : 3) * ratio;
                child.setAlpha(base + alphaOffset);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so frames while dragging or settling are
        // ignored.
        if (state == 0) {
            // once scrolling stops, report the child closest to the vertical center
            int halfHeight = (recyclerView.getBottom() - recyclerView.getTop()) / 2;
            int center = halfHeight + recyclerView.getTop();
            // Starting at the list height means a child whose center is that far or farther from
            // the middle is never chosen; the strict < keeps the earlier child on a tie.
            int minDistance = recyclerView.getHeight();
            int childCount = this.recyclerView.getChildCount();
            int closestPosition = -1;
            for (int i = 0; i < childCount; i++) {
                View childAt = this.recyclerView.getChildAt(i);
                int childCenter = (getDecoratedTop(childAt) + (getDecoratedBottom(childAt) - getDecoratedTop(childAt)) / 2);
                int distance = Math.abs(childCenter - center);
                if (distance < minDistance) {
                    this.recyclerView.getClass();
                    RecyclerView.ViewHolder viewHolder = this.recyclerView.getChildViewHolder(childAt);
                    // getAdapterPosition gives -1 for a holder with no bound position; that value
                    // is kept here and filtered out before the listener is called.
                    closestPosition = viewHolder != null ? viewHolder.getAdapterPosition() : -1;
                    minDistance = distance;
                }
            }
            if (closestPosition != -1 && selectedIndex != closestPosition) {
                this.stepListener.invoke(closestPosition);
            }
            this.selectedIndex = closestPosition;
        }
    }

    @Override
    public final int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Orientation 1 is LinearLayoutManager.VERTICAL; in any other orientation nothing scrolls
        // and 0 is returned.
        if (getOrientation() == 1) {
            int scrolled = super.scrollVerticallyBy(delta, recycler, state);
            this.applyScaleAndAlpha();
            return scrolled;
        }
        return 0;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        super.onLayoutChildren(recycler, state);
        // Reapplying after layout styles rows that appear without any scroll, as on the first pass
        // or after the data changes.
        this.applyScaleAndAlpha();
    }
}
