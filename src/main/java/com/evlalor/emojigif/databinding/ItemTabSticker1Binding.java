/*
 * Holds typed references into a tree inflated from R.layout.bl: the ConstraintLayout root, an
 * ImageFilterView ivSticker and a FrameLayout lavImage. inflate creates the tree and hands it to
 * bind. bind resolves the two children by id and returns the holder, or throws a
 * NullPointerException naming the first id not found. The container field and getRoot() refer to
 * the same object.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemTabSticker1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id. bind fills it with the root view itself, so it is the same
   * instance that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageFilterView ivSticker;

  @NonNull
  public final FrameLayout lavImage;

  private ItemTabSticker1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageFilterView ivSticker,
      @NonNull FrameLayout lavImage) {
    this.rootView = rootView;
    this.container = container;
    this.ivSticker = ivSticker;
    this.lavImage = lavImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabSticker1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabSticker1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attachToRoot stays false. The addView below
    // only runs when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.bl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabSticker1Binding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.hv;
      ImageFilterView ivSticker = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.i1;
      FrameLayout lavImage = AppUtils.findViewByIdRecursive(rootView, id);
      if (lavImage == null) {
        break missingId;
      }

      return new ItemTabSticker1Binding((ConstraintLayout) rootView, container, ivSticker, lavImage);
    }
    // R.id.hv is checked before R.id.i1, so whichever of the two is first found missing decides
    // the resource name in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
