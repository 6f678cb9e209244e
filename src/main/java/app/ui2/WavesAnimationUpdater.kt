/*
 * Animation listener that expands, thickens and fades each wave of a WavesAnimationView as the
 * animator's Int value advances, then redraws the view.
 */
package app.ui2

import android.animation.ValueAnimator
import com.velbetra.burnittimer.views.WavesAnimationView

class WavesAnimationUpdater(
    private val wavesView: WavesAnimationView,
    private val duration: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(wavesView) {
            val animPercentage = animator.animatedValue as Int
            waves.forEach {
                // A wave stays unchanged until the value reaches its startOffset. Its scale is
                // then its progress over duration, so offset 20, value 70 and duration 100 give
                // 0.5 and alpha 128. Radius grows toward maxRadius - strokeWidth and stroke width
                // toward trailingGap. Scale is not clamped, and from 1 upward alpha is 0.
                if (animPercentage < it.startOffset) return@forEach
                val scale = (animPercentage - it.startOffset) / duration
                val startRadius = trailingGap
                val startWidth = strokeWidth
                it.radius = (maxRadius - startWidth) * scale
                it.paint.strokeWidth = (startRadius - startWidth) * scale + startWidth
                it.paint.alpha = if (scale >= 1) 0 else 255 - (255 * scale).toInt()
            }
            invalidate()
        }
    }
}
