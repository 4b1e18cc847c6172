/*
 * Binds the dialog_download_tip layout, a ConstraintLayout root holding nine required views, among
 * them a Button, two AppCompatImageViews, a ProgressBar, a NestedScrollView and three TextViews.
 * Both inflate overloads end in bind, which resolves the ids in alphabetical order. bind aborts at
 * the first missing id, throwing a NullPointerException that carries its resource name, and only
 * when all are found does it construct the binding.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import analytics.AppUtils;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class DialogDownloadTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPreview;

  /**
   * Held as a FrameLayout separate from progressBar; bind requires both of their ids to be
   * present.
   */
  @NonNull
  public final FrameLayout layoutDownloadProgressbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private DialogDownloadTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDownload,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPreview,
      @NonNull FrameLayout layoutDownloadProgressbar, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDesc, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
    this.layoutDownloadProgressbar = layoutDownloadProgressbar;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from its XML layout_
    // attributes until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the dialog's ConstraintLayout; a true value would
    // make inflate return parent instead.
    View root = inflater.inflate(R.layout.dialog_download_tip, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // A null lookup breaks out with id still set. Because of the alphabetical check order, if
    // iv_close and tv_title are both missing the error names iv_close.
    missingId: {
      id = R.id.bt_download;
      Button btDownload = AppUtils.findViewByIdRecursive(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_download_progressbar;
      FrameLayout layoutDownloadProgressbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutDownloadProgressbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = AppUtils.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = AppUtils.findViewByIdRecursive(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogDownloadTipBinding((ConstraintLayout) rootView, btDownload, ivClose,
          ivPreview, layoutDownloadProgressbar, progressBar, scrollView, tvDesc, tvProgress,
          tvTitle);
    }
    // Only a break reaches here; getResourceName converts the int id into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller guarding against a layout missing a view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
