/*
 * Binds layout R.layout.b1: a ConstraintLayout root with a FrameLayout, an icon, four
 * LinearLayouts, two plain Views, a RecyclerView and three TextViews. Both inflate overloads end
 * in bind. bind looks up the twelve children in a fixed order and builds the binding only when
 * every lookup succeeds. Callers then use the public final fields directly, and the class keeps no
 * other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class DialogStickerPreviewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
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
   * line1 and line2 are typed as plain View, so only View methods can be used on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvGifName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTotal;

  /**
   * The constructor is private, so every instance comes from bind, which passes only views it has
   * found.
   */
  private DialogStickerPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout layoutFacebook, @NonNull LinearLayout layoutMessenger,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutWhatsapp, @NonNull View line1,
      @NonNull View line2, @NonNull RecyclerView rv, @NonNull TextView tvGifName,
      @NonNull TextView tvPosition, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.ivClose = ivClose;
    this.layoutFacebook = layoutFacebook;
    this.layoutMessenger = layoutMessenger;
    this.layoutMore = layoutMore;
    this.layoutWhatsapp = layoutWhatsapp;
    this.line1 = line1;
    this.line2 = line2;
    this.rv = rv;
    this.tvGifName = tvGifName;
    this.tvPosition = tvPosition;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes are not turned into LayoutParams, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is left to the check below. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStickerPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves the failing id behind. For
    // example, if R.id.mx is absent, the exception names R.id.mx, and the checks for the three
    // TextViews never run.
    missingId: {
      id = R.id.bv;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.hl;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.i5;
      LinearLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.i8;
      LinearLayout layoutMessenger = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessenger == null) {
        break missingId;
      }

      id = R.id.i9;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.ib;
      LinearLayout layoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.ij;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ik;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mx;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.r8;
      TextView tvGifName = ViewBindings.findChildViewById(rootView, id);
      if (tvGifName == null) {
        break missingId;
      }

      id = R.id.rd;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.rl;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // twelve children were found.
      return new DialogStickerPreviewBinding((ConstraintLayout) rootView, adLayout, ivClose,
          layoutFacebook, layoutMessenger, layoutMore, layoutWhatsapp, line1, line2, rv, tvGifName,
          tvPosition, tvTotal);
    }
    // getResourceName converts the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
