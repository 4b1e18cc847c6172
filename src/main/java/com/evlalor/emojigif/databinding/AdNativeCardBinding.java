/*
 * Binds the ad_native_card layout, a LinearLayout root with twelve required child views, into
 * final public fields. inflate builds the tree from R.layout.ad_native_card and defers to bind.
 * bind looks up each id in a fixed order and stops at the first one it cannot find, reporting that
 * id by name. Otherwise bind builds the instance through the private constructor, and getRoot
 * returns the root for the caller to display or attach.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import analytics.AppUtils;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class AdNativeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView rather than a Button, so the view under ad_action_button only has to be
   * a TextView or a subclass of it.
   */
  @NonNull
  public final TextView adActionButton;

  @NonNull
  public final LinearLayout adChoicesLinearLayout;

  @NonNull
  public final ImageView adCoverImageview;

  @NonNull
  public final RelativeLayout adCoverLayout;

  /**
   * Held as a plain LinearLayout; bind requires the view under ad_cover_mediaview to be one.
   */
  @NonNull
  public final LinearLayout adCoverMediaview;

  @NonNull
  public final LinearLayout adDesLayout;

  @NonNull
  public final TextView adDescribeTextview;

  @NonNull
  public final LinearLayout adIconContainer;

  @NonNull
  public final ImageView adIconImageview;

  @NonNull
  public final RelativeLayout adIconLayout;

  @NonNull
  public final RelativeLayout adNativeLayout;

  @NonNull
  public final TextView adTitleTextview;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private AdNativeCardBinding(@NonNull LinearLayout rootView, @NonNull TextView adActionButton,
      @NonNull LinearLayout adChoicesLinearLayout, @NonNull ImageView adCoverImageview,
      @NonNull RelativeLayout adCoverLayout, @NonNull LinearLayout adCoverMediaview,
      @NonNull LinearLayout adDesLayout, @NonNull TextView adDescribeTextview,
      @NonNull LinearLayout adIconContainer, @NonNull ImageView adIconImageview,
      @NonNull RelativeLayout adIconLayout, @NonNull RelativeLayout adNativeLayout,
      @NonNull TextView adTitleTextview) {
    this.rootView = rootView;
    this.adActionButton = adActionButton;
    this.adChoicesLinearLayout = adChoicesLinearLayout;
    this.adCoverImageview = adCoverImageview;
    this.adCoverLayout = adCoverLayout;
    this.adCoverMediaview = adCoverMediaview;
    this.adDesLayout = adDesLayout;
    this.adDescribeTextview = adDescribeTextview;
    this.adIconContainer = adIconContainer;
    this.adIconImageview = adIconImageview;
    this.adIconLayout = adIconLayout;
    this.adNativeLayout = adNativeLayout;
    this.adTitleTextview = adTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places getRoot() in a container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root. attachToRoot stays false so that
    // inflate returns the card itself; when attaching is asked for, addView does it.
    View root = inflater.inflate(R.layout.ad_native_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static AdNativeCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each break leaves id holding the id that failed. The return at the end is the block's only
    // normal exit, so falling out of the block always means a view was missing.
    missingId: {
      id = R.id.ad_action_button;
      TextView adActionButton = AppUtils.findViewByIdRecursive(rootView, id);
      if (adActionButton == null) {
        break missingId;
      }

      id = R.id.ad_choices_linear_layout;
      LinearLayout adChoicesLinearLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (adChoicesLinearLayout == null) {
        break missingId;
      }

      id = R.id.ad_cover_imageview;
      ImageView adCoverImageview = AppUtils.findViewByIdRecursive(rootView, id);
      if (adCoverImageview == null) {
        break missingId;
      }

      id = R.id.ad_cover_layout;
      RelativeLayout adCoverLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (adCoverLayout == null) {
        break missingId;
      }

      id = R.id.ad_cover_mediaview;
      LinearLayout adCoverMediaview = AppUtils.findViewByIdRecursive(rootView, id);
      if (adCoverMediaview == null) {
        break missingId;
      }

      id = R.id.ad_des_layout;
      LinearLayout adDesLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (adDesLayout == null) {
        break missingId;
      }

      id = R.id.ad_describe_textview;
      TextView adDescribeTextview = AppUtils.findViewByIdRecursive(rootView, id);
      if (adDescribeTextview == null) {
        break missingId;
      }

      id = R.id.ad_icon_container;
      LinearLayout adIconContainer = AppUtils.findViewByIdRecursive(rootView, id);
      if (adIconContainer == null) {
        break missingId;
      }

      id = R.id.ad_icon_imageview;
      ImageView adIconImageview = AppUtils.findViewByIdRecursive(rootView, id);
      if (adIconImageview == null) {
        break missingId;
      }

      id = R.id.ad_icon_layout;
      RelativeLayout adIconLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (adIconLayout == null) {
        break missingId;
      }

      id = R.id.ad_native_layout;
      RelativeLayout adNativeLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (adNativeLayout == null) {
        break missingId;
      }

      id = R.id.ad_title_textview;
      TextView adTitleTextview = AppUtils.findViewByIdRecursive(rootView, id);
      if (adTitleTextview == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose root is a LinearLayout; any
      // other root type throws ClassCastException.
      return new AdNativeCardBinding((LinearLayout) rootView, adActionButton, adChoicesLinearLayout,
          adCoverImageview, adCoverLayout, adCoverMediaview, adDesLayout, adDescribeTextview,
          adIconContainer, adIconImageview, adIconLayout, adNativeLayout, adTitleTextview);
    }
    // getResourceName gives the full package:type/name form, for example ending in
    // id/ad_title_textview when that last lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that guard against a layout missing a view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
