/*
 * Binds a tree inflated from R.layout.bk to the same three typed fields as ItemTabSticker1Binding,
 * using the same child ids: the ConstraintLayout root as container, an ImageFilterView ivSticker
 * and a FrameLayout lavImage. inflate builds the tree and bind resolves the children. bind returns
 * an immutable holder, or throws a NullPointerException with the resource name of the first
 * missing id.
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

public final class ItemTabStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so container and getRoot() are
   * one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageFilterView ivSticker;

  @NonNull
  public final FrameLayout lavImage;

  private ItemTabStickerBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTabStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to LayoutInflater only for layout params, because attachToRoot is false.
    // Adding to the parent happens next, and only when attachToParent is true, which then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabStickerBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The root is cast before the child lookups, so a root of another type fails with
      // ClassCastException before any missing-view check.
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

      return new ItemTabStickerBinding((ConstraintLayout) rootView, container, ivSticker, lavImage);
    }
    // Because hv is searched before i1, a tree missing both views reports R.id.hv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
