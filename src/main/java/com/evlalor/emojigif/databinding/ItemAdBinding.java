/*
 * Holds typed references for layout R.layout.b6: a FrameLayout root that contains a second
 * FrameLayout (R.id.bv) and a Lottie view (R.id.i0). bind returns the binding only when both
 * children exist. Otherwise it throws with the resource name of the first missing id.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This FrameLayout is separate from rootView and is found by id inside it. The two share a type,
   * so the compiler will not catch one being used in place of the other.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LottieAnimationView lavAd;

  /**
   * The constructor is private, so instances come only from bind, after both lookups have
   * succeeded.
   */
  private ItemAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull LottieAnimationView lavAd) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.lavAd = lavAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes the layout params only. A true attachToParent requires a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.b6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.bv also names a view in another layout. findChildViewById searches only under this
      // root, so the shared id causes no ambiguity.
      id = R.id.bv;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.i0;
      LottieAnimationView lavAd = ViewBindings.findChildViewById(rootView, id);
      if (lavAd == null) {
        break missingId;
      }

      return new ItemAdBinding((FrameLayout) rootView, adLayout, lavAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
