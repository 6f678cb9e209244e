package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the bar's S field to null when the animation ends.
 */
public final class ClearFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ClearFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.S = null;
    }
}
