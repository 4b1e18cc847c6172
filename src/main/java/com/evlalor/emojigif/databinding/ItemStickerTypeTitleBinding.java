/*
 * Maps a view tree inflated from R.layout.bj to typed fields: the ConstraintLayout root, a
 * TextView tvTitle and a View viewSelect. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each child by id and returns an immutable holder, or throws with the name of
 * the first id it could not find.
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

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemStickerTypeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSelect;

  private ItemStickerTypeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding the view. Attaching happens separately below, so when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to that type when the holder is built;
   * any other root type ends in a ClassCastException after both lookups succeed.
   */
  @NonNull
  public static ItemStickerTypeTitleBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rj;
      TextView tvTitle = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.s0;
      View viewSelect = AppUtils.findViewByIdRecursive(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      return new ItemStickerTypeTitleBinding((ConstraintLayout) rootView, tvTitle, viewSelect);
    }
    // Lookups run tvTitle first, then viewSelect, so if both are absent the message names only
    // R.id.rj. getResourceName turns the int id into its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
