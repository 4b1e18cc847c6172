/*
 * Holds typed references into a tree from R.layout.br: the ConstraintLayout root, a
 * LottieAnimationView lavLoad and a TextView tvProgress. inflate builds the tree and bind resolves
 * both children by id. bind returns the holder, or throws a NullPointerException with the resource
 * name of the first missing one. lavLoad uses the same id, R.id.i2, as lavLoad in
 * LayoutAddToWhatsappBinding.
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

public final class LayoutDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoad;

  @NonNull
  public final TextView tvProgress;

  private LayoutDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavLoad, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.lavLoad = lavLoad;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only lets the root take layout params from it.
    // Attaching is a separate step below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.br, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadingBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // lavLoad is searched before tvProgress, so if both are absent the error names R.id.i2.
      id = R.id.i2;
      LottieAnimationView lavLoad = AppUtils.findViewByIdRecursive(rootView, id);
      if (lavLoad == null) {
        break missingId;
      }

      id = R.id.rf;
      TextView tvProgress = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a wrong root
      // type shows up here as ClassCastException.
      return new LayoutDownloadingBinding((ConstraintLayout) rootView, lavLoad, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
