/*
 * Declares three views and three bindable variables for the bottom device dialog layout: a
 * HomeFragment page, a HomeViewModel and its OnDeviceClickListener. Getters return the stored
 * fields, while the setters are abstract, so storing a variable and refreshing views is left to a
 * subclass. The static inflate and bind factories load or attach R.layout.dialog_bottom_device.
 * The shorter overloads pass DataBindingUtil's default component on to the deprecated overloads
 * that take one.
 */
package com.belnevel.yuail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevel.yuail.R;
import com.belnevel.yuail.module.main.home.HomeFragment;
import com.belnevel.yuail.module.main.home.HomeViewModel;

public abstract class DialogBottomDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView4;

  /**
   * Each variable stays null until its setter runs, and its getter returns the field as it is.
   */
  @Bindable
  protected HomeFragment mPage;

  @Bindable
  protected HomeViewModel mViewModel;

  @Bindable
  protected HomeViewModel.OnDeviceClickListener mOnDeviceClickListener;

  /**
   * The subclass constructor passes the views in after mapping them; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected DialogBottomDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout4, TextView textView16, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout4 = linearLayout4;
    this.textView16 = textView16;
    this.textView4 = textView4;
  }

  public abstract void setPage(@Nullable HomeFragment page);

  @Nullable
  public HomeFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnDeviceClickListener(@Nullable HomeViewModel.OnDeviceClickListener onDeviceClickListener);

  @Nullable
  public HomeViewModel.OnDeviceClickListener getOnDeviceClickListener() {
    return mOnDeviceClickListener;
  }

  @NonNull
  public static DialogBottomDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogBottomDeviceBinding>inflateInternal(inflater, R.layout.dialog_bottom_device, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached, with no parent view.
    return ViewDataBinding.<DialogBottomDeviceBinding>inflateInternal(inflater, R.layout.dialog_bottom_device, null, false, component);
  }

  public static DialogBottomDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is dialog_bottom_device.
    return (DialogBottomDeviceBinding)bind(component, view, R.layout.dialog_bottom_device);
  }
}
