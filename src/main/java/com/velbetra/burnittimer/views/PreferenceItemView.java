/*
 * Lays out one settings row with an optional icon, a title, an optional description, and a
 * trailing arrow or switch chosen by ItemType. The constructor fills these from styled attributes,
 * hides an empty description and a missing icon, then wires the switch and container listeners and
 * starts the switch unchecked. handleClick toggles the switch for CheckBox rows and calls the
 * stored click callback for other rows. Disabled rows ignore clicks and are drawn in the disabled
 * colour. setChecked changes the switch silently, while setCheckedInternal lets its listener see
 * the change.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.velbetra.burnittimer.R;

import globals.AppGlobals;
import app.ui.DispatchClickListener;
import app.ui2.PreferenceCheckListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class PreferenceItemView extends LinearLayout {
    public boolean disabled;
    public final int disabledColor;
    public Function0<Unit> clickListener;
    public final int defaultColor;
    public Function1<? super Boolean, Unit> onChangedListener;
    public ItemType type;
    public LinkedHashMap viewCache;

    public static enum ItemType {
        None,
        Arrow,
        CheckBox
    }

    public PreferenceItemView(Context context, AttributeSet attrs) {
        // Passes 4, whose bit 2 is clear (4 & 2 = 0), so the given attrs are kept.
        this(context, attrs, 4);
    }

    // Bit 2 of defaultsMask means the attribute set was left out
    public PreferenceItemView(Context context, AttributeSet attrs, int defaultsMask) {
        // When the bit is set, attrs is nulled before obtainStyledAttributes. Every read then
        // falls back to its default: type None, and no title, description or icon.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        if ((defaultsMask & 2) != 0) {
            attrs = null;
        }
        this.type = ItemType.None;
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap<Integer, View>();
        LayoutInflater.from(context).inflate(R.layout.view_preference_item, this, true);
        // The TypedValue is reused, so each colour is copied out before the next lookup overwrites
        // it.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.ColorDefaultElements, typedValue, true);
        this.defaultColor = typedValue.data;
        context.getTheme().resolveAttribute(R.attr.ColorDisabledElements, typedValue, true);
        this.disabledColor = typedValue.data;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PreferenceItemView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…eable.PreferenceItemView)");
        // Attribute 3 must be 0, 1 or 2 to index ItemType.values(). setType also needs the
        // inflated arrow and checkbox views.
        this.setType(ItemType.values()[array.getInt(3, 0)]);
        ((TextView) this.findCachedView(R.id.title)).setText(array.getString(2));
        ((TextView) this.findCachedView(R.id.desc)).setText(array.getString(0));
        TextView descView = (TextView) this.findCachedView(R.id.desc);
        // The description is shown only when its text is non-empty, so an absent attribute leaves
        // it gone.
        int descVisibility;
        if (((TextView) this.findCachedView(R.id.desc)).getText() != null) {
            CharSequence descText = ((TextView) this.findCachedView(R.id.desc)).getText();
            Intrinsics.checkNotNullExpressionValue(descText, "desc.text");
            if (descText.length() != 0) {
                descVisibility = 0;
            } else {
                descVisibility = 8;
            }
        } else {
            descVisibility = 8;
        }
        descView.setVisibility(descVisibility);
        // Without attribute 1 the icon is removed from layout. Otherwise its resource is set and
        // it is made visible.
        if (!array.hasValue(1)) {
            ((ImageView) this.findCachedView(R.id.icon)).setVisibility(8);
        } else {
            int iconResId = array.getResourceId(1, 0);
            ((ImageView) this.findCachedView(R.id.icon)).setImageResource(iconResId);
            ((ImageView) this.findCachedView(R.id.icon)).setVisibility(0);
        }

        array.recycle();
        ((Switch) this.findCachedView(R.id.checkbox)).setOnCheckedChangeListener(new PreferenceCheckListener(this, 0));
        ((LinearLayout) this.findCachedView(R.id.content_container)).setOnClickListener(new DispatchClickListener(8, this));
        // Done last, this replaces the listener attached just above with a new
        // PreferenceCheckListener and sets the state without the listener seeing the change.
        this.setChecked(false);
    }

    // Looks up a child view by id and caches it
    public final View findCachedView(int id) {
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
     * Unlike setChecked, this keeps the switch's listener attached, so a change is reported
     * through it. Setting the state the switch already has is not a change, so nothing is
     * reported.
     */
    private final void setCheckedInternal(boolean checked) {
        ((Switch) this.findCachedView(R.id.checkbox)).setChecked(checked);
    }

    public final ItemType getType() {
        return this.type;
    }

    // Sets the switch state without notifying the current listener
    public final void setChecked(boolean checked) {
        ((Switch) this.findCachedView(R.id.checkbox)).setOnCheckedChangeListener(null);
        ((Switch) this.findCachedView(R.id.checkbox)).setChecked(checked);
        ((Switch) this.findCachedView(R.id.checkbox)).setOnCheckedChangeListener(new PreferenceCheckListener(this, 1));
    }

    /**
     * Both setDesc overloads make the description visible even when the new text is empty, undoing
     * the constructor's hiding.
     */
    public final void setDesc(int resId) {
        ((TextView) this.findCachedView(R.id.desc)).setVisibility(0);
        ((TextView) this.findCachedView(R.id.desc)).setText(resId);
    }

    public final void setDesc(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ((TextView) this.findCachedView(R.id.desc)).setVisibility(0);
        ((TextView) this.findCachedView(R.id.desc)).setText(text);
    }

    /**
     * Only the switch is disabled here. The icon tint and title colour move between the two theme
     * colours, and the description keeps its colour.
     */
    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
        ((Switch) this.findCachedView(R.id.checkbox)).setEnabled(disabled ^ true);
        int color;
        if (disabled) {
            color = this.disabledColor;
        } else {
            color = this.defaultColor;
        }

        ((ImageView) this.findCachedView(R.id.icon)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ((TextView) this.findCachedView(R.id.title)).setTextColor(color);
    }

    public final void setIcon(int resId) {
        ((ImageView) this.findCachedView(R.id.icon)).setImageResource(resId);
    }

    public final void setIcon(Drawable image) {
        Intrinsics.checkNotNullParameter(image, "image");
        ((ImageView) this.findCachedView(R.id.icon)).setImageDrawable(image);
    }

    public final void setOnChangedListener(Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onChangedListener = listener;
    }

    public final void setOnClickListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.clickListener = listener;
    }

    public final void setTitle(int resId) {
        ((TextView) this.findCachedView(R.id.title)).setText(resId);
    }

    public final void setTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ((TextView) this.findCachedView(R.id.title)).setText(text);
    }

    /**
     * None hides both trailing controls. Arrow shows only the arrow, and CheckBox shows only the
     * switch.
     */
    public final void setType(ItemType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.type = value;
        ((ImageView) this.findCachedView(R.id.arrow)).setVisibility(this.type == ItemType.Arrow ? 0 : 8);
        ((Switch) this.findCachedView(R.id.checkbox)).setVisibility(this.type == ItemType.CheckBox ? 0 : 8);
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    // Toggles the switch for CheckBox items, otherwise forwards the click
    public static void handleClick(PreferenceItemView view) {
        Intrinsics.checkNotNullParameter(view, "this$0");
        // While disabled, a click does nothing in either branch.
        if (!view.disabled) {
            if (view.type == ItemType.CheckBox) {
                // The switch's own listener (PreferenceCheckListener) passes the new state on, so
                // the changed listener runs once. For example, an unchecked switch reports true.
                view.setCheckedInternal(!((Switch) view.findCachedView(R.id.checkbox)).isChecked());
            } else {
                // Other row types call the callback set through setOnClickListener. If none is
                // set, the click is dropped.
                Function0<Unit> listener = view.clickListener;
                if (listener != null) {
                    listener.invoke();
                }
            }

        }
    }
}
