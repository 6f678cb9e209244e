/*
 * Supplies the smooth-scroll distance used when a carousel scrolls to a view. Each axis method
 * multiplies the layout manager's scroll direction for that view's adapter position by the scroll
 * item size. It returns 0 when the layout manager cannot scroll along that axis.
 */
package carousel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public final class CarouselScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        layoutManager = carouselLayoutManager;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        if (!layoutManager.canScrollHorizontally()) {
            return 0;
        }
        // The product is rounded, so a direction of 1.5 with an item size of 200 gives 300.
        return Math.round(layoutManager.getScrollDirection(layoutManager.getPosition(view)) * layoutManager.getScrollItemSize());
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        if (!layoutManager.canScrollVertically()) {
            return 0;
        }
        return Math.round(layoutManager.getScrollDirection(layoutManager.getPosition(view)) * layoutManager.getScrollItemSize());
    }
}
