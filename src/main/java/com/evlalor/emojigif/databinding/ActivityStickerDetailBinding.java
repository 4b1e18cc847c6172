/*
 * Holds typed references to the views of layout R.layout.a6, plus the name and description strings
 * that a subclass writes into them. Callers get an instance only through the static inflate or
 * bind factories, and all of them pass that same layout id to ViewDataBinding, so the data binding
 * runtime picks the concrete class. The setters are abstract so a subclass can record pending
 * changes and schedule a rebind. The getters only read back the protected fields that those
 * setters write.
 */
package com.evlalor.emojigif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import emojigif.lovestickers.wasticker.gifsticker.R;

public abstract class ActivityStickerDetailBinding extends ViewDataBinding {
  public final FrameLayout adContainerLayout;

  public final LinearLayout appAdLayoutBanner;

  public final TextView btnAdd;

  public final TextView btnAdd1;

  public final TextView btnAdded;

  public final ConstraintLayout container;

  public final AppCompatImageView flBack;

  public final FrameLayout layoutFullscreen;

  public final ConstraintLayout llBar;

  public final NestedScrollView nsvContent;

  public final RecyclerView rvContent;

  public final Space space;

  public final TextView tvAddedTip;

  public final TextView tvDesc;

  public final TextView tvTitle;

  public final TextView tvTitle1;

  /**
   * Last value given to setDesc, or null if none has been set; getDesc returns it and the subclass
   * reads it when it rebinds.
   */
  protected String mDesc;

  /**
   * Last value given to setName; the subclass copies this single string into two title views.
   */
  protected String mName;

  /**
   * Receives views the subclass has already resolved and only stores them; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  public ActivityStickerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainerLayout, LinearLayout appAdLayoutBanner, TextView btnAdd,
      TextView btnAdd1, TextView btnAdded, ConstraintLayout container, AppCompatImageView flBack,
      FrameLayout layoutFullscreen, ConstraintLayout llBar, NestedScrollView nsvContent,
      RecyclerView rvContent, Space space, TextView tvAddedTip, TextView tvDesc, TextView tvTitle,
      TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainerLayout = adContainerLayout;
    this.appAdLayoutBanner = appAdLayoutBanner;
    this.btnAdd = btnAdd;
    this.btnAdd1 = btnAdd1;
    this.btnAdded = btnAdded;
    this.container = container;
    this.flBack = flBack;
    this.layoutFullscreen = layoutFullscreen;
    this.llBar = llBar;
    this.nsvContent = nsvContent;
    this.rvContent = rvContent;
    this.space = space;
    this.tvAddedTip = tvAddedTip;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Implementations store the value and request a rebind, so the text views change only when the
   * bindings next run, not during this call.
   */
  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ActivityStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with no binding component; the deprecated four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflation paths end in inflateInternal with R.layout.a6; attachToRoot is passed on to
    // the inflater rather than applied here.
    return ViewDataBinding.<ActivityStickerDetailBinding>inflateInternal(inflater, R.layout.a6, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload, so the view is inflated with no parent,
    // is not attached and has no component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStickerDetailBinding>inflateInternal(inflater, R.layout.a6, null, false, component);
  }

  public static ActivityStickerDetailBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of inflating a new one; the view is
    // expected to be the root of R.layout.a6.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityStickerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime maps this layout id to a subclass of this type.
    return (ActivityStickerDetailBinding)bind(component, view, R.layout.a6);
  }
}
