/*
 * Holds typed references to the views of the activity_main layout and builds them from an inflated
 * or existing root. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, then call bind. bind resolves twelve children one id at a time, and for layout_launch it
 * builds a nested LayoutLaunchDefaultBinding from the found view. The first lookup that returns
 * null stops the process and an exception names that id; otherwise every reference is passed to
 * the private constructor together with the root.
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

import com.evlalor.emojigif.widget.ScrollVerticalView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final TextView changeLanguage;

  @NonNull
  public final ScrollVerticalView containerContent;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivTopBg;

  /**
   * A nested binding rather than a view: its own children are resolved by
   * LayoutLaunchDefaultBinding.bind on the included root.
   */
  @NonNull
  public final LayoutLaunchDefaultBinding layoutLaunch;

  @NonNull
  public final RecyclerView rvGif;

  @NonNull
  public final RecyclerView rvSticker;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvGif;

  @NonNull
  public final TextView tvSticker;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull LinearLayout adLayout,
      @NonNull TextView changeLanguage, @NonNull ScrollVerticalView containerContent,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivTopBg,
      @NonNull LayoutLaunchDefaultBinding layoutLaunch, @NonNull RecyclerView rvGif,
      @NonNull RecyclerView rvSticker, @NonNull View topSpace, @NonNull TextView tvGif,
      @NonNull TextView tvSticker) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.changeLanguage = changeLanguage;
    this.containerContent = containerContent;
    this.ivLogo = ivLogo;
    this.ivTopBg = ivTopBg;
    this.layoutLaunch = layoutLaunch;
    this.rvGif = rvGif;
    this.rvSticker = rvSticker;
    this.topSpace = topSpace;
    this.tvGif = tvGif;
    this.tvSticker = tvSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root is neither attached nor given a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; a true attachToParent then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is updated before each one, so the error path below
      // can name whichever view failed first.
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      LinearLayout adLayout = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.change_language;
      TextView changeLanguage = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.container_content;
      ScrollVerticalView containerContent = (ScrollVerticalView) AppUtils.findViewByIdRecursive(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = (AppCompatImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layout_launch;
      // Found as a plain View first so a missing include is reported by id here, before the nested
      // bind runs on it.
      View view = AppUtils.findViewByIdRecursive(rootView, id);
      if (view == null) {
        break missingId;
      }
      // Any view missing inside the included layout is reported by LayoutLaunchDefaultBinding.bind
      // itself, not by the block here.
      LayoutLaunchDefaultBinding binding_layoutLaunch = LayoutLaunchDefaultBinding.bind(view);

      id = R.id.rv_gif;
      RecyclerView rvGif = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rvGif == null) {
        break missingId;
      }

      id = R.id.rv_sticker;
      RecyclerView rvSticker = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rvSticker == null) {
        break missingId;
      }

      id = R.id.top_space;
      // Kept as a plain View, so no cast can fail for whatever widget type the layout uses for
      // top_space.
      View topSpace = AppUtils.findViewByIdRecursive(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_gif;
      TextView tvGif = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvGif == null) {
        break missingId;
      }

      id = R.id.tv_sticker;
      TextView tvSticker = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSticker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, adContainer, adLayout,
          changeLanguage, containerContent, ivLogo, ivTopBg, binding_layoutLaunch, rvGif, rvSticker,
          topSpace, tvGif, tvSticker);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
