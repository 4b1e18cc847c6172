/*
 * View-binding holder for a layout with a FrameLayout root, one ImageFilterView and one
 * FrameLayout child. Inflate creates the tree and calls bind, which finds both children by id in
 * order. Unlike several sibling bindings, it keeps no separate container alias for the root.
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

public final class ItemPreviewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ivPreview;

  /**
   * A FrameLayout child looked up by its own id, distinct from the root.
   */
  @NonNull
  public final FrameLayout lavImage;

  private ItemPreviewImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView ivPreview, @NonNull FrameLayout lavImage) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.lavImage = lavImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to derive layout params; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image lookup comes first, so if both children are missing the message names this id.
      id = R.id.hq;
      ImageFilterView ivPreview = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.i1;
      FrameLayout lavImage = AppUtils.findViewByIdRecursive(rootView, id);
      if (lavImage == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root of the wrong type fails with
      // ClassCastException only once both children have been found.
      return new ItemPreviewImageBinding((FrameLayout) rootView, ivPreview, lavImage);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
