/*
 * Toolbar layout with a title and up to three image buttons, configured from XML attributes and
 * tinted from theme colors. The constructor inflates the layout, reads the title and drawables,
 * wires click listeners and resolves three theme colors. Each enable-flag or color setter stores
 * its value and then calls updateButtonColors. That method tints the left button with the left
 * color and both right buttons with the right color, or with the disabled color when a button is
 * disabled. Child views are looked up through a lazily filled id-to-view cache.
 */
package com.velbetra.burnittimer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbetra.burnittimer.R;

import globals.AppGlobals;

import kotlin.jvm.functions.Function1;

import app.ui.ViewClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import app.ui2.ToolBarClickListener;

import kotlin.Unit;

public final class ToolBarView extends LinearLayout {
   public static final int DEFAULT_FLAG;
   public int colorActiveLeft;
   public int colorActiveRight;
   public final int colorDisabledElements;
   public boolean buttonLeftEnabled;
   public boolean buttonRight1Enabled;
   public boolean buttonRight2Enabled;
   public Function1<? super ToolBarView.ButtonSide, Unit> clickListener;
   public LinkedHashMap viewCache;

   public ToolBarView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      // -16777216 is 0xFF000000, opaque black in ARGB. It is only a placeholder until the theme
      // colors are applied at the end of the constructor.
      this.colorActiveLeft = -16777216;
      this.colorActiveRight = -16777216;
      this.buttonLeftEnabled = true;
      this.buttonRight1Enabled = true;
      this.buttonRight2Enabled = true;
      // The cache must exist before the first findCachedViewById call, which comes right after
      // inflation.
      this.viewCache = new LinkedHashMap();
      Intrinsics.checkNotNullParameter(context, "context");
      // Inflating with attachToRoot true adds the layout's views as children of this view, so
      // findViewById can reach them.
      LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ToolBarView);
      Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttr… R.styleable.ToolBarView)");
      ((TextView)this.findCachedViewById(R.id.toolbar_title)).setText((CharSequence)ta.getString(3));
      // A resource id of 0 means no drawable was set, so the button becomes GONE (8) rather than
      // VISIBLE (0).
      int leftDrawable = ta.getResourceId(0, 0);
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_left)).setImageResource(leftDrawable);
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_left)).setVisibility(leftDrawable == 0 ? 8 : 0);
      int right1Drawable = ta.getResourceId(1, 0);
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_right_1)).setImageResource(right1Drawable);
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_right_1)).setVisibility(right1Drawable == 0 ? 8 : 0);
      int right2Drawable = ta.getResourceId(2, 0);
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_right_2)).setImageResource(right2Drawable);
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_right_2)).setVisibility(right2Drawable != 0 ? 0 : 8);
      // Recycling must come after the last read from ta, because the array is returned to a shared
      // pool.
      ta.recycle();
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_left)).setOnClickListener(new ToolBarClickListener(this, 0));
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_right_1)).setOnClickListener(new ViewClickListener(12, this));
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_right_2)).setOnClickListener(new ToolBarClickListener(this, 1));
      // One TypedValue is reused for three lookups. Each resolveAttribute call overwrites data, so
      // each value is consumed before the next lookup.
      TypedValue themeColor = new TypedValue();
      context.getTheme().resolveAttribute(R.attr.ColorDefaultElements, themeColor, true);
      // Both setters call updateButtonColors while colorDisabledElements is still unassigned and
      // reads as 0. All three enabled flags are true at this point, so that value is not used.
      this.setColorActiveLeft(themeColor.data);
      context.getTheme().resolveAttribute(R.attr.colorPrimary, themeColor, true);
      this.setColorActiveRight(themeColor.data);
      context.getTheme().resolveAttribute(R.attr.ColorDisabledElements, themeColor, true);
      this.colorDisabledElements = themeColor.data;
   }

   /**
    * Found views are cached under the boxed id. A null lookup result is not cached, so a missing
    * id is searched again on every call and keeps returning null.
    */
   public final View findCachedViewById(int id) {
      LinkedHashMap cache = this.viewCache;
      View view = (View)cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         }
      }

      return view;
   }

   public final void updateButtonColors() {
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_left)).setColorFilter(this.buttonLeftEnabled ? this.colorActiveLeft : this.colorDisabledElements);
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_right_1)).setColorFilter(this.buttonRight1Enabled ? this.colorActiveRight : this.colorDisabledElements);
      ((ImageView)this.findCachedViewById(R.id.toolbar_button_right_2)).setColorFilter(this.buttonRight2Enabled ? this.colorActiveRight : this.colorDisabledElements);
   }

   public final int getColorActiveLeft() {
      return this.colorActiveLeft;
   }

   public final int getColorActiveRight() {
      return this.colorActiveRight;
   }

   /**
    * Each of these setters stores its flag and then retints all three buttons at once.
    */
   public final void setButtonLeftEnabled(boolean enabled) {
      this.buttonLeftEnabled = enabled;
      this.updateButtonColors();
   }

   public final void setButtonRight1Enabled(boolean enabled) {
      this.buttonRight1Enabled = enabled;
      this.updateButtonColors();
   }

   public final void setButtonRight2Enabled(boolean enabled) {
      this.buttonRight2Enabled = enabled;
      this.updateButtonColors();
   }

   public final void setColorActiveLeft(int color) {
      this.colorActiveLeft = color;
      this.updateButtonColors();
   }

   public final void setColorActiveRight(int color) {
      this.colorActiveRight = color;
      this.updateButtonColors();
   }

   /**
    * This overload takes a Function1, so it is separate from View's setOnClickListener. It only
    * stores the listener and performs no invocation here.
    */
   public final void setOnClickListener(Function1<? super ToolBarView.ButtonSide, Unit> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.clickListener = listener;
   }

   public final void setTitle(int titleRes) {
      ((TextView)this.findCachedViewById(R.id.toolbar_title)).setText(titleRes);
   }

   public final void setTitle(CharSequence title) {
      ((TextView)this.findCachedViewById(R.id.toolbar_title)).setText(title);
   }

   static {
      DEFAULT_FLAG = 0;
   }

   public static enum ButtonSide {
      Left,
      Right1,
      Right2;
   }
}
