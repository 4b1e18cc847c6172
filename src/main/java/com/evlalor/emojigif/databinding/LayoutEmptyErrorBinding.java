/*
 * Declares a data-binding holder for layout R.layout.bs with four views: a TextView btnRetry, an
 * ImageView ivError, and TextViews tvErrorMessage and tvMessageTip. It declares no bindable
 * variables, so the holder only exposes views. Every static factory passes R.layout.bs to
 * ViewDataBinding.inflateInternal or bind. The non-deprecated overloads only fill in
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

public abstract class LayoutEmptyErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvMessageTip;

  /**
   * Passes the component, root and tracked-field count to ViewDataBinding, then keeps the four
   * views exactly as they are supplied.
   */
  public LayoutEmptyErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRetry, ImageView ivError, TextView tvErrorMessage, TextView tvMessageTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivError = ivError;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMessageTip = tvMessageTip;
  }

  @NonNull
  public static LayoutEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. The library chooses the
    // concrete binding for R.layout.bs, and the type argument gives the result its type.
    return ViewDataBinding.<LayoutEmptyErrorBinding>inflateInternal(inflater, R.layout.bs, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no parent layout params.
    return ViewDataBinding.<LayoutEmptyErrorBinding>inflateInternal(inflater, R.layout.bs, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from R.layout.bs.
    return (LayoutEmptyErrorBinding)bind(component, view, R.layout.bs);
  }
}
