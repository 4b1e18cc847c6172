/*
 * Binds a ConstraintLayout-rooted tree from R.layout.bo to six child views: a FrameLayout
 * adLayout, an AppCompatImageView ivClose, a LottieAnimationView lavLoad, a TextView tvTitle, and
 * two plain Views, vLine and vOutside. The inflate overloads pass the new tree to bind. bind
 * resolves each child in field order and returns an immutable holder, or throws naming the first
 * id it failed to find. The holder only stores references; it sets no listeners or content.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class LayoutAddToWhatsappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LottieAnimationView lavLoad;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vOutside;

  private LayoutAddToWhatsappBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull AppCompatImageView ivClose,
      @NonNull LottieAnimationView lavLoad, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull View vOutside) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.ivClose = ivClose;
    this.lavLoad = lavLoad;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vOutside = vOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddToWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddToWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the root take layout params from parent without
    // being added. The add happens only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddToWhatsappBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Six lookups run in the order bv, hl, i2, rj, ru, rv. Each one assigns id before searching,
      // so at the break id holds exactly the one that failed.
      id = R.id.bv;
      FrameLayout adLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.hl;
      AppCompatImageView ivClose = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.i2;
      LottieAnimationView lavLoad = AppUtils.findViewByIdRecursive(rootView, id);
      if (lavLoad == null) {
        break missingId;
      }

      // R.id.rj is the same id used for tvTitle in ItemStickerTypeTitleBinding.
      id = R.id.rj;
      TextView tvTitle = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ru;
      View vLine = AppUtils.findViewByIdRecursive(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.rv;
      View vOutside = AppUtils.findViewByIdRecursive(rootView, id);
      if (vOutside == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutAddToWhatsappBinding((ConstraintLayout) rootView, adLayout, ivClose,
          lavLoad, tvTitle, vLine, vOutside);
    }
    // For example, if the close button is absent, the search stops at R.id.hl, and its resource
    // name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
