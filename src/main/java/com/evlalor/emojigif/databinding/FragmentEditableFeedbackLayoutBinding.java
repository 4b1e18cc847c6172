/*
 * Wraps layout R.layout.b2, a LinearLayout root holding two TextViews and an EditText, and exposes
 * them as typed fields. inflate builds the tree and passes it to bind. bind looks up the three
 * children in order and throws NullPointerException naming the first one it cannot find.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class FragmentEditableFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notNowBtn;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final EditText suggestFeedbackEt;

  /**
   * The constructor is private, so callers must use inflate or bind, which guarantee that none of
   * the three views is null.
   */
  private FragmentEditableFeedbackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notNowBtn, @NonNull TextView submitBtn, @NonNull EditText suggestFeedbackEt) {
    this.rootView = rootView;
    this.notNowBtn = notNowBtn;
    this.submitBtn = submitBtn;
    this.suggestFeedbackEt = suggestFeedbackEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditableFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditableFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditableFeedbackLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both R.id.pj and R.id.pk are missing,
      // the message names R.id.pj, because the break happens there.
      id = R.id.l7;
      TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.pj;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.pk;
      EditText suggestFeedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (suggestFeedbackEt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here, after all children have been found.
      return new FragmentEditableFeedbackLayoutBinding((LinearLayout) rootView, notNowBtn,
          submitBtn, suggestFeedbackEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
