// Stand-in for the carousel library's zoom listener (not served by any registry): items shrink as
// they move away from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    @Override
    public void transformChild(View child, float diff) {
        float scale = 1f - 0.25f * Math.min(Math.abs(diff), 1f);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
