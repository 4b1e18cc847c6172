/*
 * Drives a five-star rating row made of five star views, an icon, a label, a layout and a
 * StarRatingAnimator, with the chosen rating kept in rating (0 to 5, 0 meaning none).
 * StarClickListener turns a tap on one of five view ids into a new rating and checks the matching
 * stars. It then calls applyRating, which syncs the animator, icon, label text and opacities to
 * that rating. RateButtonListener later reads rating to choose between the store and feedback. In
 * right-to-left layouts, unless native rating is ignored, the star order is mirrored.
 */
package app.rating;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import animation.ViewAnimations;
import animation.ViewAnimator;

import com.evlalor.emojigif.rate.view.StarCheckView;
import com.evlalor.emojigif.rate.view.StarRatingAnimator;
import com.evlalor.emojigif.vm.StickerDetailViewModel;

import emojigif.lovestickers.wasticker.gifsticker.R;

import options.RateOptions;

import app.prefs.PreferenceHelper;

import store.StoreLauncher;

import app.diagnostics.StringUtils;

import app.utils.AppUtils;

public final class RatingController {

    /**
     * For a rating of n, the first n stars are checked left-to-right and the last n in the
     * mirrored branch.
     */
    public StarCheckView star1, star2, star3, star4, star5;
    public ImageView icon;
    public TextView label;
    public LinearLayout layout;
    public StarRatingAnimator starRatingAnimator;
    /**
     * Set by StarClickListener and read by applyRating and RateButtonListener; as an int field it
     * starts at 0, so no star counts until a tap.
     */
    public int rating;

    /**
     * Inner class, so it reads and writes the enclosing controller's rating and stars directly;
     * settings decide the layout direction and whether five stars jump to the store.
     */
    public final class StarClickListener implements View.OnClickListener {
        public final RateOptions settings;
        public final StickerDetailViewModel.RateEventTracker callback;

        public StarClickListener(RateOptions settings, StickerDetailViewModel.RateEventTracker callback) {
            this.settings = settings;
            this.callback = callback;
        }

        @Override
        public final void onClick(View v) {
            int id = v.getId();
            // The left-to-right mapping is used when the layout is not right-to-left, or when it
            // is but native rating is ignored.
            if (!settings.mIsRTL || settings.mIgnoreNativeRating) {
                if (id == R.id.mc) {
                    // Tapping the star equal to the current rating steps down one and unchecks
                    // only that star; any other tap sets the rating to that star's position and
                    // rewrites all five checks. E.g. rating 3, tap on md: rating 2, stars 1 and 2
                    // checked, 3 to 5 cleared.
                    if (rating == 1) {
                        rating = 0;
                        star1.setCheck(false);
                    } else {
                        rating = 1;
                        star1.setCheck(true);
                        star2.setCheck(false);
                        star3.setCheck(false);
                        star4.setCheck(false);
                        star5.setCheck(false);
                    }
                    RatingController.applyRating(RatingController.this, v.getContext(), settings, callback);
                } else if (id == R.id.md) {
                    if (rating == 2) {
                        rating = 1;
                        star2.setCheck(false);
                    } else {
                        rating = 2;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(false);
                        star4.setCheck(false);
                        star5.setCheck(false);
                    }
                    RatingController.applyRating(RatingController.this, v.getContext(), settings, callback);
                } else if (id == R.id.me) {
                    if (rating == 3) {
                        rating = 2;
                        star3.setCheck(false);
                    } else {
                        rating = 3;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(false);
                        star5.setCheck(false);
                    }
                    RatingController.applyRating(RatingController.this, v.getContext(), settings, callback);
                } else if (id == R.id.mf) {
                    // E.g. rating 4, tap on mf again: rating 3 and only star4 is cleared, leaving
                    // stars 1 to 3 checked from the earlier tap.
                    if (rating == 4) {
                        rating = 3;
                        star4.setCheck(false);
                    } else {
                        rating = 4;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(false);
                    }
                    RatingController.applyRating(RatingController.this, v.getContext(), settings, callback);
                } else if (id == R.id.mg) {
                    if (rating == 5) {
                        rating = 4;
                        star5.setCheck(false);
                    } else {
                        rating = 5;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    RatingController.applyRating(RatingController.this, v.getContext(), settings, callback);
                }

            } else {
                // Reversed layout: the first view is the fifth star
                if (id == R.id.mc) {
                    // With rating 5, a tap on mc steps down to 4 by clearing star1, leaving star2
                    // to star5 checked, the same state a fresh tap on md produces.
                    if (rating == 5) {
                        rating = 4;
                        star1.setCheck(false);

                    } else {
                        rating = 5;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    applyRating(RatingController.this, v.getContext(), settings, callback);
                } else if (id == R.id.md) {
                    if (rating == 4) {
                        rating = 3;
                        star2.setCheck(false);
                    } else {
                        rating = 4;
                        star1.setCheck(false);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    applyRating(RatingController.this, v.getContext(), settings, callback);
                } else if (id == R.id.me) {
                    if (rating == 3) {
                        rating = 2;
                        star3.setCheck(false);
                    } else {
                        rating = 3;
                        star1.setCheck(false);
                        star2.setCheck(false);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    applyRating(RatingController.this, v.getContext(), settings, callback);
                } else if (id == R.id.mf) {
                    if (rating == 2) {
                        rating = 1;
                        star4.setCheck(false);
                    } else {
                        rating = 2;
                        star1.setCheck(false);
                        star2.setCheck(false);
                        star3.setCheck(false);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    applyRating(RatingController.this, v.getContext(), settings, callback);
                } else if (id == R.id.mg) {
                    // E.g. rating 3, tap on mg: rating 1 with only star5 checked; tapping mg again
                    // gives 0 with every star cleared.
                    if (rating == 1) {
                        rating = 0;
                        star5.setCheck(false);
                    } else {
                        rating = 1;
                        star1.setCheck(false);
                        star2.setCheck(false);
                        star3.setCheck(false);
                        star4.setCheck(false);
                        star5.setCheck(true);
                    }
                    applyRating(RatingController.this, v.getContext(), settings, callback);
                }
            }
        }
    }

    // after the dialog shows: the stars light up one by one, then the row resets and the last star wiggles
    public void startAnimation() {
        starRatingAnimator.animateStars(0, 4, true);
    }

    /**
     * Maps rating to view state. The animator gets rating minus 1, and the label shows
     * rate_five_stars only for 5 and rate_feedback for 1 to 4. The icon is em for 5, el for 3 and
     * ek for 1 and 2, and stays at the default ej for 4 and 0. E.g. rating 3: setRating(2), icon
     * el, text rate_feedback, label and row fully opaque.
     */
    public static void applyRating(RatingController ratingController, Context context,
                                   RateOptions settings, StickerDetailViewModel.RateEventTracker callback) {
        int iconRes = R.drawable.ej;
        if (ratingController.rating != 0) {
            int textRes = R.string.rate_feedback;
            // A value outside 1 to 5 falls to default: the animator is left as it was, and the
            // default icon and feedback text are shown.
            switch (ratingController.rating) {
                case 5:
                    ratingController.starRatingAnimator.setRating(4);
                    iconRes = R.drawable.em;
                    textRes = R.string.rate_five_stars;
                    break;

                case 4:
                    ratingController.starRatingAnimator.setRating(3);
                    break;

                case 3:
                    ratingController.starRatingAnimator.setRating(2);
                    iconRes = R.drawable.el;
                    break;

                case 2:
                    ratingController.starRatingAnimator.setRating(1);
                    iconRes = R.drawable.ek;
                    break;

                case 1:
                    ratingController.starRatingAnimator.setRating(0);
                    iconRes = R.drawable.ek;
                    break;

                default:
                    break;
            }
            ratingController.label.setText(textRes);
            ratingController.label.setEnabled(true);
            ratingController.label.setAlpha(1.0f);
            ratingController.layout.setAlpha(1.0f);
            // With likeOnFive, reaching five stars opens the store rating straight from the star
            // tap and records the same isRated flag, log and "Like"/"Review" event as
            // RateButtonListener's five-star path.
            if (settings.likeOnFive && ratingController.rating == 5) {
                StoreLauncher.openRating(context, settings);
                if (callback != null) {
                    PreferenceHelper.getPrefs(callback.activity).edit().putBoolean("isRated", true).apply();
                    AppUtils.logSelectContent(callback.activity, StringUtils.decodeText("", ""), StringUtils.decodeText("", ""));
                    callback.trackRateEvent("Like", "Review");
                }
            }
        } else {
            // No rating: the label is disabled, and the label and row are dimmed to half opacity.
            ratingController.label.setEnabled(false);
            ratingController.label.setAlpha(0.5f);
            ratingController.layout.setAlpha(0.5f);
        }
        // icon may be null; then only the label and row change.
        if (ratingController.icon != null) {
            // The new icon starts at 0.7 opacity and fades to full over 350 ms.
            ratingController.icon.setAlpha(0.7f);
            ratingController.icon.setImageResource(iconRes);
            ViewAnimator animator = ViewAnimations.animate(ratingController.icon);
            animator.alpha(1.0f);
            animator.setDuration(350L);
            // The animation is started only if the animator's view reference still yields a view.
            View animatedView = animator.viewRef.get();
            if (animatedView != null) {
                animatedView.animate().start();
            }
        }
    }
}
