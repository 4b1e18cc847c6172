/*
 * View-binding holder for a layout with a LinearLayout root holding a RecyclerView and a TextView.
 * Inflate builds the tree and calls bind. Bind casts the root, then resolves the two children by
 * id in order and returns the binding only if both exist. The RecyclerView id is the same one
 * ItemSearchContentBinding resolves for its own list.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemMainTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a named field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvType;

  private ItemMainTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView rvContent, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.container = container;
    this.rvContent = rvContent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the RecyclerView lookup fails, id still holds its id and the TextView is never searched.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before either lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.n1;
      RecyclerView rvContent = AppUtils.findViewByIdRecursive(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rm;
      TextView tvType = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Both children were found, so the binding carries no null fields.
      return new ItemMainTypeBinding((LinearLayout) rootView, container, rvContent, tvType);
    }
    // The error names the first missing child by resource name, for example the RecyclerView's id
    // when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
