/*
 * Animates one float property of a FrameLayout from start to end over 300 ms with ease-in-out,
 * keeping at most one animation alive through the shared currentAnimator field.
 */
package app.util2

import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.diagnostics.StringUtils

object FloatAnimator {
    var currentAnimator: ObjectAnimator? = null
    fun animateProperty(layout: FrameLayout, startValue: Float, endValue: Float) {
        val propertyName = StringUtils.decodeText("", "")
        // Cancelling first stops two animators from writing the same property at once.
        if (currentAnimator?.isRunning == true) {
            currentAnimator?.cancel()
        }

        currentAnimator = ObjectAnimator.ofFloat(layout, propertyName, startValue, endValue).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        currentAnimator?.addListener(NoOpAnimatorListener())
    }
}
