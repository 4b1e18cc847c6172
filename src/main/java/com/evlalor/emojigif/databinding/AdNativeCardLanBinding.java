/*
 * Binds the ad_native_card_lan layout into twelve final view fields under a LinearLayout root. It
 * uses the same ids and lookup order as the ad_native_card binding, but with stricter view types.
 * Either inflate overload leads to bind, which checks every id, names the first missing one in a
 * NullPointerException and otherwise calls the private constructor. The types differ in three
 * places: the action view must be a Button, and ad_des_layout and ad_native_layout must be
 * ConstraintLayouts.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import analytics.AppUtils;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class AdNativeCardLanBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout, the type bind casts the incoming root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adActionButton;

  @NonNull
  public final LinearLayout adChoicesLinearLayout;

  @NonNull
  public final ImageView adCoverImageview;

  @NonNull
  public final RelativeLayout adCoverLayout;

  @NonNull
  public final LinearLayout adCoverMediaview;

  /**
   * An androidx ConstraintLayout, so the view under ad_des_layout in this layout must be that
   * class or a subclass.
   */
  @NonNull
  public final ConstraintLayout adDesLayout;

  @NonNull
  public final TextView adDescribeTextview;

  @NonNull
  public final LinearLayout adIconContainer;

  @NonNull
  public final ImageView adIconImageview;

  @NonNull
  public final RelativeLayout adIconLayout;

  /**
   * Also a ConstraintLayout, so the layout's ad_native_layout must match that type.
   */
  @NonNull
  public final ConstraintLayout adNativeLayout;

  @NonNull
  public final TextView adTitleTextview;

  private AdNativeCardLanBinding(@NonNull LinearLayout rootView, @NonNull Button adActionButton,
      @NonNull LinearLayout adChoicesLinearLayout, @NonNull ImageView adCoverImageview,
      @NonNull RelativeLayout adCoverLayout, @NonNull LinearLayout adCoverMediaview,
      @NonNull ConstraintLayout adDesLayout, @NonNull TextView adDescribeTextview,
      @NonNull LinearLayout adIconContainer, @NonNull ImageView adIconImageview,
      @NonNull RelativeLayout adIconLayout, @NonNull ConstraintLayout adNativeLayout,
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
  public static AdNativeCardLanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeCardLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. attachToRoot is false so that bind receives
    // the inflated LinearLayout and not parent.
    View root = inflater.inflate(R.layout.ad_native_card_lan, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeCardLanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // The labeled block is left either by the return at its end or by a break. The code after it
    // runs only in the break case, with id naming the failed lookup.
    missingId: {
      id = R.id.ad_action_button;
      // Must be a Button here, whereas the ad_native_card binding accepts any TextView for the
      // same id.
      Button adActionButton = AppUtils.findViewByIdRecursive(rootView, id);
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
      // The first ConstraintLayout lookup. A view of another class under ad_des_layout fails the
      // typed assignment with ClassCastException rather than giving null.
      ConstraintLayout adDesLayout = AppUtils.findViewByIdRecursive(rootView, id);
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
      ConstraintLayout adNativeLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (adNativeLayout == null) {
        break missingId;
      }

      id = R.id.ad_title_textview;
      TextView adTitleTextview = AppUtils.findViewByIdRecursive(rootView, id);
      if (adTitleTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here,
      // but only after all twelve lookups have succeeded.
      return new AdNativeCardLanBinding((LinearLayout) rootView, adActionButton,
          adChoicesLinearLayout, adCoverImageview, adCoverLayout, adCoverMediaview, adDesLayout,
          adDescribeTextview, adIconContainer, adIconImageview, adIconLayout, adNativeLayout,
          adTitleTextview);
    }
    // getResourceName resolves the stored int id to its package:type/name form. Because
    // ad_title_textview is checked last, its absence is reported only when all eleven earlier
    // views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
