/*
 * Handles the outcome of saving a Training from the finish screen. If the flag is true and the
 * Training is non-null, it stores the Training on the screen, shows a saved toast, hides the
 * loading overlay and removes the button container. Otherwise it shows an error toast and only
 * hides the overlay.
 */
package com.velbetra.burnittimer.views;

import android.widget.LinearLayout;
import android.widget.Toast;

import app.notification.output.Training;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SaveResultCallback extends Lambda implements Function2 {
   public final TimerFinishScreenView screen;

   public SaveResultCallback(TimerFinishScreenView screen) {
      // Lambda takes the arity, here 2, to match the two arguments that invoke receives.
      super(2);
      this.screen = screen;
   }

   @Override
   public final Object invoke(Object successValue, Object trainingValue) {
      boolean success = (Boolean)successValue;
      Training t = (Training)trainingValue;
      if (success && t != null) {
         TimerFinishScreenView view = this.screen;
         view.training = t;
         Toast.makeText(view.getContext(), com.velbetra.burnittimer.R.string.settings_training_saved, Toast.LENGTH_SHORT).show();
         ((LoadingOverlay)this.screen.findCachedView(com.velbetra.burnittimer.R.id.loading_overlay)).hide();
         ((LinearLayout)this.screen.findCachedView(com.velbetra.burnittimer.R.id.button_container)).setVisibility(8);
      } else {
         Toast toast = Toast.makeText(this.screen.activity, "Что-то пошло не так :(", Toast.LENGTH_SHORT);
         toast.show();
         ((LoadingOverlay)this.screen.findCachedView(com.velbetra.burnittimer.R.id.loading_overlay)).hide();
      }

      return Unit.INSTANCE;
   }
}
