/*
 * Wraps a tree inflated from R.layout.bn whose root is a FrameLayout, exposing a FrameLayout
 * flLottie and an ImageFilterView ivPhoto. inflate creates the tree and bind resolves both
 * children by id. bind returns the holder or throws a NullPointerException naming the first
 * missing id. The ids R.id.g7 and R.id.hf are the same ones ItemTagBindingImpl maps for its
 * flLottie and ivPhoto.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemTenorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLottie;

  @NonNull
  public final ImageFilterView ivPhoto;

  private ItemTenorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLottie,
      @NonNull ImageFilterView ivPhoto) {
    this.rootView = rootView;
    this.flLottie = flLottie;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTenorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTenorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params, since attachToRoot is false. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTenorBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookups run g7 first, then hf. The first one that returns null stops the search, and
      // its id is the one reported below.
      id = R.id.g7;
      FrameLayout flLottie = AppUtils.findViewByIdRecursive(rootView, id);
      if (flLottie == null) {
        break missingId;
      }

      id = R.id.hf;
      ImageFilterView ivPhoto = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind fails with ClassCastException on a tree with a
      // different root type even when both children exist.
      return new ItemTenorBinding((FrameLayout) rootView, flLottie, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
