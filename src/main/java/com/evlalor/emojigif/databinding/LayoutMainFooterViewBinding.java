/*
 * Holds final references to two text views of an inflated layout and to its LinearLayout root.
 * inflate creates the tree, optionally adds it to a parent, and calls bind, which finds each view
 * by ID and throws naming the first one missing.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class LayoutMainFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final TextView tvVersion;

  private LayoutMainFooterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btSubmit,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_main_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainFooterViewBinding bind(@NonNull View rootView) {
    int id;
    // The submit view is checked before the version view, so if both are absent the error names
    // the submit ID.
    missingId: {
      id = R.id.bt_submit;
      TextView btSubmit = AppUtils.findViewByIdRecursive(rootView, R.id.bt_submit);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = AppUtils.findViewByIdRecursive(rootView, R.id.tv_version);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new LayoutMainFooterViewBinding((LinearLayout) rootView, btSubmit, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
