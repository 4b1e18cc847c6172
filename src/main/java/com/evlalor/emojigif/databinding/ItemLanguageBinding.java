/*
 * View-binding holder for a row layout with a FrameLayout root, two AppCompatImageView children
 * and one AppCompatTextView child. Both inflate overloads create the tree and hand it to bind.
 * Bind looks up each child by id in a fixed order. It either returns a binding with every field
 * set or throws a NullPointerException naming the first id it could not find.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivLanguage;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvLanguge;

  private ItemLanguageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView ivLanguage, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatTextView tvLanguge) {
    this.rootView = rootView;
    this.container = container;
    this.ivLanguage = ivLanguage;
    this.ivSelected = ivSelected;
    this.tvLanguge = tvLanguge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching is done explicitly below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.b_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a failed lookup leaves id holding exactly the
    // missing one; for example, if the first id resolves but the second does not, the message
    // names the second.
    missingId: {
      // A root that is not a FrameLayout fails here with ClassCastException before any child
      // lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ho;
      AppCompatImageView ivLanguage = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.ht;
      AppCompatImageView ivSelected = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.r9;
      AppCompatTextView tvLanguge = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvLanguge == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views, so no field of the binding
      // is null.
      return new ItemLanguageBinding((FrameLayout) rootView, container, ivLanguage, ivSelected,
          tvLanguge);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
