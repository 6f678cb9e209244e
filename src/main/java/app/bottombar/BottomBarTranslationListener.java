/*
 * When a bottom app bar animation ends without being cancelled, this listener moves the bar's
 * action menu sideways. It scans the bar's children for those whose toolbar gravity is start,
 * takes their furthest edge, and shifts the menu by the distance from its leading edge to that
 * point. The shift applies only when the stored gravity is CENTER_HORIZONTAL and the animate flag
 * is set; otherwise the translation is reset to 0. Animator reports cancel before end, so the flag
 * set in onAnimationCancel skips the end work.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.WeakHashMap;

public final class BottomBarTranslationListener extends AnimatorListenerAdapter {
    /**
     * Set once on cancel and never cleared, so an instance serves a single animation run.
     */
    public boolean cancelled;
    public final BottomAppBar bar;
    public final ActionMenuView actionMenu;
    public final int gravity;
    public final boolean animateTranslation;

    public BottomBarTranslationListener(BottomAppBar bar, ActionMenuView actionMenu, int gravity,
            boolean animateTranslation) {
        this.bar = bar;
        this.actionMenu = actionMenu;
        this.gravity = gravity;
        this.animateTranslation = animateTranslation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            BottomAppBar bab = bar;
            ActionMenuView amv = actionMenu;
            int layoutAlignment = gravity;
            boolean animate = animateTranslation;
            boolean isRtl = ViewCompat.getLayoutDirection(bab) == View.LAYOUT_DIRECTION_RTL;
            // Start point used when no child has start gravity: the bar's left edge in LTR, its
            // measured width in RTL.
            int dstLeftEdge = isRtl ? bab.getMeasuredWidth() : 0;
            for (int i = 0; i < bab.getChildCount(); i++) {
                View v = bab.getChildAt(i);
                boolean leftAligned =
                        v.getLayoutParams() instanceof Toolbar.LayoutParams
                                && (((Toolbar.LayoutParams) v.getLayoutParams()).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
                                == Gravity.START;
                if (leftAligned) {
                    // Collects the furthest edge among children with start gravity. That is the
                    // rightmost right edge in LTR and the leftmost left edge in RTL.
                    dstLeftEdge = isRtl ? Math.min(dstLeftEdge, v.getLeft()) : Math.max(dstLeftEdge, v.getRight());
                }
            }
            // Example in LTR: a start child ends at x=200 and the menu's left is 880, so toX is
            // 200-880=-680 and the menu slides left next to that child. In RTL the menu's right
            // edge is aligned instead.
            final float toX = dstLeftEdge - (isRtl ? amv.getRight() : amv.getLeft());
            amv.setTranslationX((layoutAlignment == Gravity.CENTER_HORIZONTAL && animate)
                    ? toX : 0);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }
}
