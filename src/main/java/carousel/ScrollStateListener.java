package carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    /**
     * True means no drag or fling has been seen since the last snap, so an idle state alone does
     * not trigger a snap.
     */
    public boolean snapPending = true;

    // Once scrolling settles (state 0) after a drag or fling (1 or 2), scrolls to center the nearest item.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager resets the flag, so a later switch back does not snap on the
        // first idle.
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            snapPending = true;
            return;
        }
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
        // Runs before the check for states 1 and 2, so the same call never both snaps and re-arms.
        if (!snapPending && i == 0) {
            int round = Math.round(carouselLayoutManager.getCurrentScrollPosition());
            // For example, a position of 2.6 rounds to 3; with an item size of 100 and an offset of 250, the scroll
            // distance is 50.
            int H0 = (carouselLayoutManager.getScrollItemSize() * round) - carouselLayoutManager.getScrollOffset();
            if (carouselLayoutManager.getOrientation() == 0) {
                recyclerView.smoothScrollBy(H0, 0);
            } else {
                recyclerView.smoothScrollBy(0, H0);
            }
            snapPending = true;
        }
        if (1 == i || 2 == i) {
            snapPending = false;
        }
    }
}
