/*
 * Reacts to the end of a star's ripple animation. If the star holds a rating end callback with
 * attach set and its owner's animating flag is false, every star in the owner's list is unchecked
 * and the callback's star wiggles for two seconds. In all cases the star's ripple reference is
 * then cleared.
 */
package com.evlalor.emojigif.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import java.util.Iterator;

public final class RippleEndListener extends AnimatorListenerAdapter {
   public final StarCheckView star;

   public RippleEndListener(StarCheckView star) {
      this.star = star;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);
      if (this.star.animationEndListener != null) {
         // The cast assumes the listener was installed by attachEndListener; any other listener
         // type would throw ClassCastException here.
         StarRatingAnimator.RatingEndCallback callback = (StarRatingAnimator.RatingEndCallback)this.star.animationEndListener;
         StarRatingAnimator owner = callback.owner;
         if (callback.attach && !owner.animating) {
            if (owner.stars != null) {
               Iterator<StarCheckView> iterator = owner.stars.iterator();

               while(iterator.hasNext()) {
                  StarCheckView view = iterator.next();
                  if (view != null) {
                     view.setCheck(false);
                  }
               }
            }

            // wiggle the last star after the stars have been reset
            owner.rotateAnimator = ObjectAnimator.ofFloat(callback.view, "rotation", new float[]{20.0F, -20.0F, 20.0F, -20.0F, 0.0F});
            owner.rotateAnimator.setDuration(2000L);
            owner.rotateAnimator.addListener(new ClearRotationListener(callback));
            owner.rotateAnimator.start();
         }
      }

      // With this null, onDraw stops drawing the ripple.
      this.star.rippleAnimator = null;
   }
}
