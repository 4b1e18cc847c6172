/*
 * Binds the dialog_gif_preview layout, a ConstraintLayout root with ten required views, into final
 * public fields. Both inflate overloads feed bind. bind checks the ids in alphabetical order and
 * throws a NullPointerException naming the first one missing. Otherwise it casts the root and
 * calls the private constructor. Two fields accept any View, while one must be the app's
 * NewGifImageView.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evlalor.emojigif.widget.NewGifImageView;

import analytics.AppUtils;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class DialogGifPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout layoutFacebook;

  @NonNull
  public final LinearLayout layoutMessenger;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutWhatsapp;

  /**
   * Typed as plain View, so any view class under line1 satisfies bind; line2 below works the same
   * way.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Typed as NewGifImageView from the app's widget package; bind requires the view under
   * simple_drawee_view to be that class or a subclass.
   */
  @NonNull
  public final NewGifImageView simpleDraweeView;

  @NonNull
  public final TextView tvGifName;

  private DialogGifPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout layoutFacebook, @NonNull LinearLayout layoutMessenger,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutWhatsapp, @NonNull View line1,
      @NonNull View line2, @NonNull NewGifImageView simpleDraweeView, @NonNull TextView tvGifName) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.ivClose = ivClose;
    this.layoutFacebook = layoutFacebook;
    this.layoutMessenger = layoutMessenger;
    this.layoutMore = layoutMore;
    this.layoutWhatsapp = layoutWhatsapp;
    this.line1 = line1;
    this.line2 = line2;
    this.simpleDraweeView = simpleDraweeView;
    this.tvGifName = tvGifName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGifPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGifPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachToRoot is false so that root is the dialog's
    // own root view.
    View root = inflater.inflate(R.layout.dialog_gif_preview, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGifPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each failed lookup breaks out with id holding that id. For example, if both layout_more and
    // tv_gif_name are absent, layout_more is reported because it is checked first.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      LinearLayout layoutFacebook = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_messenger;
      LinearLayout layoutMessenger = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutMessenger == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp;
      LinearLayout layoutWhatsapp = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.line1;
      // The result is assigned to a plain View local, so this check fails only when the id is
      // absent, never because of the view's class.
      View line1 = AppUtils.findViewByIdRecursive(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = AppUtils.findViewByIdRecursive(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.simple_drawee_view;
      NewGifImageView simpleDraweeView = AppUtils.findViewByIdRecursive(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.tv_gif_name;
      TextView tvGifName = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvGifName == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of any other type throws ClassCastException after all ten
      // lookups have passed.
      return new DialogGifPreviewBinding((ConstraintLayout) rootView, adLayout, ivClose,
          layoutFacebook, layoutMessenger, layoutMore, layoutWhatsapp, line1, line2,
          simpleDraweeView, tvGifName);
    }
    // Reached only through a break; getResourceName yields the package:type/name form, so the
    // message names the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller guarding against a layout missing a view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
