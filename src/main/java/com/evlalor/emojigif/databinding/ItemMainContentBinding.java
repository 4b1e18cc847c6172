/*
 * View-binding holder for a layout with a FrameLayout root and five required children: a
 * FrameLayout, two NewGifImageViews, an AppCompatImageView and a TextView. Inflate creates the
 * tree from one layout resource and passes the root to bind. Bind resolves each child by id in
 * declaration order. It returns a binding only when all five are found, and otherwise throws with
 * the name of the first missing id.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evlalor.emojigif.widget.NewGifImageView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemMainContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, not a child view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flProgressBar;

  /**
   * ivBg and ivImage share the NewGifImageView type but are looked up under different ids, so they
   * are separate views.
   */
  @NonNull
  public final NewGifImageView ivBg;

  @NonNull
  public final AppCompatImageView ivFg;

  @NonNull
  public final NewGifImageView ivImage;

  @NonNull
  public final TextView tvName;

  private ItemMainContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout flProgressBar, @NonNull NewGifImageView ivBg,
      @NonNull AppCompatImageView ivFg, @NonNull NewGifImageView ivImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.flProgressBar = flProgressBar;
    this.ivBg = ivBg;
    this.ivFg = ivFg;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; the root is attached below just when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      // The root cast runs first, so a root of the wrong type throws ClassCastException before any
      // child is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.g9;
      FrameLayout flProgressBar = AppUtils.findViewByIdRecursive(rootView, id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = R.id.hj;
      NewGifImageView ivBg = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.hm;
      AppCompatImageView ivFg = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivFg == null) {
        break missingId;
      }

      id = R.id.hn;
      NewGifImageView ivImage = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.r_;
      TextView tvName = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reachable when every lookup succeeded, so every public field is non-null.
      return new ItemMainContentBinding((FrameLayout) rootView, container, flProgressBar, ivBg, ivFg, ivImage, tvName);
    }
    // The exception message names the failing view by resource name rather than by number, which
    // makes a mismatch between this binding and its layout easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
