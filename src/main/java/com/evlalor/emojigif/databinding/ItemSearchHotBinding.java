/*
 * View-binding holder for a layout with a ConstraintLayout root, an AppCompatImageView and a
 * TextView. Inflate creates the tree and passes it to bind, which resolves the two children by id
 * in order. It returns the binding or throws naming the first id not found. The title id is shared
 * with ItemSearchContentBinding's title.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCircle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is searched first; if it is missing, the title lookup is skipped and id still
    // names the image.
    missingId: {
      id = R.id.hk;
      AppCompatImageView ivCircle = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.rj;
      TextView tvTitle = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed, so neither field is null; the root cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSearchHotBinding((ConstraintLayout) rootView, ivCircle, tvTitle);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
