/*
 * Holds final references to five views of an inflated layout and to its ConstraintLayout root.
 * inflate builds the view tree, optionally adds it to a parent, and hands it to bind. bind looks
 * up each view by ID with AppUtils.findViewByIdRecursive in a fixed order and throws on the first
 * one it cannot find. Nothing is looked up again after construction, so the layout must contain
 * every ID before bind is called.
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

public final class LayoutErrorTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOutside;

  private LayoutErrorTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnRetry, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull View vOutside) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vOutside = vOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is done separately, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_error_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorTipBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, the message names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; the constructor runs only
    // when all five views are found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = AppUtils.findViewByIdRecursive(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = AppUtils.findViewByIdRecursive(rootView, R.id.btn_retry);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = AppUtils.findViewByIdRecursive(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = AppUtils.findViewByIdRecursive(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_outside;
      View vOutside = AppUtils.findViewByIdRecursive(rootView, R.id.v_outside);
      if (vOutside == null) {
        break missingId;
      }

      return new LayoutErrorTipBinding((ConstraintLayout) rootView, btnCancel, btnRetry, tvDesc,
          tvTitle, vOutside);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
