/*
 * Keeps direct references to the four child views of an inflated search-bar layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. Both inflate overloads
 * inflate R.layout.by and pass the root to bind. Callers can also call bind on a view that is
 * already inflated. bind looks up each child by id and either builds the binding or throws.
 * Nothing changes after construction, and getRoot returns the same root view the binding was built
 * from.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView flBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which has already rejected a null lookup for
   * each view.
   */
  private LayoutSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull AppCompatImageView flBack, @NonNull AppCompatImageView ivSearch, @NonNull View vLine) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flBack = flBack;
    this.ivSearch = ivSearch;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters
    // without adding it. The addView below attaches the root only when asked, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found, and the exception names that view.
    missingId: {
      id = R.id.fq;
      EditText etSearch = AppUtils.findViewByIdRecursive(rootView, R.id.fq);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.g8;
      AppCompatImageView flBack = AppUtils.findViewByIdRecursive(rootView, R.id.g8);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.hs;
      AppCompatImageView ivSearch = AppUtils.findViewByIdRecursive(rootView, R.id.hs);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ru;
      View vLine = AppUtils.findViewByIdRecursive(rootView, R.id.ru);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and any other root type
      // fails here with a ClassCastException.
      return new LayoutSearchBinding((ConstraintLayout) rootView, etSearch, flBack, ivSearch,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
