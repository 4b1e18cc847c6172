/*
 * View-binding holder for a layout with a ConstraintLayout root, a RecyclerView and two TextViews.
 * Inflate creates the tree and passes it to bind. Bind resolves the three children by id in order
 * and returns the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id that did not resolve.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemStickerPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvSticker;

  @NonNull
  public final TextView tvPackName;

  /**
   * A second TextView with its own id, distinct from tvPackName.
   */
  @NonNull
  public final TextView tvPackStickerCount;

  private ItemStickerPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvSticker, @NonNull TextView tvPackName,
      @NonNull TextView tvPackStickerCount) {
    this.rootView = rootView;
    this.rcvSticker = rcvSticker;
    this.tvPackName = tvPackName;
    this.tvPackStickerCount = tvPackStickerCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching is explicit and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerPackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so a break leaves the first missing one; for example,
    // if the RecyclerView and first text are found but the second text is not, the message names
    // the second text's id.
    missingId: {
      id = R.id.mk;
      RecyclerView rcvSticker = AppUtils.findViewByIdRecursive(rootView, id);
      if (rcvSticker == null) {
        break missingId;
      }

      id = R.id.rb;
      TextView tvPackName = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPackName == null) {
        break missingId;
      }

      id = R.id.rc;
      TextView tvPackStickerCount = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPackStickerCount == null) {
        break missingId;
      }

      // All three children were found, so no field is null; the root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemStickerPackBinding((ConstraintLayout) rootView, rcvSticker, tvPackName, tvPackStickerCount);
    }
    // Uses the resource name of the missing id so the exception points at the view that is absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
