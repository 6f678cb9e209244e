/*
 * Shows one editable setting as an icon, a title and a value. The value is either a plain number
 * or a count of seconds formatted as [hh:]mm:ss. Styled attributes fix the type, the icon and a
 * noZero flag at construction. setValue then stores the value and rewrites the text, changing the
 * text size when the time string grows past five characters. colorIndex and the Integer change
 * callback are only stored here for the caller, and child views are resolved through
 * findCachedView.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbetra.burnittimer.R;

import globals.AppGlobals;
import app.ui.ViewClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ConstructorItemView extends LinearLayout {
    public int colorIndex;
    public final boolean noZero;
    public Function1<? super Integer, Unit> onChangedListener;
    public final int iconResId;
    public final ValueType type;
    public int value;
    public LinkedHashMap viewCache;

    public static enum ValueType {
        Number,
        Time
    }

    public ConstructorItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // colorIndex starts at 10 and changes only through setColorIndex.
        this.colorIndex = 10;
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap<Integer, View>();
        LayoutInflater.from(context).inflate(R.layout.view_constructor_item, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ConstructorItemView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…able.ConstructorItemView)");
        // type must be assigned before setValue(0) below, because setValue branches on it.
        // Attribute 3 must be 0 (Number) or 1 (Time), or values() indexing throws
        // ArrayIndexOutOfBoundsException.
        this.type = ValueType.values()[array.getInt(3, 0)];
        this.iconResId = array.getResourceId(0, 0);
        this.noZero = array.getBoolean(1, false);
        // Renders an initial value of zero: "0" for Number or "00:00" for Time.
        this.setValue(0);
        ((TextView) this.findCachedView(R.id.title)).setText(array.getString(2));
        ((ImageView) this.findCachedView(R.id.icon)).setImageResource(this.iconResId);
        array.recycle();
        ((LinearLayout) this.findCachedView(R.id.container)).setOnClickListener(new ViewClickListener(8, this));
    }

    // Looks up a child view by id and caches it
    public final View findCachedView(int id) {
        // Returns null when no child has the id. Only hits are cached, and entries stay for the
        // life of this view.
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

    public final int getColorIndex() {
        return this.colorIndex;
    }

    public final boolean getNoZero() {
        return this.noZero;
    }

    public final ValueType getType() {
        return this.type;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public final void setOnChangedListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onChangedListener = listener;
    }

    // Shows the value as a number, or as [hh:]mm:ss for the Time type
    public final void setValue(int value) {
        this.value = value;
        if (this.type == ValueType.Number) {
            ((TextView) this.findCachedView(R.id.text_value)).setText(String.valueOf(value));
        } else {
            TextView valueView = (TextView) this.findCachedView(R.id.text_value);
            // For value 3725: seconds = 5, totalMinutes = 62, minutes = 2 and hours = 1, giving
            // "01:02:05". Hours never wrap, so 360000 seconds shows "100:00:00".
            int seconds = value % 60 % 60;
            int totalMinutes = value / 60;
            int minutes = totalMinutes % 60;
            int hours = value / 3600;
            StringBuilder builder = new StringBuilder();
            // The hour field is left out when hours is zero, so 125 seconds becomes "02:05".
            if (hours > 0) {
                if (hours < 10) {
                    builder.append(0);
                }

                builder.append(hours);
                builder.append(":");
            }

            if (minutes < 10) {
                builder.append(0);
            }

            builder.append(minutes);
            builder.append(":");
            if (seconds < 10) {
                builder.append(0);
            }

            builder.append(seconds);
            String text = builder.toString();
            Intrinsics.checkNotNullExpressionValue(text, "sb.toString()");
            valueView.setText(text);
            boolean isLong;
            // Only the form with hours is longer than five characters: "02:05" has five and
            // "01:02:05" has eight.
            if (((TextView) this.findCachedView(R.id.text_value)).getText().length() > 5) {
                isLong = true;
            } else {
                isLong = false;
            }

            // Switch to the smaller text size once hours are shown
            if (this.largeText != isLong) {
                this.largeText = isLong;
                TextView textView;
                Resources resources;
                int dimenId;
                if (isLong) {
                    textView = (TextView) this.findCachedView(R.id.text_value);
                    resources = this.getContext().getResources();
                    dimenId = R.dimen.view_number_time_text_much;
                } else {
                    textView = (TextView) this.findCachedView(R.id.text_value);
                    resources = this.getContext().getResources();
                    dimenId = R.dimen.view_number_time_text_default;
                }

                // Unit 0 means raw pixels, which matches getDimension, since that returns pixels.
                textView.setTextSize(0, resources.getDimension(dimenId));
            }
        }

    }

    public static final int DEFAULT_INDEX;
    public boolean largeText;

    static {
        DEFAULT_INDEX = 0;
    }
}
