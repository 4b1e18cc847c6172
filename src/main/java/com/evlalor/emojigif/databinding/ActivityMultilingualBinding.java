/*
 * Holds typed references to the views of the activity_multilingual layout and creates them from an
 * inflated or existing root. The inflate overloads inflate the layout detached, add it to the
 * parent only when asked, and delegate to bind. bind resolves eight children by id in a fixed
 * order and stops at the first null result, throwing with that id's resource name. Only when all
 * are found does the private constructor store them with the root.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ActivityMultilingualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout appAdLayoutBanner;

  @NonNull
  public final AppCompatImageView btnOk;

  @NonNull
  public final LottieAnimationView lavAd;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final Space space;

  private ActivityMultilingualBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull FrameLayout appAdLayoutBanner,
      @NonNull AppCompatImageView btnOk, @NonNull LottieAnimationView lavAd,
      @NonNull FrameLayout layoutTop, @NonNull RecyclerView rvLanguage,
      @NonNull TextView settingTitle, @NonNull Space space) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.appAdLayoutBanner = appAdLayoutBanner;
    this.btnOk = btnOk;
    this.lavAd = lavAd;
    this.layoutTop = layoutTop;
    this.rvLanguage = rvLanguage;
    this.settingTitle = settingTitle;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultilingualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultilingualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always sees the layout's own root; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_multilingual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultilingualBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still identifies the view that was not
      // found.
      id = R.id.ad_layout;
      FrameLayout adLayout = (FrameLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.app_ad_layout_banner;
      FrameLayout appAdLayoutBanner = (FrameLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (appAdLayoutBanner == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatImageView btnOk = (AppCompatImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lav_ad;
      LottieAnimationView lavAd = (LottieAnimationView) AppUtils.findViewByIdRecursive(rootView, id);
      if (lavAd == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = (FrameLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.space;
      // A view found under this id but of another type than Space fails this cast with
      // ClassCastException instead of the missing-view error.
      Space space = (Space) AppUtils.findViewByIdRecursive(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, so every field passed here is
      // non-null, matching its @NonNull mark.
      return new ActivityMultilingualBinding((ConstraintLayout) rootView, adLayout,
          appAdLayoutBanner, btnOk, lavAd, layoutTop, rvLanguage, settingTitle, space);
    }
    // id is the last one tried, i.e. the missing view, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
