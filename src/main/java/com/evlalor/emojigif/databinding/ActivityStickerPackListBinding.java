/*
 * Binds layout R.layout.a7 directly: inflate builds the view tree, then bind looks up each of
 * thirteen child views by id and stops at the first one that is missing. Unlike the data binding
 * classes in this package, it has no variables, dirty flags or rebind cycle. The object is a fixed
 * set of view references, with the ConstraintLayout root returned by getRoot. Every lookup goes
 * through AppUtils.findViewByIdRecursive, and the first null result becomes an exception that
 * names the resource.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ActivityStickerPackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appAdLayoutBanner;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LottieAnimationView lavAd;

  @NonNull
  public final FrameLayout layoutFullscreen;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes the constructor only non-null views.
   */
  private ActivityStickerPackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appAdLayoutBanner, @NonNull AppCompatImageView ivSearch,
      @NonNull LottieAnimationView lavAd, @NonNull FrameLayout layoutFullscreen,
      @NonNull FrameLayout layoutSearch, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvTitle, @NonNull Space space, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appAdLayoutBanner = appAdLayoutBanner;
    this.ivSearch = ivSearch;
    this.lavAd = lavAd;
    this.layoutFullscreen = layoutFullscreen;
    this.layoutSearch = layoutSearch;
    this.llSearch = llSearch;
    this.rvTitle = rvTitle;
    this.space = space;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerPackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; when parent is given it only supplies layout
    // params, and the view is added below.
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerPackListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Labeled block: each break skips the return and goes to the error path while id still holds
    // the failed lookup. When several views are missing, the order of these lookups decides which
    // id is reported.
    missingId: {
      id = R.id.ce;
      // Each lookup starts from rootView, and a null result counts as a missing view.
      FrameLayout appAdLayoutBanner = AppUtils.findViewByIdRecursive(rootView, id);
      if (appAdLayoutBanner == null) {
        break missingId;
      }

      id = R.id.hs;
      AppCompatImageView ivSearch = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.i0;
      LottieAnimationView lavAd = AppUtils.findViewByIdRecursive(rootView, id);
      if (lavAd == null) {
        break missingId;
      }

      id = R.id.i6;
      FrameLayout layoutFullscreen = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.i_;
      FrameLayout layoutSearch = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.it;
      LinearLayout llSearch = AppUtils.findViewByIdRecursive(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.n8;
      RecyclerView rvTitle = AppUtils.findViewByIdRecursive(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.or;
      Space space = AppUtils.findViewByIdRecursive(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.rh;
      TextView tvSearch = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.rj;
      TextView tvTitle = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ru;
      View vLine = AppUtils.findViewByIdRecursive(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.rx;
      View viewLine = AppUtils.findViewByIdRecursive(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.rz;
      ViewPager2 viewPager = AppUtils.findViewByIdRecursive(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityStickerPackListBinding((ConstraintLayout) rootView, appAdLayoutBanner,
          ivSearch, lavAd, layoutFullscreen, layoutSearch, llSearch, rvTitle, space, tvSearch,
          tvTitle, vLine, viewLine, viewPager);
    }
    // getResourceName returns the full package:type/entry name, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
