/*
 * Declares the data-binding class for a search layout that holds an AppCompatEditText and two
 * AppCompatImageViews, and a concrete subclass supplies the binding logic. Every inflate overload
 * sends R.layout.ds through ViewDataBinding.inflateInternal. The overloads without a component use
 * DataBindingUtil's default component. bind takes the same route through ViewDataBinding.bind with
 * the same layout id, and the data binding library chooses the concrete class that is returned.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

public abstract class ViewSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding
   * tracks. The three views are stored as public final fields for callers.
   */
  public ViewSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etSearch, AppCompatImageView ivClear, AppCompatImageView ivSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent and no attachment, using the default
    // binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.ds and returns the binding that the data binding library
    // registers for that layout. A mismatch between the layout and this type shows up at runtime.
    return ViewDataBinding.<ViewSearchLayoutBinding>inflateInternal(inflater, R.layout.ds, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSearchLayoutBinding>inflateInternal(inflater, R.layout.ds, null, false, component);
  }

  public static ViewSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the data binding library maps R.layout.ds to a subclass of this type.
    return (ViewSearchLayoutBinding)bind(component, view, R.layout.ds);
  }
}
