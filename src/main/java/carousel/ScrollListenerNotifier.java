package carousel;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScrollListenerNotifier implements Runnable {
    public final CarouselLayoutManager manager;

    /** The position now at the centre, handed to each listener. */
    public final int position;

    public ScrollListenerNotifier(CarouselLayoutManager carouselLayoutManager, int i) {
        manager = carouselLayoutManager;
        position = i;
    }

    @Override
    public final void run() {
        // Iterates the live list. A listener that adds or removes entries during onCenterItemChanged makes the
        // ArrayList iterator throw ConcurrentModificationException.
        Iterator<CarouselLayoutManager.OnCenterItemSelectionListener> it = manager.centerItemListeners.iterator();
        while (it.hasNext()) {
            it.next().onCenterItemChanged(position);
        }
    }
}
