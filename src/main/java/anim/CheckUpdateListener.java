package anim;

import android.animation.ValueAnimator;

import com.evlalor.emojigif.rate.view.StarCheckView;

/**
 * Redraws the star at every step of its check animation.
 */
public final class CheckUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StarCheckView star;

    public CheckUpdateListener(StarCheckView star) {
        this.star = star;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        star.invalidate();
    }
}
