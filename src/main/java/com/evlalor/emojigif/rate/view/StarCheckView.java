/*
 * Draws one rating star: the unchecked bitmap always, and the checked bitmap on top while checked.
 * An animated check starts three value animators at once (a rising checked-star scale, a shrinking
 * unchecked-star scale and an expanding ripple), and onDraw reads their current values each frame.
 * Any other call cancels and nulls all three. When the ripple ends, RippleEndListener reads the
 * listener stored by setOnAnimationEnd and may reset the whole row.
 */
package com.evlalor.emojigif.rate.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import anim.CheckUpdateListener;
import anim.StarAnimatorListener;

import emojigif.lovestickers.wasticker.gifsticker.R;

import app.ui.SwitchAnimatorListener;

public class StarCheckView extends View {
   public final Paint bitmapPaint;
   public final Bitmap unselectedStar;
   public final Bitmap selectedStar;
   public boolean checked;
   public ValueAnimator checkAnimator;
   public ValueAnimator starAnimator;
   public ValueAnimator rippleAnimator;
   public final Paint ripplePaint;
   public StarCheckView.OnAnimationEndListener animationEndListener;

   public StarCheckView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.checked = false;
      new Rect();
      new RectF();
      this.unselectedStar = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.ei);
      this.selectedStar = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.eh);
      this.bitmapPaint = new Paint();
      this.ripplePaint = new Paint();
      this.ripplePaint.setAntiAlias(true);
      this.ripplePaint.setStyle(Paint.Style.FILL_AND_STROKE);
   }

   /**
    * Offsets the bitmap so its centre meets the view's centre, e.g. a 100-pixel bitmap in a
    * 160-pixel view starts at x = 30. Alpha above 255 is capped, and a null bitmap or canvas draws
    * nothing.
    */
   public final void drawCentered(Canvas canvas, Bitmap bitmap, int alpha) {
      if (bitmap != null && canvas != null) {
         int clampedAlpha = alpha;
         if (alpha > 255) {
            clampedAlpha = 255;
         }

         int left = (this.getWidth() - bitmap.getWidth()) / 2;
         int top = (this.getHeight() - bitmap.getHeight()) / 2;
         this.bitmapPaint.setAlpha(clampedAlpha);
         canvas.drawBitmap(bitmap, (float)left, (float)top, this.bitmapPaint);
      }

   }

   /**
    * Only checked with animate true starts animations. Any other call cancels running animators,
    * nulls them and requests a redraw, so the star shows its final state at once.
    */
   public final void setCheckedAnimated(boolean checked, boolean animate) {
      this.checked = checked;
      if (checked && animate) {
         // The checked star's scale goes from 0.4 to 1.0 over 1200 ms, and the overshoot
         // interpolator carries it briefly past 1.0 before it settles.
         this.checkAnimator = ValueAnimator.ofFloat(0.4F, 1.0F);
         this.checkAnimator.addUpdateListener(new CheckUpdateListener(this));
         this.checkAnimator.setDuration(1200L);
         this.checkAnimator.addListener(new SwitchAnimatorListener(this, 1));
         this.checkAnimator.setInterpolator(new OvershootInterpolator(2.0F));
         this.checkAnimator.start();
         // Meanwhile the unchecked star shrinks from full size toward 0.4 in 400 ms.
         this.starAnimator = ValueAnimator.ofFloat(1.0F, 0.4F);
         this.starAnimator.setDuration(400L);
         this.starAnimator.addListener(new StarAnimatorListener(this));
         this.starAnimator.setInterpolator(new OvershootInterpolator(2.0F));
         this.starAnimator.start();
         // Ripple progress runs from 0.4 to 1.2, and its end triggers RippleEndListener.
         this.rippleAnimator = ValueAnimator.ofFloat(0.4F, 1.2F);
         this.rippleAnimator.setDuration(1200L);
         this.rippleAnimator.addListener(new RippleEndListener(this));
         this.rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
         this.rippleAnimator.start();
      } else {
         if (this.checkAnimator != null) {
            this.checkAnimator.cancel();
            this.checkAnimator = null;
         }

         if (this.starAnimator != null) {
            this.starAnimator.cancel();
            this.starAnimator = null;
         }

         if (this.rippleAnimator != null) {
            // cancel() also delivers onAnimationEnd, so RippleEndListener runs here too, before
            // this line nulls the field.
            this.rippleAnimator.cancel();
            this.rippleAnimator = null;
         }

         this.postInvalidate();
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.getWidth() > 0 && this.getHeight() > 0) {
         float centerX = (float)(this.getWidth() / 2);
         float centerY = (float)(this.getHeight() / 2);
         // expanding, fading ripple behind the star
         if (this.rippleAnimator != null) {
            float progress = ((Float)this.rippleAnimator.getAnimatedValue()).floatValue();
            // Radius is half the shorter side times progress: a 100 by 80 view at progress 0.8
            // gives 40 × 0.8 = 32.
            float radius = (float)(this.getWidth() > this.getHeight() ? this.getHeight() / 2 : this.getWidth() / 2) * progress;
            // Alpha fades as progress grows: at 1.0 it is (int)(0.2 / 1.2 × 255) × 2 = 42 × 2 =
            // 84, and at 1.2 it reaches 0.
            this.ripplePaint.setAlpha((int)((1.2F - progress) / 1.2F * 255.0F) * 2);
            this.ripplePaint.setShader(new RadialGradient(centerX, centerY, radius, new int[]{1728043553, 1728043553, -855647711}, (float[])null, Shader.TileMode.CLAMP));
            canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), radius, this.ripplePaint);
         }

         boolean scaled;
         int uncheckedAlpha;
         // The unchecked star is scaled about the centre and faded in step, e.g. scale 0.4 gives
         // alpha 102. Save and restore keep that scale off the checked star.
         if (this.starAnimator != null) {
            float scale = ((Float)this.starAnimator.getAnimatedValue()).floatValue();
            uncheckedAlpha = (int)(255.0F * scale);
            canvas.save();
            canvas.scale(scale, scale, centerX, centerY);
            scaled = true;
         } else {
            scaled = false;
            uncheckedAlpha = 255;
         }

         this.drawCentered(canvas, this.unselectedStar, uncheckedAlpha);
         if (scaled) {
            canvas.restore();
         }

         int checkedAlpha = 255;
         // Overshoot can push this scale past 1.0 and alpha past 255, which drawCentered caps. The
         // scale is not restored because nothing is drawn after the checked star.
         if (this.checkAnimator != null) {
            float scale = ((Float)this.checkAnimator.getAnimatedValue()).floatValue();
            checkedAlpha = (int)(255.0F * scale);
            canvas.scale(scale, scale, centerX, centerY);
         }

         if (this.checked) {
            this.drawCentered(canvas, this.selectedStar, checkedAlpha);
         }
      }

   }

   /**
    * Jumps straight to the given state, cancelling any running animation.
    */
   public void setCheck(boolean checked) {
      this.setCheckedAnimated(checked, false);
   }

   public void setOnAnimationEnd(StarCheckView.OnAnimationEndListener listener) {
      this.animationEndListener = listener;
   }

   public void setPosition(int position) {
   }

   /**
    * Has no methods; RippleEndListener casts the stored listener to RatingEndCallback to read its
    * fields.
    */
   public interface OnAnimationEndListener {
   }
}
