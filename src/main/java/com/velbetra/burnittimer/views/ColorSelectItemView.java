/*
 * Shows one colour swatch whose colour is picked by a styled index into ThemeColors.colors and
 * tints the circle image with it. Selection is shown by a second image. The index is fixed at
 * construction, and active changes only through setActive, which shows or removes view_active. A
 * click listener is attached to the whole item, and an Integer callback is stored for the caller.
 * Child views are resolved through findCachedView.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velbetra.burnittimer.R;

import globals.AppGlobals;
import theme.ThemeColors;
import app.ui.DispatchClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ColorSelectItemView extends FrameLayout {
    public static final int DEFAULT_INDEX;
    public boolean active;
    public final int index;
    public Function1<? super Integer, Unit> onActivedListener;
    public LinkedHashMap viewCache;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The layout is inflated first so that view_circle exists for the lookup below.
     */
    public ColorSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap<Integer, View>();
        LayoutInflater.from(context).inflate(R.layout.dialog_color_select_item, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorSelectItemView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…able.ColorSelectItemView)");
        // Attribute 1 is copied into index before recycling and defaults to 0. It must be a valid
        // position in ThemeColors.colors, or the colour lookup below throws
        // ArrayIndexOutOfBoundsException.
        this.index = array.getInt(1, 0);
        array.recycle();
        ImageView imageView = (ImageView) findCachedView(R.id.view_circle);
        Integer[] colors = ThemeColors.colors;
        // Each ThemeColors entry is a colour resource id that ContextCompat.getColor turns into a
        // colour int. SRC_IN then paints only the circle's non-transparent pixels with that
        // colour.
        imageView.setColorFilter(ContextCompat.getColor(context, ThemeColors.colors[this.index].intValue()), PorterDuff.Mode.SRC_IN);
        setOnClickListener(new DispatchClickListener(6, this));
    }

    // Looks up a child view by id and caches it
    public final View findCachedView(int id) {
        // Returns null when no child has the id. Only hits are cached, and entries are kept for
        // the life of this view.
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getActive() {
        return this.active;
    }

    /**
     * 0 (VISIBLE) shows the marker and 8 (GONE) removes it from layout. The constructor does not
     * call this, so the marker starts as the layout defines it.
     */
    public final void setActive(boolean value) {
        this.active = value;
        ((ImageView) findCachedView(R.id.view_active)).setVisibility(value ? 0 : 8);
    }

    public final void setOnActivedListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onActivedListener = listener;
    }
}
