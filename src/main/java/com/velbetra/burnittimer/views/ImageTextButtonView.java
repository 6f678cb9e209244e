/*
 * Combines an image and a label into one button-like row. Each part is set from an optional styled
 * attribute: image resource, tint, text colour, text size, image size and text. Setters let
 * callers change the same parts later. The variants that take a resource id resolve the colour
 * through ContextCompat and then call the int versions. Views are resolved through findCachedView,
 * which caches each hit.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbetra.burnittimer.R;

import globals.AppGlobals;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ImageTextButtonView extends LinearLayout {
    public LinkedHashMap viewCache;

    public ImageTextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap<Integer, View>();
        LayoutInflater.from(context).inflate(R.layout.view_image_text_button, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButtonView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…able.ImageTextButtonView)");
        // Each attribute is applied only when the XML sets it, so the inflated layout's own image,
        // tint, colour and sizes otherwise stay unchanged.
        if (array.hasValue(0)) {
            this.setImageResource(array.getResourceId(0, 17170445));
        }

        if (array.hasValue(2)) {
            this.setDrawableTintColor(array.getColor(2, 0));
        }

        if (array.hasValue(4)) {
            this.setTextColor(array.getColor(4, -16777216));
        }

        // The size is read as whole pixels and applied with unit 0, which is raw pixels, so
        // density is not applied a second time.
        if (array.hasValue(5)) {
            ((TextView) this.findCachedView(R.id.view_text)).setTextSize(0, array.getDimensionPixelSize(5, 14));
        }

        if (array.hasValue(1)) {
            // The same pixel size is written into the image's width and height, making it square.
            // The LayoutParams object is changed in place.
            int imageSize = array.getDimensionPixelSize(1, 0);
            ViewGroup.LayoutParams imageParams = ((ImageView) this.findCachedView(R.id.view_image)).getLayoutParams();
            imageParams.width = imageSize;
            ((ImageView) this.findCachedView(R.id.view_image)).getLayoutParams().height = imageSize;
        }

        ((TextView) this.findCachedView(R.id.view_text)).setText(array.getString(3));
        // The text is set even when attribute 3 is absent. In that case getString returns null and
        // the label is left empty.
        array.recycle();
    }

    // Looks up a child view by id and caches it
    public final View findCachedView(int id) {
        // Returns null when no child has the id. Only hits are cached, and entries are never
        // removed.
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Reads back the label and converts whatever CharSequence it holds into a String.
     */
    public final String getText() {
        return ((TextView) this.findCachedView(R.id.view_text)).getText().toString();
    }

    /**
     * SRC_IN keeps the image's shape and replaces its colours with the given one. Each call
     * replaces the previous filter.
     */
    public final void setDrawableTintColor(int color) {
        ((ImageView) this.findCachedView(R.id.view_image)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public final void setDrawableTintResource(int colorResId) {
        this.setDrawableTintColor(ContextCompat.getColor(this.getContext(), colorResId));
    }

    public final void setImageDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        ((ImageView) this.findCachedView(R.id.view_image)).setImageDrawable(drawable);
    }

    public final void setImageResource(int resId) {
        ((ImageView) this.findCachedView(R.id.view_image)).setImageResource(resId);
    }

    public final void setText(String text) {
        ((TextView) this.findCachedView(R.id.view_text)).setText(text);
    }

    public final void setTextColor(int color) {
        ((TextView) this.findCachedView(R.id.view_text)).setTextColor(color);
    }

    public final void setTextColorResource(int colorResId) {
        this.setTextColor(ContextCompat.getColor(this.getContext(), colorResId));
    }

    public final void setTextResource(int resId) {
        ((TextView) this.findCachedView(R.id.view_text)).setText(resId);
    }
}
