/*
 * Keeps references to eleven child views of an inflated layout whose root is a RelativeLayout.
 * They include a Button, three ImageViews, two TextViews, and nested LinearLayout and
 * RelativeLayout containers. inflate inflates R.layout.df and delegates to bind, which checks each
 * id in turn and throws on the first one that is missing. The finished binding only holds these
 * references and reports the root through getRoot.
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
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class NativeAdmobBannerCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adActionButton;

  @NonNull
  public final ImageView adChoicesImageview;

  @NonNull
  public final LinearLayout adChoicesLinearLayout;

  @NonNull
  public final TextView adDescribeTextview;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final LinearLayout adIconContainer;

  @NonNull
  public final ImageView adIconImageview;

  @NonNull
  public final RelativeLayout adIconLayout;

  @NonNull
  public final TextView adTitleTextview;

  @NonNull
  public final RelativeLayout nativeLayout;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Private so that every instance comes from bind after all eleven lookups have returned non-null
   * views.
   */
  private NativeAdmobBannerCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adActionButton, @NonNull ImageView adChoicesImageview,
      @NonNull LinearLayout adChoicesLinearLayout, @NonNull TextView adDescribeTextview,
      @NonNull ImageView adIcon, @NonNull LinearLayout adIconContainer,
      @NonNull ImageView adIconImageview, @NonNull RelativeLayout adIconLayout,
      @NonNull TextView adTitleTextview, @NonNull RelativeLayout nativeLayout,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.adActionButton = adActionButton;
    this.adChoicesImageview = adChoicesImageview;
    this.adChoicesLinearLayout = adChoicesLinearLayout;
    this.adDescribeTextview = adDescribeTextview;
    this.adIcon = adIcon;
    this.adIconContainer = adIconContainer;
    this.adIconImageview = adIconImageview;
    this.adIconLayout = adIconLayout;
    this.adTitleTextview = adTitleTextview;
    this.nativeLayout = nativeLayout;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdmobBannerCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdmobBannerCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, and the addView call below
    // attaches the root on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdmobBannerCustomBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks out, id names the
    // view that failed and not one checked earlier.
    missingId: {
      id = R.id.bf;
      Button adActionButton = AppUtils.findViewByIdRecursive(rootView, R.id.bf);
      if (adActionButton == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView adChoicesImageview = AppUtils.findViewByIdRecursive(rootView, R.id.bg);
      if (adChoicesImageview == null) {
        break missingId;
      }

      id = R.id.bh;
      LinearLayout adChoicesLinearLayout = AppUtils.findViewByIdRecursive(rootView, R.id.bh);
      if (adChoicesLinearLayout == null) {
        break missingId;
      }

      id = R.id.bp;
      TextView adDescribeTextview = AppUtils.findViewByIdRecursive(rootView, R.id.bp);
      if (adDescribeTextview == null) {
        break missingId;
      }

      // adIcon and adIconImageview are separate ImageViews found under different ids, R.id.br and
      // R.id.bt, so both must be present in the layout.
      id = R.id.br;
      ImageView adIcon = AppUtils.findViewByIdRecursive(rootView, R.id.br);
      if (adIcon == null) {
        break missingId;
      }

      // R.id.bf, bh, bp, bs, bt, bu and c0 are also looked up by NativeCardAdHomeLayoutBinding, so
      // renaming one of these ids affects both bindings.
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

      id = R.id.c0;
      TextView adTitleTextview = AppUtils.findViewByIdRecursive(rootView, R.id.c0);
      if (adTitleTextview == null) {
        break missingId;
      }

      id = R.id.kr;
      RelativeLayout nativeLayout = AppUtils.findViewByIdRecursive(rootView, R.id.kr);
      if (nativeLayout == null) {
        break missingId;
      }

      id = R.id.qa;
      LinearLayout textLayout = AppUtils.findViewByIdRecursive(rootView, R.id.qa);
      if (textLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and a different root type throws
      // ClassCastException here.
      return new NativeAdmobBannerCustomBinding((RelativeLayout) rootView, adActionButton,
          adChoicesImageview, adChoicesLinearLayout, adDescribeTextview, adIcon, adIconContainer,
          adIconImageview, adIconLayout, adTitleTextview, nativeLayout, textLayout);
    }
    // Reached only through a break. The resource name of the failing id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
