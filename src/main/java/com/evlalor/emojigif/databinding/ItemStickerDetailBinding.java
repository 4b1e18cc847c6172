/*
 * View-binding holder for a layout with a FrameLayout root and a single required NewGifImageView
 * child. Inflate builds the tree and calls bind. Bind casts the root, looks up the one child by id
 * and either returns the binding or throws naming that id. It has one lookup, so only one failure
 * message is possible.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlalor.emojigif.widget.NewGifImageView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemStickerDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NewGifImageView simpleDraweeView;

  private ItemStickerDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull NewGifImageView simpleDraweeView) {
    this.rootView = rootView;
    this.container = container;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from it; the explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root of the wrong type throws ClassCastException here, before the child lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.og;
      NewGifImageView simpleDraweeView = AppUtils.findViewByIdRecursive(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // Only reached when the single child lookup succeeded.
      return new ItemStickerDetailBinding((FrameLayout) rootView, container, simpleDraweeView);
    }
    // With one lookup, id can only be the NewGifImageView's id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
