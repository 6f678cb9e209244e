/*
 * Relays each animation frame into a view property, choosing the view by mode; the animated Int is
 * used unchanged, either as progress or as an ARGB colour.
 */
package app.timer.animation

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.activities.TimerActivity
import com.velbetra.burnittimer.views.TimerProgressBarPickerView

// Depending on mode: sets the training progress, or sets the picker container's background colour
class TimerProgressAnimationListener(val target: KeyEvent.Callback, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
  /**
   * The target is cast on every frame, so a mode that does not match the target's class throws
   * ClassCastException.
   */
  override fun onAnimationUpdate(animator: ValueAnimator) {
    when (mode) {
      0 -> ((target as TimerActivity).findCachedView(R.id.training_progress) as ProgressBar).setProgress(animator.animatedValue as Int)
      else -> ((target as TimerProgressBarPickerView).findCachedView(R.id.container) as FrameLayout).setBackgroundColor(animator.animatedValue as Int)
    }
  }
}
