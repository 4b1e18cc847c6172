/*
 * Keeps references to fourteen child views of an inflated preview layout with a ConstraintLayout
 * root. They include a FrameLayout, a LottieAnimationView, a RecyclerView, several LinearLayouts
 * and TextViews, and two plain Views. The inflate overloads inflate R.layout.bz and hand the root
 * to bind, which resolves the children one at a time in field order. bind returns a complete
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException that carries
 * the resource name of the first missing id.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class LayoutStickerPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appAdLayoutBanner;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LottieAnimationView lavAd;

  @NonNull
  public final LinearLayout llAddToWhatsapp;

  @NonNull
  public final LinearLayout llNoNetwork;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvAddToWhatsapp;

  @NonNull
  public final TextView tvAddedTip;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vOutside;

  /**
   * All fourteen views arrive already checked as non-null, so the public final fields can be used
   * without null checks.
   */
  private LayoutStickerPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appAdLayoutBanner, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivShare, @NonNull LottieAnimationView lavAd,
      @NonNull LinearLayout llAddToWhatsapp, @NonNull LinearLayout llNoNetwork,
      @NonNull LinearLayout llPosition, @NonNull RecyclerView rvImage,
      @NonNull TextView tvAddToWhatsapp, @NonNull TextView tvAddedTip, @NonNull TextView tvPosition,
      @NonNull TextView tvTotal, @NonNull View vLine, @NonNull View vOutside) {
    this.rootView = rootView;
    this.appAdLayoutBanner = appAdLayoutBanner;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.lavAd = lavAd;
    this.llAddToWhatsapp = llAddToWhatsapp;
    this.llNoNetwork = llNoNetwork;
    this.llPosition = llPosition;
    this.rvImage = rvImage;
    this.tvAddToWhatsapp = tvAddToWhatsapp;
    this.tvAddedTip = tvAddedTip;
    this.tvPosition = tvPosition;
    this.tvTotal = tvTotal;
    this.vLine = vLine;
    this.vOutside = vOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but the root is attached only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.bz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickerPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The block runs fourteen lookups in a fixed order, and the first null breaks out. For
    // example, if both ivClose and tvTotal are absent, id still holds R.id.hl when the break
    // happens, so only ivClose's resource name is reported.
    missingId: {
      id = R.id.ce;
      FrameLayout appAdLayoutBanner = AppUtils.findViewByIdRecursive(rootView, R.id.ce);
      if (appAdLayoutBanner == null) {
        break missingId;
      }

      id = R.id.hl;
      AppCompatImageView ivClose = AppUtils.findViewByIdRecursive(rootView, R.id.hl);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.hu;
      AppCompatImageView ivShare = AppUtils.findViewByIdRecursive(rootView, R.id.hu);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.i0;
      LottieAnimationView lavAd = AppUtils.findViewByIdRecursive(rootView, R.id.i0);
      if (lavAd == null) {
        break missingId;
      }

      id = R.id.ip;
      LinearLayout llAddToWhatsapp = AppUtils.findViewByIdRecursive(rootView, R.id.ip);
      if (llAddToWhatsapp == null) {
        break missingId;
      }

      id = R.id.ir;
      LinearLayout llNoNetwork = AppUtils.findViewByIdRecursive(rootView, R.id.ir);
      if (llNoNetwork == null) {
        break missingId;
      }

      id = R.id.is;
      LinearLayout llPosition = AppUtils.findViewByIdRecursive(rootView, R.id.is);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.n4;
      RecyclerView rvImage = AppUtils.findViewByIdRecursive(rootView, R.id.n4);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView tvAddToWhatsapp = AppUtils.findViewByIdRecursive(rootView, R.id.r4);
      if (tvAddToWhatsapp == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView tvAddedTip = AppUtils.findViewByIdRecursive(rootView, R.id.r5);
      if (tvAddedTip == null) {
        break missingId;
      }

      id = R.id.rd;
      TextView tvPosition = AppUtils.findViewByIdRecursive(rootView, R.id.rd);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.rl;
      TextView tvTotal = AppUtils.findViewByIdRecursive(rootView, R.id.rl);
      if (tvTotal == null) {
        break missingId;
      }

      // vLine here uses the same id, R.id.ru, that LayoutSearchBinding uses for its vLine, so
      // changing that id affects both bindings.
      id = R.id.ru;
      View vLine = AppUtils.findViewByIdRecursive(rootView, R.id.ru);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.rv;
      View vOutside = AppUtils.findViewByIdRecursive(rootView, R.id.rv);
      if (vOutside == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and a layout with any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutStickerPreviewBinding((ConstraintLayout) rootView, appAdLayoutBanner, ivClose,
          ivShare, lavAd, llAddToWhatsapp, llNoNetwork, llPosition, rvImage, tvAddToWhatsapp,
          tvAddedTip, tvPosition, tvTotal, vLine, vOutside);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the message is
    // readable. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
