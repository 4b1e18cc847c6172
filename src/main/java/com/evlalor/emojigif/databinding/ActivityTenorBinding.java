/*
 * Abstract data binding for layout R.layout.a8 that exposes its views as public final fields,
 * including a nested LayoutSearchBinding for the toolBar views. It declares no bindable variables,
 * so an instance holds only view references plus what ViewDataBinding tracks itself. All the
 * static inflate and bind factories pass that one layout id to ViewDataBinding and cast the
 * result, so the data binding runtime picks the concrete class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import emojigif.lovestickers.wasticker.gifsticker.R;

public abstract class ActivityTenorBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final AppBarLayout appBarLayout;

  public final ConstraintLayout conContent;

  public final CoordinatorLayout coorCategories;

  public final FrameLayout ivTenorLogo;

  public final LottieAnimationView lavAd;

  public final FrameLayout layoutFullscreen;

  public final PageRefreshLayout pageSearchResult;

  public final PageRefreshLayout pageTrending;

  public final RecyclerView rvCategories;

  public final RecyclerView rvSearchResult;

  public final RecyclerView rvTrending;

  public final Space space;

  /**
   * A nested binding rather than a view. The subclass passes null when the view for its slot is
   * missing, so check it before use.
   */
  public final LayoutSearchBinding toolBar;

  public final TextView tvTreanding;

  public final View vLine;

  /**
   * Every view arrives already resolved from the subclass; this constructor only stores them and
   * forwards the first three arguments to ViewDataBinding.
   */
  public ActivityTenorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, AppBarLayout appBarLayout, ConstraintLayout conContent,
      CoordinatorLayout coorCategories, FrameLayout ivTenorLogo, LottieAnimationView lavAd,
      FrameLayout layoutFullscreen, PageRefreshLayout pageSearchResult,
      PageRefreshLayout pageTrending, RecyclerView rvCategories, RecyclerView rvSearchResult,
      RecyclerView rvTrending, Space space, LayoutSearchBinding toolBar, TextView tvTreanding,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.appBarLayout = appBarLayout;
    this.conContent = conContent;
    this.coorCategories = coorCategories;
    this.ivTenorLogo = ivTenorLogo;
    this.lavAd = lavAd;
    this.layoutFullscreen = layoutFullscreen;
    this.pageSearchResult = pageSearchResult;
    this.pageTrending = pageTrending;
    this.rvCategories = rvCategories;
    this.rvSearchResult = rvSearchResult;
    this.rvTrending = rvTrending;
    this.space = space;
    this.toolBar = toolBar;
    this.tvTreanding = tvTreanding;
    this.vLine = vLine;
  }

  @NonNull
  public static ActivityTenorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component; the deprecated four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTenorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflation paths end in inflateInternal with R.layout.a8; attachToRoot is passed on to
    // the inflater rather than applied here.
    return ViewDataBinding.<ActivityTenorBinding>inflateInternal(inflater, R.layout.a8, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTenorBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the (LayoutInflater, Object) overload with null, so the view has no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTenorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTenorBinding>inflateInternal(inflater, R.layout.a8, null, false, component);
  }

  public static ActivityTenorBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from R.layout.a8 instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTenorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime maps this layout id to a subclass of this type.
    return (ActivityTenorBinding)bind(component, view, R.layout.a8);
  }
}
