/*
 * Covers the screen area it occupies with a spinner that runs only while the overlay is shown. The
 * overlay starts gone. show makes it visible and starts a shared looping animation on the spinner
 * image. hide makes it gone again and clears that animation. The spinner view is looked up once
 * and then cached.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velbetra.burnittimer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class LoadingOverlay extends FrameLayout {
    public final Animation spinAnimation;
    public LinkedHashMap viewCache;

    public LoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap<Integer, View>();
        LayoutInflater.from(context).inflate(R.layout.loading_overlay, this, true);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_spinner);
        Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(context, R.anim.loading_spinner)");
        // One animation object is loaded here and reused by every show, so repeated show and hide
        // cycles never load it again.
        this.spinAnimation = animation;
        // The spin repeats until hide clears it.
        this.spinAnimation.setRepeatCount(Animation.INFINITE);
        // 8 is View.GONE, so the overlay takes no space until show is called.
        this.setVisibility(8);
    }

    // Looks up the spinner view and caches it
    public final View findSpinner() {
        // The boxed spinner id is the cache key. If the spinner is missing, null is returned and
        // the lookup is repeated on the next call.
        LinkedHashMap cache = this.viewCache;
        Integer spinnerId = R.id.spinner;
        View view = (View) cache.get(spinnerId);
        if (view == null) {
            view = this.findViewById(R.id.spinner);
            if (view != null) {
                cache.put(spinnerId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void hide() {
        this.setVisibility(8);
        ((ImageView) this.findSpinner()).clearAnimation();
    }

    public final void show() {
        this.setVisibility(0);
        ((ImageView) this.findSpinner()).startAnimation(this.spinAnimation);
    }
}
