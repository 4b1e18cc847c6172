/*
 * Click handler that dismisses the given dialog, then branches on the star rating held by
 * RatingController. A rating above 4 opens the store rating page. When a tracker exists, it also
 * stores isRated, logs content selection and tracks a "Like"/"Review" event. Any lower rating
 * stores isRated through the plain context, logs "Click_Rate"/"SendFeedback" and opens a
 * FeedbackDialog fragment instead.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evlalor.emojigif.vm.StickerDetailViewModel;

import app.fragment.BaseDialogFragment;
import app.fragment.FeedbackDialog;

import options.RateOptions;

import app.prefs.PreferenceHelper;

import store.StoreLauncher;

import app.diagnostics.StringUtils;

import app.utils.AppUtils;

public final class RateButtonListener implements View.OnClickListener {
    public final RatingController ratingController;
    public final Dialog dialog;
    public final Context context;
    public final RateOptions settings;
    public final StickerDetailViewModel.RateEventTracker callback;

    public RateButtonListener(RatingController ratingController, Dialog dialog, Context context,
                              RateOptions settings, StickerDetailViewModel.RateEventTracker callback) {
        this.ratingController = ratingController;
        this.dialog = dialog;
        this.context = context;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // StarClickListener keeps rating between 0 and 5, so only 5 takes this path; 4 and below,
        // including 0, go to feedback.
        if (ratingController.rating > 4) {
            StoreLauncher.openRating(this.context, settings);
            if (this.callback != null) {
                PreferenceHelper.getPrefs(this.callback.activity).edit().putBoolean("isRated", true).apply();
                AppUtils.logSelectContent(this.callback.activity, StringUtils.decodeText("", ""), StringUtils.decodeText("", ""));
                this.callback.trackRateEvent("Like", "Review");
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            PreferenceHelper.getPrefs(this.context).edit().putBoolean("isRated", true).apply();
            AppUtils.logSelectContent(this.context, "Click_Rate", "SendFeedback");
            // The context must be an AppCompatActivity; any other context throws
            // ClassCastException here, outside the try below.
            FragmentActivity activity = (AppCompatActivity) this.context;
            Bundle bundle = new Bundle();
            bundle.putString(StringUtils.decodeText("", ""), "");
            BaseDialogFragment feedbackDialog = (BaseDialogFragment) Fragment.instantiate(activity, FeedbackDialog.class.getName(), bundle);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Failures while showing the fragment, such as an IllegalStateException after the
            // activity saved its state, are printed and swallowed rather than crashing the click.
            try {
                feedbackDialog.show(fragmentManager, feedbackDialog.getDialogTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
