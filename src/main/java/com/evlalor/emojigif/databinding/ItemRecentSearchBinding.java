/*
 * View-binding holder for a layout with a ConstraintLayout root, two AppCompatImageViews and a
 * TextView. Inflate builds the tree and hands it to bind. Bind resolves the three children by id
 * in order and constructs the binding only when all are present. The second image and the text are
 * found under the same ids that ItemSearchHintBinding uses, so those two views share their names
 * across both layouts.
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

public final class ItemRecentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivRecent is the only child without a counterpart id in the search-hint binding.
   */
  @NonNull
  public final AppCompatImageView ivRecent;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final TextView tvSearch;

  private ItemRecentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRecent, @NonNull AppCompatImageView ivSearch,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivRecent = ivRecent;
    this.ivSearch = ivSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; when attachToParent is
    // true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.bd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so breaking out leaves the id of the first missing view;
    // for example, with ivRecent present but ivSearch absent, the message names ivSearch's id.
    missingId: {
      id = R.id.hr;
      AppCompatImageView ivRecent = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivRecent == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast happens only after all three lookups succeed, so a wrong root
      // type surfaces here as ClassCastException.
      return new ItemRecentSearchBinding((ConstraintLayout) rootView, ivRecent, ivSearch, tvSearch);
    }
    // Builds the message from the resource name so the failing view is identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
