/*
 * Declares the data-binding holder for layout R.layout.bm: four view fields plus one bindable
 * variable, mM, of type CategoriesTag, whose setter is abstract and supplied by a subclass. Every
 * static factory passes R.layout.bm to ViewDataBinding.inflateInternal or bind. The non-deprecated
 * overloads only add DataBindingUtil.getDefaultComponent() as the component.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlalor.emojigif.tenor.model.CategoriesTag;

import emojigif.lovestickers.wasticker.gifsticker.R;

public abstract class ItemTagBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flLottie;

  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final TextView tvTag;

  /**
   * Backing field for the variable m. The subclass's setM writes it, and getM reads it, returning
   * null until a value is set. It is protected so the implementation can read it while binding.
   */
  protected CategoriesTag mM;

  /**
   * Hands the component, the root and the count of tracked observable fields to ViewDataBinding,
   * then stores the four views it is given.
   */
  public ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FrameLayout flLottie, ImageFilterView ivPhoto, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.flLottie = flLottie;
    this.ivPhoto = ivPhoto;
    this.tvTag = tvTag;
  }

  public abstract void setM(@Nullable CategoriesTag m);

  @Nullable
  public CategoriesTag getM() {
    return mM;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload below, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. The library picks the concrete
    // binding for R.layout.bm, and the type argument gives the result its type.
    return ViewDataBinding.<ItemTagBinding>inflateInternal(inflater, R.layout.bm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no parent layout params.
    return ViewDataBinding.<ItemTagBinding>inflateInternal(inflater, R.layout.bm, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes that view was inflated from R.layout.bm.
    return (ItemTagBinding)bind(component, view, R.layout.bm);
  }
}
