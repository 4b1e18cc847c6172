/*
 * Binds a tree from R.layout.bq whose root is a CardView to two TextViews, tvNegative and
 * tvPositive. inflate builds the tree and passes it to bind. bind resolves both by id and returns
 * the holder, or throws a NullPointerException naming the first missing id. Unlike most holders
 * here, getRoot() returns a CardView.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

import analytics.AppUtils;

public final class LayoutDialogWhatsappUninstallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  private LayoutDialogWhatsappUninstallBinding(@NonNull CardView rootView,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWhatsappUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the CardView root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWhatsappUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params while attachToRoot is false. addView runs just when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWhatsappUninstallBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // tvNegative (R.id.ra) is searched before tvPositive (R.id.re), so a tree missing both
      // reports ra.
      id = R.id.ra;
      TextView tvNegative = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.re;
      TextView tvPositive = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after both lookups
      // succeed.
      return new LayoutDialogWhatsappUninstallBinding((CardView) rootView, tvNegative, tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
