/*
 * Holds typed references to the views of the activity_back layout and builds them from an inflated
 * or existing root. The inflate overloads inflate the layout without attaching it and then hand
 * the root to bind. bind looks up each required child by id and throws, naming the missing id, if
 * any lookup returns null.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

/**
 * All fields are assigned once in the private constructor, so a binding is only ever obtained
 * through inflate or bind.
 */
public final class ActivityBackBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvWelcome;

  private ActivityBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull AppCompatImageView logo, @NonNull LottieAnimationView splashGif,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.logo = logo;
    this.splashGif = splashGif;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done separately below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The root itself serves as the container field, so only the four children are looked up,
      // and a root that is not a ConstraintLayout fails this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = (Guideline) AppUtils.findViewByIdRecursive(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = (AppCompatImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.splash_gif;
      LottieAnimationView splashGif = (LottieAnimationView) AppUtils.findViewByIdRecursive(rootView, id);
      if (splashGif == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new ActivityBackBinding((ConstraintLayout) rootView, container, guideline, logo,
          splashGif, tvWelcome);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
