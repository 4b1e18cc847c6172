/*
 * Data-binding holder for one layout that exposes a ResizableImageView and a MergeImage-typed
 * bindable property. Because the class is abstract, instances come only from the static inflate
 * and bind factories. Every factory ends in ViewDataBinding's internal inflate or bind for the
 * same layout resource. The short overloads pass DataBindingUtil's default component, and the
 * deprecated ones take an explicit component.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlalor.emojigif.tenor.model.MergeImage;
import com.evlalor.emojigif.tenor.view.ResizableImageView;

import emojigif.lovestickers.wasticker.gifsticker.R;

public abstract class ItemFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final ResizableImageView ivPhoto;

  @Bindable
  protected MergeImage mM;

  public ItemFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResizableImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  public abstract void setM(@Nullable MergeImage m);

  @Nullable
  public MergeImage getM() {
    // Returns the field directly, so it may be null, matching the @Nullable contract.
    return mM;
  }

  @NonNull
  public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload, using the default component registered
    // with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ItemFeaturedBinding>inflateInternal(inflater, R.layout.b8, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<ItemFeaturedBinding>inflateInternal(inflater, R.layout.b8, null, false, component);
  }

  public static ItemFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type; the view
    // passed in should come from this same layout.
    return (ItemFeaturedBinding)bind(component, view, R.layout.b8);
  }
}
