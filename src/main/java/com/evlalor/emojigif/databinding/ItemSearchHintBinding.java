/*
 * View-binding holder for a layout with a ConstraintLayout root holding an AppCompatImageView and
 * a TextView. Inflate creates the tree and calls bind. Bind finds both children by id in order and
 * returns the binding only if both exist. Both ids are the same ones ItemRecentSearchBinding
 * resolves for its ivSearch and tvSearch, without the extra ivRecent view.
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

public final class ItemSearchHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final TextView tvSearch;

  private ItemSearchHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but attaches only when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to that view, so the image's id is reported
    // when neither child exists.
    missingId: {
      id = R.id.hs;
      AppCompatImageView ivSearch = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rh;
      TextView tvSearch = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only with both children non-null; the root cast here throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemSearchHintBinding((ConstraintLayout) rootView, ivSearch, tvSearch);
    }
    // Looks up the resource name of the missing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
