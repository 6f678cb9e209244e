// Stand-in for the swipe-menu row of com.tubb.smrv, which no registry serves: the first child is
// the menu behind, the last the content on top; a swipe to the left slides the content to show
// the menu, a swipe to the right or a tap on the open row slides it back.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeHorizontalMenuLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private boolean open;

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Children are picked by order here, last as content and first as menu, whereas the library
     * finds them by their smContentView, smMenuViewLeft and smMenuViewRight ids and can have a
     * menu on either side.
     */
    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null) return false;
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float start = open ? -menuWidth() : 0;
                content.setTranslationX(Math.max(-menuWidth(), Math.min(0, start + dx)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                open = Math.abs(dx) > touchSlop && dx < 0;
                content.animate().translationX(open ? -menuWidth() : 0).setDuration(150).start();
                return true;
            default:
                return false;
        }
    }
}
