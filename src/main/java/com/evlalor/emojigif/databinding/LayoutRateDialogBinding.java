/*
 * Holds final references to eighteen views of an inflated layout under a RelativeLayout root: text
 * views, image views, nested layouts, a StarShiningView and five StarCheckView stars. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind. bind looks each view up
 * by ID through AppUtils.findViewByIdRecursive, one after another. It either returns a binding
 * with all eighteen set or throws naming the first ID not found, so a caller never gets a partly
 * filled binding.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.StarShiningView;
import androidx.viewbinding.ViewBinding;

import com.evlalor.emojigif.rate.view.StarCheckView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class LayoutRateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView libRateButton;

  @NonNull
  public final LinearLayout libRateButtonBg;

  @NonNull
  public final StarShiningView libRateShiningView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView rateEmoji;

  @NonNull
  public final ImageView rateHand;

  @NonNull
  public final RelativeLayout rateHandLayout;

  /**
   * rateHandLeft is a second ImageView alongside rateHand, and bind requires both.
   */
  @NonNull
  public final ImageView rateHandLeft;

  @NonNull
  public final AppCompatTextView rateHandText;

  @NonNull
  public final AppCompatTextView rateResultTip;

  @NonNull
  public final AppCompatTextView rateResultTitle;

  /**
   * Each star is a separate field found by its own ID. Nothing here groups them, so code that
   * walks all five must list them itself.
   */
  @NonNull
  public final StarCheckView rateStar1;

  @NonNull
  public final StarCheckView rateStar2;

  @NonNull
  public final StarCheckView rateStar3;

  @NonNull
  public final StarCheckView rateStar4;

  @NonNull
  public final StarCheckView rateStar5;

  @NonNull
  public final RelativeLayout rateTipLayout;

  /**
   * starLayout is looked up last, so a missing star layout is reported only after every other view
   * was found.
   */
  @NonNull
  public final LinearLayout starLayout;

  /**
   * Parameters are assigned by position, and many share a type, such as the three
   * AppCompatTextView fields and the five stars. Swapping two same-typed arguments in bind's call
   * compiles and wires the wrong view.
   */
  private LayoutRateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView libRateButton, @NonNull LinearLayout libRateButtonBg,
      @NonNull StarShiningView libRateShiningView, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView rateEmoji, @NonNull ImageView rateHand,
      @NonNull RelativeLayout rateHandLayout, @NonNull ImageView rateHandLeft,
      @NonNull AppCompatTextView rateHandText, @NonNull AppCompatTextView rateResultTip,
      @NonNull AppCompatTextView rateResultTitle, @NonNull StarCheckView rateStar1,
      @NonNull StarCheckView rateStar2, @NonNull StarCheckView rateStar3,
      @NonNull StarCheckView rateStar4, @NonNull StarCheckView rateStar5,
      @NonNull RelativeLayout rateTipLayout, @NonNull LinearLayout starLayout) {
    this.rootView = rootView;
    this.libRateButton = libRateButton;
    this.libRateButtonBg = libRateButtonBg;
    this.libRateShiningView = libRateShiningView;
    this.mainLayout = mainLayout;
    this.rateEmoji = rateEmoji;
    this.rateHand = rateHand;
    this.rateHandLayout = rateHandLayout;
    this.rateHandLeft = rateHandLeft;
    this.rateHandText = rateHandText;
    this.rateResultTip = rateResultTip;
    this.rateResultTitle = rateResultTitle;
    this.rateStar1 = rateStar1;
    this.rateStar2 = rateStar2;
    this.rateStar3 = rateStar3;
    this.rateStar4 = rateStar4;
    this.rateStar5 = rateStar5;
    this.rateTipLayout = rateTipLayout;
    this.starLayout = starLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. Adding it to the parent
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the exception below reports the one that failed.
    int id;
    // Every lookup that returns null breaks to the throw after the block. Lookups run in field
    // order, so when several views are missing only the first in that order is reported. For
    // example, if both rate_hand and rate_star3 are absent, the message names rate_hand.
    missingId: {
      id = R.id.lib_rate_button;
      // A null result is the only failure checked for each lookup.
      AppCompatTextView libRateButton = AppUtils.findViewByIdRecursive(rootView, R.id.lib_rate_button);
      if (libRateButton == null) {
        break missingId;
      }

      id = R.id.lib_rate_button_bg;
      LinearLayout libRateButtonBg = AppUtils.findViewByIdRecursive(rootView, R.id.lib_rate_button_bg);
      if (libRateButtonBg == null) {
        break missingId;
      }

      id = R.id.lib_rate_shining_view;
      StarShiningView libRateShiningView = AppUtils.findViewByIdRecursive(rootView, R.id.lib_rate_shining_view);
      if (libRateShiningView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // mainLayout is held separately from rootView; bind finds it by its own ID.
      RelativeLayout mainLayout = AppUtils.findViewByIdRecursive(rootView, R.id.main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rate_emoji;
      ImageView rateEmoji = AppUtils.findViewByIdRecursive(rootView, R.id.rate_emoji);
      if (rateEmoji == null) {
        break missingId;
      }

      id = R.id.rate_hand;
      ImageView rateHand = AppUtils.findViewByIdRecursive(rootView, R.id.rate_hand);
      if (rateHand == null) {
        break missingId;
      }

      id = R.id.rate_hand_layout;
      RelativeLayout rateHandLayout = AppUtils.findViewByIdRecursive(rootView, R.id.rate_hand_layout);
      if (rateHandLayout == null) {
        break missingId;
      }

      id = R.id.rate_hand_left;
      ImageView rateHandLeft = AppUtils.findViewByIdRecursive(rootView, R.id.rate_hand_left);
      if (rateHandLeft == null) {
        break missingId;
      }

      id = R.id.rate_hand_text;
      AppCompatTextView rateHandText = AppUtils.findViewByIdRecursive(rootView, R.id.rate_hand_text);
      if (rateHandText == null) {
        break missingId;
      }

      id = R.id.rate_result_tip;
      AppCompatTextView rateResultTip = AppUtils.findViewByIdRecursive(rootView, R.id.rate_result_tip);
      if (rateResultTip == null) {
        break missingId;
      }

      id = R.id.rate_result_title;
      AppCompatTextView rateResultTitle = AppUtils.findViewByIdRecursive(rootView, R.id.rate_result_title);
      if (rateResultTitle == null) {
        break missingId;
      }

      // The five stars are checked from 1 to 5, each by its own ID.
      id = R.id.rate_star1;
      StarCheckView rateStar1 = AppUtils.findViewByIdRecursive(rootView, R.id.rate_star1);
      if (rateStar1 == null) {
        break missingId;
      }

      id = R.id.rate_star2;
      StarCheckView rateStar2 = AppUtils.findViewByIdRecursive(rootView, R.id.rate_star2);
      if (rateStar2 == null) {
        break missingId;
      }

      id = R.id.rate_star3;
      StarCheckView rateStar3 = AppUtils.findViewByIdRecursive(rootView, R.id.rate_star3);
      if (rateStar3 == null) {
        break missingId;
      }

      id = R.id.rate_star4;
      StarCheckView rateStar4 = AppUtils.findViewByIdRecursive(rootView, R.id.rate_star4);
      if (rateStar4 == null) {
        break missingId;
      }

      id = R.id.rate_star5;
      StarCheckView rateStar5 = AppUtils.findViewByIdRecursive(rootView, R.id.rate_star5);
      if (rateStar5 == null) {
        break missingId;
      }

      id = R.id.rate_tip_layout;
      RelativeLayout rateTipLayout = AppUtils.findViewByIdRecursive(rootView, R.id.rate_tip_layout);
      if (rateTipLayout == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = AppUtils.findViewByIdRecursive(rootView, R.id.star_layout);
      if (starLayout == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly. The root cast
      // throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutRateDialogBinding((RelativeLayout) rootView, libRateButton, libRateButtonBg,
          libRateShiningView, mainLayout, rateEmoji, rateHand, rateHandLayout, rateHandLeft,
          rateHandText, rateResultTip, rateResultTitle, rateStar1, rateStar2, rateStar3, rateStar4,
          rateStar5, rateTipLayout, starLayout);
    }
    // getResourceName gives the package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
