/*
 * Clears the rating animator's rotateAnimator reference when the star wiggle ends, so a later
 * setRating finds it null and skips ending it.
 */
package com.evlalor.emojigif.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearRotationListener extends AnimatorListenerAdapter {
   public final StarRatingAnimator.RatingEndCallback callback;

   public ClearRotationListener(StarRatingAnimator.RatingEndCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);
      this.callback.owner.rotateAnimator = null;
   }
}
