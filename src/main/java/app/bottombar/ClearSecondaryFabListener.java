package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the bar's menu animator back to null when the animation ends.
 */
public final class ClearSecondaryFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ClearSecondaryFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ClearFabListener.clear(bar, "menuAnimator");
    }
}
