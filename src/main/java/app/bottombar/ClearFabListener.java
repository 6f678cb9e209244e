package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.lang.reflect.Field;

/**
 * Sets the bar's mode animator to null when the animation ends.
 */
public final class ClearFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ClearFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        clear(bar, "modeAnimator");
    }

    // The bar's animators are private in the library: set by their names there.
    static void clear(BottomAppBar bar, String animator) {
        try {
            Field field = BottomAppBar.class.getDeclaredField(animator);
            field.setAccessible(true);
            field.set(bar, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
