package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evlalor.emojigif.rate.view.StarCheckView;

/**
 * Drops the star's shrink animator when it ends, so onDraw stops scaling the unselected star.
 */
public final class StarAnimatorListener extends AnimatorListenerAdapter {
    public final StarCheckView star;

    public StarAnimatorListener(StarCheckView star) {
        this.star = star;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        star.starAnimator = null;
    }
}
