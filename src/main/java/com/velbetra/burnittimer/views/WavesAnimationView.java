/*
 * Custom view that draws expanding stroked circles around a center point. The count, color, stroke
 * width, trailing gap and center come from XML attributes. The constructor creates one WaveData
 * per wave, and each wave's start offset is 320 larger than the previous one. onAttachedToWindow
 * builds, but does not start, a linear ValueAnimator whose updates go to WavesAnimationUpdater.
 * startAnimator launches the animator, and onDetachedFromWindow cancels it. onSizeChanged resolves
 * an unset center and computes maxRadius, and onDraw paints each wave that has a nonzero radius
 * and alpha.
 */
package com.velbetra.burnittimer.views;

import android.animation.ValueAnimator;
import com.velbetra.burnittimer.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import globals.AppGlobals;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.ui2.WavesAnimationUpdater;

public final class WavesAnimationView extends View {
   public static final int DEFAULT_VALUE;
   public final int duration;
   public final int waveSpacing;
   public final ArrayList<WaveData> waves;
   public ValueAnimator animator;
   public int maxRadius;
   public final float strokeWidth;
   public final float trailingGap;
   public final int waveColor;
   public final int waveCount;
   public final PointF center;

   static {
      DEFAULT_VALUE = 0;
   }

   public WavesAnimationView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      new LinkedHashMap<>();
      this.center = new PointF(0.0F, 0.0F);
      // duration is in milliseconds and is used both as the animator length and as its end value.
      // waveSpacing is the offset step between waves.
      this.duration = 2000;
      this.waveSpacing = 320;
      this.waves = new ArrayList<>();
      Intrinsics.checkNotNullParameter(context, "context");
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WavesAnimationView);
      Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttr…eable.WavesAnimationView)");
      // -1 marks an unset center coordinate. onSizeChanged replaces it with half the view's width
      // or height.
      float centerX = ta.getDimension(0, -1.0F);
      float centerY = ta.getDimension(1, -1.0F);
      // The defaults are a 1 px stroke, a 20 px trailing gap, opaque black and 3 waves.
      this.strokeWidth = ta.getDimension(4, 1.0F);
      this.trailingGap = ta.getDimension(3, 20.0F);
      this.waveColor = ta.getColor(2, -16777216);
      this.waveCount = ta.getInt(5, 3);
      this.center.set(centerX, centerY);
      ta.recycle();
      int count = this.waveCount;

      for(int index = 0; index < count; ++index) {
         WavesAnimationView.WaveData wave = new WavesAnimationView.WaveData(new Paint(Paint.ANTI_ALIAS_FLAG));
         wave.paint.setStrokeWidth(this.strokeWidth);
         wave.paint.setColor(this.waveColor);
         wave.paint.setStyle(Paint.Style.STROKE);
         // With the default 3 waves the offsets are 0, 320 and 640.
         wave.startOffset = this.waveSpacing * index;
         this.waves.add(wave);
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
      // In the layout editor no animation runs. Instead a half-transparent black 6 dp dot marks
      // the center; Paint flag 1 is ANTI_ALIAS_FLAG and unit 1 is dip.
      if (this.isInEditMode()) {
         Paint debugPaint = new Paint(1);
         debugPaint.setColor(-16777216);
         debugPaint.setStyle(Paint.Style.FILL);
         debugPaint.setAlpha(127);
         float debugDotRadius = TypedValue.applyDimension(1, 6.0F, this.getResources().getDisplayMetrics());
         canvas.drawCircle(this.center.x, this.center.y, debugDotRadius, debugPaint);
      } else {
         Iterator<WaveData> iterator = this.waves.iterator();

         while(iterator.hasNext()) {
            WavesAnimationView.WaveData wave = iterator.next();
            // Waves with a zero radius or a fully transparent paint are skipped.
            if (!(wave.radius == 0.0F) && wave.paint.getAlpha() != 0) {
               canvas.drawCircle(this.center.x, this.center.y, wave.radius, wave.paint);
            }
         }

      }
   }

   /**
    * This does nothing until onAttachedToWindow has created the animator, and it does nothing
    * while the animator is already running.
    */
   public final void startAnimator() {
      if (this.animator == null || !this.animator.isRunning()) {
         if (this.animator != null) {
            this.animator.start();
         }

      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      int startDelay = this.duration;
      // The animator counts from 0 to duration over duration ms with a linear interpolator, so its
      // value tracks elapsed milliseconds.
      ValueAnimator newAnimator = ValueAnimator.ofInt(0, startDelay);
      newAnimator.setDuration((long)this.duration);
      newAnimator.setInterpolator(new LinearInterpolator());
      // With the defaults this is 2000 − 320×3 − 20 = 1020. That is the time left for a wave after
      // the start offsets and the trailing gap.
      float animationDuration = (float)(newAnimator.getDuration() - (long)(this.waveSpacing * this.waveCount)) - this.trailingGap;
      newAnimator.addUpdateListener(new WavesAnimationUpdater(this, animationDuration));
      // A fresh animator is built on every attach. It stays idle until startAnimator is called.
      this.animator = newAnimator;
   }

   @Override
   public final void onDetachedFromWindow() {
      // Cancelling on detach stops update callbacks from reaching a view that is off screen.
      if (this.animator != null) {
         this.animator.cancel();
      }

      super.onDetachedFromWindow();
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      if (this.center.x == -1.0F) {
         this.center.x = (float)w / 2.0F;
      }

      if (this.center.y == -1.0F) {
         this.center.y = (float)h / 2.0F;
      }

      // maxRadius is the smaller of the distances from the center to the right edge and to the
      // bottom edge. For example, w=400, h=300 and a center of (200,150) give 200 and 150, so
      // maxRadius is 150.
      float leftSpace = (float)w - this.center.x;
      float bottomSpace = (float)h - this.center.y;
      if (bottomSpace < leftSpace) {
         this.maxRadius = (int)bottomSpace;
      } else {
         this.maxRadius = (int)leftSpace;
      }

   }

   /**
    * Holds the state for one wave: its own paint, its current radius and its start offset in
    * milliseconds.
    */
   public static final class WaveData {
      public final Paint paint;
      public float radius;
      public int startOffset;

      @Override
      public final String toString() {
         return "WaveData(paint=" + this.paint + ", radius=" + this.radius + ", startOffset=" + this.startOffset + ')';
      }

      @Override
      public final int hashCode() {
         int result = this.paint.hashCode();
         // floatToIntBits hashes the radius consistently with the Float.compare check in equals.
         result = result * 31 + Float.floatToIntBits(this.radius);
         return result * 31 + this.startOffset;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof WavesAnimationView.WaveData)) {
            return false;
         } else {
            WavesAnimationView.WaveData wave = (WavesAnimationView.WaveData)other;
            if (!Intrinsics.areEqual(this.paint, wave.paint)) {
               return false;
            } else if (Float.compare(this.radius, wave.radius) != 0) {
               return false;
            } else {
               return this.startOffset == wave.startOffset;
            }
         }
      }

      public WaveData(Paint paint) {
         this.paint = paint;
         this.radius = 0.0F;
         this.startOffset = 0;
      }
   }
}
