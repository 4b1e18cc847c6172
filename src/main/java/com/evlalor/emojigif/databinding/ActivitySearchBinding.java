/*
 * Holds typed references to the views of the activity_search layout and builds them from an
 * inflated or existing root. inflate inflates the layout detached, optionally adds it to a parent
 * and passes the root to bind. bind resolves ten children by id in turn; for search_layout it
 * binds a nested LayoutSearchBinding from the found view. A null lookup ends the block and an
 * exception names that id, while success stores every reference through the private constructor.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drake.brv.PageRefreshLayout;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LottieAnimationView lavAd;

  @NonNull
  public final FrameLayout layoutFullscreen;

  /**
   * The search results container is a PageRefreshLayout, so the cast below requires that exact
   * type at page_search_result.
   */
  @NonNull
  public final PageRefreshLayout pageSearchResult;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvHint;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * Nested binding for the included search bar; its inner views are exposed through this object
   * rather than as fields here.
   */
  @NonNull
  public final LayoutSearchBinding searchLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final View vLine;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull LottieAnimationView lavAd, @NonNull FrameLayout layoutFullscreen,
      @NonNull PageRefreshLayout pageSearchResult, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvHint, @NonNull RecyclerView rvSearchResult,
      @NonNull LayoutSearchBinding searchLayout, @NonNull Space space, @NonNull View vLine) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.lavAd = lavAd;
    this.layoutFullscreen = layoutFullscreen;
    this.pageSearchResult = pageSearchResult;
    this.rvContent = rvContent;
    this.rvHint = rvHint;
    this.rvSearchResult = rvSearchResult;
    this.searchLayout = searchLayout;
    this.space = space;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below handles attaching, which requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Each step assigns id before looking up, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.ad_layout;
      LinearLayout adLayout = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.lav_ad;
      LottieAnimationView lavAd = (LottieAnimationView) AppUtils.findViewByIdRecursive(rootView, id);
      if (lavAd == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen;
      FrameLayout layoutFullscreen = (FrameLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.page_search_result;
      PageRefreshLayout pageSearchResult = (PageRefreshLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (pageSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_hint;
      RecyclerView rvHint = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rvHint == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Looked up as a plain View so that a missing include is caught here with its own id before
      // the nested binding is built.
      View searchLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // LayoutSearchBinding.bind resolves and checks the children of the included layout itself.
      LayoutSearchBinding binding_searchLayout = LayoutSearchBinding.bind(searchLayout);

      id = R.id.space;
      Space space = (Space) AppUtils.findViewByIdRecursive(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.v_line;
      // A plain View reference, so any widget type at v_line is accepted without a cast.
      View vLine = AppUtils.findViewByIdRecursive(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded; the root must also be a ConstraintLayout for
      // this cast to pass.
      return new ActivitySearchBinding((ConstraintLayout) rootView, adLayout, lavAd,
          layoutFullscreen, pageSearchResult, rvContent, rvHint, rvSearchResult,
          binding_searchLayout, space, vLine);
    }
    // The failing id is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
