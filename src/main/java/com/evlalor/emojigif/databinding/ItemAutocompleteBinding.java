/*
 * Abstract data-binding type for layout R.layout.b7. It exposes an ImageView, a TextView and a
 * bindable SearchItem variable, mM. A subclass implements setM, and the item's text reaches tvTag
 * on the next binding pass. getM only returns the last value stored. Every static factory goes
 * through ViewDataBinding with either the default component or one the caller supplies.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlalor.emojigif.tenor.model.SearchItem;

import emojigif.lovestickers.wasticker.gifsticker.R;

public abstract class ItemAutocompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTag;

  @Bindable
  protected SearchItem mM;

  @NonNull
  public final TextView tvTag;

  public ItemAutocompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTag, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.tvTag = tvTag;
  }

  /**
   * Implementations must store the value in mM and schedule a rebind so the views pick it up. null
   * is allowed.
   */
  public abstract void setM(@Nullable SearchItem m);

  @Nullable
  public SearchItem getM() {
    return mM;
  }

  @NonNull
  public static ItemAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every overload uses R.layout.b7, so the result is always this binding type for the same
    // layout.
    return ViewDataBinding.<ItemAutocompleteBinding>inflateInternal(inflater, R.layout.b7, parent, attachToParent, component);
  }

  public static ItemAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attachToParent leave the root detached and without layout params
    // from a parent.
    return ViewDataBinding.<ItemAutocompleteBinding>inflateInternal(inflater, R.layout.b7, null, false, component);
  }

  public static ItemAutocompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAutocompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // This delegates to ViewDataBinding.bind with this layout id. The cast narrows the general
    // ViewDataBinding that method returns.
    return (ItemAutocompleteBinding)bind(component, view, R.layout.b7);
  }
}
