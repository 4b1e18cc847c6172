/*
 * Binds layout R.layout.b4, whose root is itself the NewGifImageView. bind searches for no
 * children: after the null check it casts the root, so rootView and simpleDraweeView are the same
 * object.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlalor.emojigif.widget.NewGifImageView;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class FragmentPreviewGifBinding implements ViewBinding {
  @NonNull
  private final NewGifImageView rootView;

  @NonNull
  public final NewGifImageView simpleDraweeView;

  private FragmentPreviewGifBinding(@NonNull NewGifImageView rootView,
      @NonNull NewGifImageView simpleDraweeView) {
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public NewGifImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested, and a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewGifBinding bind(@NonNull View rootView) {
    // The explicit check rejects null even though the parameter is marked @NonNull, because the
    // annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, not with a missing-view
    // message.
    NewGifImageView simpleDraweeView = (NewGifImageView) rootView;

    return new FragmentPreviewGifBinding((NewGifImageView) rootView, simpleDraweeView);
  }
}
