/*
 * Animator listener whose end behaviour is picked by an int kind given with its target view; the
 * cancel and start callbacks take only the default branch for every kind and pass straight to
 * AnimatorListenerAdapter.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evlalor.emojigif.rate.view.StarCheckView;

/**
 * Kind 1: at the end of a StarCheckView's check animation, clears its animator. Other kinds only
 * forward to the default listener.
 */
public final class SwitchAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    /**
     * When kind is 1 this must be a StarCheckView, because onAnimationEnd casts it and otherwise
     * throws ClassCastException.
     */
    public final View target;

    public SwitchAnimatorListener(View target, int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only kind 1 does extra work; every other value falls to default.
        switch (kind) {
            case 1:
                super.onAnimationEnd(animator);
                ((StarCheckView) this.target).checkAnimator = null;
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
