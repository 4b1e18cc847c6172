/*
 * Keeps references to twelve child views of an inflated card layout whose root is a LinearLayout.
 * They include a Button, two ImageViews, two TextViews, and LinearLayout, RelativeLayout and
 * ConstraintLayout containers. inflate inflates R.layout.dg and passes the root to bind. bind
 * checks the ids in field order, builds the binding when all of them resolve, and otherwise throws
 * a NullPointerException naming the first id that is missing. The binding is immutable after
 * construction.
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

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class NativeCardAdHomeLayoutBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout adNativeLayout;

  @NonNull
  public final TextView adTitleTextview;

  /**
   * Private so that the only path to an instance is bind, which guarantees that the twelve
   * arguments are non-null.
   */
  private NativeCardAdHomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button adActionButton, @NonNull LinearLayout adChoicesLinearLayout,
      @NonNull ImageView adCoverImageview, @NonNull RelativeLayout adCoverLayout,
      @NonNull LinearLayout adCoverMediaview, @NonNull ConstraintLayout adDesLayout,
      @NonNull TextView adDescribeTextview, @NonNull LinearLayout adIconContainer,
      @NonNull ImageView adIconImageview, @NonNull RelativeLayout adIconLayout,
      @NonNull RelativeLayout adNativeLayout, @NonNull TextView adTitleTextview) {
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
  public static NativeCardAdHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCardAdHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. attachToParent true then adds it, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.dg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeCardAdHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break reports the first view in this order that is
    // missing. For example, if adCoverLayout is missing, the message names R.id.bm even when later
    // ids are also absent.
    missingId: {
      id = R.id.bf;
      Button adActionButton = AppUtils.findViewByIdRecursive(rootView, R.id.bf);
      if (adActionButton == null) {
        break missingId;
      }

      id = R.id.bh;
      LinearLayout adChoicesLinearLayout = AppUtils.findViewByIdRecursive(rootView, R.id.bh);
      if (adChoicesLinearLayout == null) {
        break missingId;
      }

      id = R.id.bl;
      ImageView adCoverImageview = AppUtils.findViewByIdRecursive(rootView, R.id.bl);
      if (adCoverImageview == null) {
        break missingId;
      }

      id = R.id.bm;
      RelativeLayout adCoverLayout = AppUtils.findViewByIdRecursive(rootView, R.id.bm);
      if (adCoverLayout == null) {
        break missingId;
      }

      id = R.id.bn;
      // adCoverMediaview is looked up as a LinearLayout, so the view under R.id.bn must be a
      // LinearLayout or a subclass of it.
      LinearLayout adCoverMediaview = AppUtils.findViewByIdRecursive(rootView, R.id.bn);
      if (adCoverMediaview == null) {
        break missingId;
      }

      id = R.id.bo;
      // adDesLayout must be a ConstraintLayout, while the root and most other containers here are
      // LinearLayouts or RelativeLayouts.
      ConstraintLayout adDesLayout = AppUtils.findViewByIdRecursive(rootView, R.id.bo);
      if (adDesLayout == null) {
        break missingId;
      }

      id = R.id.bp;
      TextView adDescribeTextview = AppUtils.findViewByIdRecursive(rootView, R.id.bp);
      if (adDescribeTextview == null) {
        break missingId;
      }

      id = R.id.bs;
      LinearLayout adIconContainer = AppUtils.findViewByIdRecursive(rootView, R.id.bs);
      if (adIconContainer == null) {
        break missingId;
      }

      id = R.id.bt;
      ImageView adIconImageview = AppUtils.findViewByIdRecursive(rootView, R.id.bt);
      if (adIconImageview == null) {
        break missingId;
      }

      id = R.id.bu;
      RelativeLayout adIconLayout = AppUtils.findViewByIdRecursive(rootView, R.id.bu);
      if (adIconLayout == null) {
        break missingId;
      }

      id = R.id.by;
      RelativeLayout adNativeLayout = AppUtils.findViewByIdRecursive(rootView, R.id.by);
      if (adNativeLayout == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView adTitleTextview = AppUtils.findViewByIdRecursive(rootView, R.id.c0);
      if (adTitleTextview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other root type throws ClassCastException
      // here.
      return new NativeCardAdHomeLayoutBinding((LinearLayout) rootView, adActionButton,
          adChoicesLinearLayout, adCoverImageview, adCoverLayout, adCoverMediaview, adDesLayout,
          adDescribeTextview, adIconContainer, adIconImageview, adIconLayout, adNativeLayout,
          adTitleTextview);
    }
    // getResourceName turns the failing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
