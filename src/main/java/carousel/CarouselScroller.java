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
    public final int f(View view, int i) {
        if (!layoutManager.d()) {
            return 0;
        }
        return Math.round(layoutManager.G0(RecyclerView.LayoutManager.H(view)) * layoutManager.H0());
    }

    @Override
    public final int g(View view, int i) {
        if (!layoutManager.e()) {
            return 0;
        }
        return Math.round(layoutManager.G0(RecyclerView.LayoutManager.H(view)) * layoutManager.H0());
    }
}
