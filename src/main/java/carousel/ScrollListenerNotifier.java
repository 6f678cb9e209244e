package carousel;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScrollListenerNotifier implements Runnable {
    public final CarouselLayoutManager manager;

    /**
     * The int argument is ignored.
     */
    public ScrollListenerNotifier(CarouselLayoutManager carouselLayoutManager, int i) {
        manager = carouselLayoutManager;
    }

    @Override
    public final void run() {
        // Iterates the live list. A listener that adds or removes entries during a() makes the
        // ArrayList iterator throw ConcurrentModificationException.
        Iterator<CarouselLayoutManager.d_2> it = ((ArrayList<CarouselLayoutManager.d_2>) manager.x).iterator();
        while (it.hasNext()) {
            it.next().a();
        }
    }
}
