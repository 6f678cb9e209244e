/*
 * Relays each animation frame to the time_step text or to the picker's progress image, using mode
 * to decide whether the Int value is a colour or a step count that drives scale and fade.
 */
package app.timer.animation

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.activities.TimerActivity
import com.velbetra.burnittimer.views.TimerProgressBarPickerView

// Depending on mode: sets the time_step text colour, shrinks and fades out the time_step text,
// or sets the picker's progress background colour
class TimerStepAnimationListener(val target: KeyEvent.Callback, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    when (mode) {
      0 -> ((target as TimerActivity).findCachedView(R.id.time_step) as TextView).setTextColor(animator.animatedValue as Int)
      1 -> {
        val activity = target as TimerActivity
        // A value of 200 gives fraction 1; for example, 100 gives 0.5.
        val fraction = (animator.animatedValue as Int) / 200.0f
        // Scale shrinks linearly to 0.7 at fraction 1; for example, it is 0.85 at fraction 0.5.
        var scale = 1.0f - 0.3f * fraction
        (activity.findCachedView(R.id.time_step) as TextView).scaleX = scale
        (activity.findCachedView(R.id.time_step) as TextView).scaleY = scale
        var alpha = 1.0f
        // Opacity holds at 1 for the first half, then falls linearly to 0; fraction 0.75 gives
        // 0.5.
        if (fraction >= 0.5)
          alpha = 1.0f - (fraction - 0.5f) / (1 - 0.5f)
        (activity.findCachedView(R.id.time_step) as TextView).alpha = alpha
      }
      else -> ((target as TimerProgressBarPickerView).findCachedView(R.id.progress) as ImageView).setBackgroundColor(animator.animatedValue as Int)
    }
  }
}
