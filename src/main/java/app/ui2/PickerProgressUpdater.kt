/*
 * Animation listener that resizes the picker's progress image width on each frame from the
 * animator's Int value.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.views.TimerProgressBarPickerView
import model.StepType

class PickerProgressUpdater(
    private val layoutParams: ViewGroup.LayoutParams,
    private val step: StepType,
    private val view: TimerProgressBarPickerView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        layoutParams.width = with(view){when (step.ordinal) {
            0 -> animator.animatedValue as Int
            // Ordinal 0 grows with the value, and ordinals 1 and 2 use the container width minus
            // the value, so 600 px and 150 give 450. Any other ordinal throws. Reassigning
            // layoutParams below applies the new width.
            1, 2 -> (findCachedView(R.id.container) as FrameLayout).width - (animator.animatedValue as Int)
            else -> throw NoWhenBranchMatchedException()
        }}
        (view.findCachedView(R.id.progress) as ImageView).layoutParams = layoutParams
    }
}
