/*
 * Binds layout R.layout.b5, whose root is a RecyclerView. Because bind only casts the root and
 * looks up no children, rvStickerPack and getRoot return the same view.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class FragmentStickerPackListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvStickerPack;

  private FragmentStickerPackListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvStickerPack) {
    this.rootView = rootView;
    this.rvStickerPack = rvStickerPack;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPackListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes are not turned into LayoutParams, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, and it is attached below only when requested. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.b5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPackListBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because @NonNull is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvStickerPack = (RecyclerView) rootView;

    return new FragmentStickerPackListBinding((RecyclerView) rootView, rvStickerPack);
  }
}
