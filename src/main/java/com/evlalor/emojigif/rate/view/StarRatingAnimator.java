/*
 * Sequences a row of StarCheckView stars. setRating checks stars up to an index at once, while
 * animateStars checks them one by one through delayed handler messages. It then installs a
 * RatingEndCallback on a star, so that its ripple end may reset the row and wiggle it. The
 * animating flag and rotateAnimator are shared with those listeners.
 */
package com.evlalor.emojigif.rate.view;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

import common.PathUtils;

import java.util.ArrayList;
import java.util.List;

public final class StarRatingAnimator {
   public final List<StarCheckView> stars;
   /**
    * Created without a Looper, so it runs on the looper of the thread that builds this object,
    * which must have one.
    */
   public final Handler handler = new Handler() {
      @Override
      public final void handleMessage(Message message) {
         super.handleMessage(message);
         if (message.what == 1) {
            int index = message.arg1;
            int lastIndex = message.arg2;
            boolean attach = (Boolean)message.obj;
            StarRatingAnimator.this.animateStars(index, lastIndex, attach);
         }

      }
   };
   public int currentIndex = -1;
   public boolean animating = false;
   public ObjectAnimator rotateAnimator;

   public StarRatingAnimator(ArrayList<StarCheckView> stars) {
      this.stars = stars;
   }

   /**
    * Replaces the end listener of the star chosen by PathUtils.fromEnd with a callback carrying
    * attach; a null or empty list does nothing.
    */
   public final void attachEndListener(boolean attach) {
      List<StarCheckView> stars = this.stars;
      if (stars != null && stars.size() > 0) {
         StarCheckView lastStar = (StarCheckView)PathUtils.fromEnd(1, stars);
         if (lastStar != null) {
            lastStar.setOnAnimationEnd(new StarRatingAnimator.RatingEndCallback(this, attach, lastStar));
         }
      }

   }

   /**
    * Repeated calls with the same index do nothing. Otherwise pending steps are dropped, a wiggle
    * is ended, and stars 0..index are checked without animation, e.g. index 2 of 5 checks three,
    * and index -1 unchecks all.
    */
   public final void setRating(int index) {
      if (this.currentIndex != index) {
         this.currentIndex = index;
         this.handler.removeMessages(1);
         this.animating = true;
         if (this.rotateAnimator != null) {
            this.rotateAnimator.end();
         }

         for(int i = 0; i < this.stars.size(); ++i) {
            this.stars.get(i).setCheckedAnimated(i <= index, false);
         }
      }

   }

   // checks the stars one after another, 160 ms apart, up to lastIndex
   public final void animateStars(int index, int lastIndex, boolean attach) {
      // For example, animateStars(0, 2, true) checks stars 0, 1 and 2 at 0, 160 and 320 ms. The
      // step for index 3 then fails this bound check and attaches the end callback.
      if (lastIndex >= index && this.stars != null && this.stars.size() > index && index >= 0) {
         StarCheckView star = this.stars.get(index);
         if (star == null) {
            this.attachEndListener(attach);
         } else {
            star.setPosition(index);
            star.setCheckedAnimated(true, true);
            Message message = new Message();
            message.what = 1;
            message.arg1 = index + 1;
            message.arg2 = lastIndex;
            message.obj = attach;
            this.handler.sendMessageDelayed(message, 160L);
         }
      } else {
         this.attachEndListener(attach);
      }

   }

   static final class RatingEndCallback implements StarCheckView.OnAnimationEndListener {
      final StarRatingAnimator owner;
      final boolean attach;
      final StarCheckView view;

      RatingEndCallback(StarRatingAnimator owner, boolean attach, StarCheckView view) {
         this.owner = owner;
         this.attach = attach;
         this.view = view;
      }
   }
}
