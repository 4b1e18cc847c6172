/*
 * Declares the data-binding type for layout R.layout.b3 and exposes five child views as final
 * fields, which a subclass fills in through the constructor. Each static inflate and bind overload
 * passes either DataBindingUtil's default component or one the caller supplies. The work then goes
 * to ViewDataBinding, which inflates or maps the layout and returns the binding instance. The
 * class is abstract, so callers obtain instances through these factories.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

public abstract class FragmentErrorBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvMessageTip;

  /**
   * _localFieldCount is passed up to ViewDataBinding. The subclass passes 0 because this layout
   * observes no fields.
   */
  public FragmentErrorBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRetry, AppCompatImageView ivClose, ImageView ivError, TextView tvErrorMessage,
      TextView tvMessageTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMessageTip = tvMessageTip;
  }

  @NonNull
  public static FragmentErrorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The generic type argument fixes the return type. Both inflate paths use R.layout.b3, so
    // every overload yields this layout and binding type.
    return ViewDataBinding.<FragmentErrorBottomBinding>inflateInternal(inflater, R.layout.b3, parent, attachToParent, component);
  }

  public static FragmentErrorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attachToParent mean the returned root is detached and has no
    // layout params from a parent.
    return ViewDataBinding.<FragmentErrorBottomBinding>inflateInternal(inflater, R.layout.b3, null, false, component);
  }

  public static FragmentErrorBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // This delegates to the inherited static ViewDataBinding.bind with this layout id. The cast is
    // needed because that method returns the general ViewDataBinding type.
    return (FragmentErrorBottomBinding)bind(component, view, R.layout.b3);
  }
}
