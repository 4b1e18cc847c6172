/*
 * Holds typed references into a tree inflated from R.layout.bp: the ConstraintLayout root, a
 * LottieAnimationView progress and a TextView tvTip. inflate builds the tree and hands it to bind.
 * bind resolves both children by id and throws a NullPointerException with the resource name of
 * the first one missing.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class LayoutDialogSimpleLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final TextView tvTip;

  private LayoutDialogSimpleLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progress, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSimpleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSimpleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The add below runs just when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSimpleLoadingBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // progress is checked before tvTip, so a tree missing both reports R.id.m1.
      id = R.id.m1;
      LottieAnimationView progress = AppUtils.findViewByIdRecursive(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.r2;
      TextView tvTip = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed. A root that is not a ConstraintLayout but has
      // both children fails here with ClassCastException.
      return new LayoutDialogSimpleLoadingBinding((ConstraintLayout) rootView, progress, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
