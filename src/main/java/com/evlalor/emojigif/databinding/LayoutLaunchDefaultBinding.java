/*
 * Holds final references to the views of an inflated layout whose root is a ConstraintLayout.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind checks
 * three child IDs in order and throws on the first one absent. The container field is not searched
 * for: it is the root itself.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class LayoutLaunchDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final LottieAnimationView splashGif;

  private LayoutLaunchDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull AppCompatImageView logo, @NonNull LottieAnimationView splashGif) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.logo = logo;
    this.splashGif = splashGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLaunchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLaunchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_launch_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLaunchDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast here without a lookup, so container and getRoot return the same object. A
      // root that is not a ConstraintLayout fails with ClassCastException before any ID is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = AppUtils.findViewByIdRecursive(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = AppUtils.findViewByIdRecursive(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.splash_gif;
      LottieAnimationView splashGif = AppUtils.findViewByIdRecursive(rootView, R.id.splash_gif);
      if (splashGif == null) {
        break missingId;
      }

      return new LayoutLaunchDefaultBinding((ConstraintLayout) rootView, container, guideline, logo,
          splashGif);
    }
    // id still holds the ID whose lookup broke the block. For example, if the guideline was found
    // but the logo was not, it holds the logo's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
