// Stand-in for the carousel layout manager of com.azoft.carousellayoutmanager, which no registry
// serves: a horizontal list that tracks its scroll offset and lets a post-layout listener shape
// each item by its distance from the centre. Only the members the app calls.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {
    /** Shapes one item; diff is its distance from the centre, in items. */
    public interface PostLayoutListener {
        void transformChild(View child, float diff);
    }

    /** Told when another item comes to the centre. */
    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    /**
     * Nothing in this stub ever calls these listeners, unlike the library, which tells them when
     * the centre item changes.
     */
    public final java.util.List<OnCenterItemSelectionListener> centerItemListeners = new java.util.ArrayList<>();
    private PostLayoutListener postLayoutListener;
    private int scrollOffset;

    public CarouselLayoutManager(int orientation) {
        // Items are laid out from the start edge as in a plain linear list, whereas the library
        // keeps the current item centred.
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener listener) {
        postLayoutListener = listener;
        requestLayout();
    }

    /** The width (or height) of one item. */
    public int getScrollItemSize() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) return 0;
        return getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
    }

    /** How far the list has scrolled, in pixels. */
    public int getScrollOffset() {
        return scrollOffset;
    }

    /** The scroll position in items: 2.5 is half way between the third and fourth item. */
    public float getCurrentScrollPosition() {
        int size = getScrollItemSize();
        return size == 0 ? 0f : (float) scrollOffset / size;
    }

    /** How many items the list must move to bring the given position to the centre. */
    public float getScrollDirection(int targetPosition) {
        return getCurrentScrollPosition() - targetPosition;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            int position = getPosition(first);
            scrollOffset = position * getScrollItemSize() - (getOrientation() == HORIZONTAL ? getDecoratedLeft(first) : getDecoratedTop(first));
        }
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scrollOffset += scrolled;
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scrollOffset += scrolled;
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        int size = getScrollItemSize();
        if (postLayoutListener == null || size == 0) return;
        boolean horizontal = getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            postLayoutListener.transformChild(child, (childCentre - centre) / size);
        }
    }
}
