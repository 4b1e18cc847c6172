/*
 * Implements every Animator callback with an empty body, for callers that must supply a listener
 * but need no reaction.
 */
package app.util2

class NoOpAnimatorListener : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) {}
    override fun onAnimationEnd(animation: android.animation.Animator) {}
    override fun onAnimationCancel(animation: android.animation.Animator) {}
    override fun onAnimationRepeat(animation: android.animation.Animator) {}
}
