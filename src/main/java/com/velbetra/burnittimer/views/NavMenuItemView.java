/*
 * Draws one navigation entry as an icon and a title. It is coloured with the theme's accent when
 * active and with the default elements colour otherwise. Both colours are resolved once in the
 * constructor, and setActive applies one of them to the title text and, through a SRC_IN filter,
 * to the icon. A click listener is set on the content container, and a separate no-argument
 * callback is stored through setOnClickListener.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbetra.burnittimer.R;

import globals.AppGlobals;
import app.ui.DispatchClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class NavMenuItemView extends LinearLayout {
    public static final int DEFAULT_INDEX;
    public final int activeColor;
    public boolean active;
    public Function0<Unit> clickListener;
    public final int inactiveColor;
    public LinkedHashMap viewCache;

    static {
        DEFAULT_INDEX = 0;
    }

    public NavMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap<Integer, View>();
        LayoutInflater.from(context).inflate(R.layout.view_nav_munu_item, this, true);
        // One TypedValue serves both lookups, so each data field is copied out before the next
        // resolveAttribute overwrites it.
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, tv, true);
        this.activeColor = tv.data;
        context.getTheme().resolveAttribute(R.attr.ColorDefaultElements, tv, true);
        this.inactiveColor = tv.data;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavMenuItemView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…tyleable.NavMenuItemView)");
        ((TextView) findCachedView(R.id.title)).setText(array.getString(1));
        ((ImageView) findCachedView(R.id.icon)).setImageResource(array.getResourceId(0, 0));
        // The constructor never calls setActive, so neither colour is applied until the caller
        // sets a state.
        array.recycle();
        ((LinearLayout) findCachedView(R.id.content_container)).setOnClickListener(new DispatchClickListener(7, this));
    }

    // Looks up a child view by id and caches it
    public final View findCachedView(int id) {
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

    public final void setActive(boolean value) {
        this.active = value;
        int color = value ? this.activeColor : this.inactiveColor;
        ((TextView) findCachedView(R.id.title)).setTextColor(color);
        ((ImageView) findCachedView(R.id.icon)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Because this takes a Function0, it overloads View.setOnClickListener rather than overriding
     * it. The framework listener is left in place.
     */
    public final void setOnClickListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.clickListener = listener;
    }
}
