/*
 * Animation listener that resizes the full-screen progress gradient's height on each frame from
 * the animator's Int value.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.views.TimerProgressBarFullScreenView
import model.StepType

class FullScreenProgressUpdater(
    private val layoutParams: ViewGroup.LayoutParams,
    private val step: StepType,
    private val view: TimerProgressBarFullScreenView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        layoutParams.height = with(view){when (step.ordinal) {
            0 -> animator.animatedValue as Int
            // Ordinal 0 uses the value directly, and ordinals 1 and 2 count down from the content
            // container's height. For example, a 1000 px container and a value of 300 give 700.
            // Any other ordinal throws.
            1, 2 -> (findCachedView(R.id.content_container) as FrameLayout).height - (animator.animatedValue as Int)
            else -> throw NoWhenBranchMatchedException()
        }}
        (view.findCachedView(R.id.progress_gradient) as FrameLayout).layoutParams = layoutParams
    }
}
