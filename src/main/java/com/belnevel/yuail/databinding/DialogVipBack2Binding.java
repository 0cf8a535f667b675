/*
 * Declares the binding API for the dialog_vip_back2 layout: three bindable fields (a back-click
 * listener, a VipFragment page and a VipViewModel) with plain getters. The abstract setters are
 * implemented by the concrete subclass, which marks its dirty bits and rebinds. The static inflate
 * and bind methods create a binding for that layout, or attach one to an existing view, through
 * ViewDataBinding and cast the result to this type.
 */
package com.belnevel.yuail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevel.yuail.R;
import com.belnevel.yuail.module.vip.VipFragment;
import com.belnevel.yuail.module.vip.VipViewModel;

public abstract class DialogVipBack2Binding extends ViewDataBinding {
  /**
   * Read by the subclass's executeBindings and attached to the close image there; changed only
   * through setOnClickBack.
   */
  @Bindable
  protected View.OnClickListener mOnClickBack;

  @Bindable
  protected VipFragment mPage;

  @Bindable
  protected VipViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass registers;
   * DialogVipBack2BindingImpl passes 1.
   */
  protected DialogVipBack2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickBack(@Nullable View.OnClickListener onClickBack);

  @Nullable
  public View.OnClickListener getOnClickBack() {
    return mOnClickBack;
  }

  public abstract void setPage(@Nullable VipFragment page);

  @Nullable
  public VipFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable VipViewModel viewModel);

  @Nullable
  public VipViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The overloads without a component argument use DataBindingUtil's default component.
   */
  @NonNull
  public static DialogVipBack2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipBack2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root, which may be null.
    return ViewDataBinding.<DialogVipBack2Binding>inflateInternal(inflater, R.layout.dialog_vip_back2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipBack2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipBack2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<DialogVipBack2Binding>inflateInternal(inflater, R.layout.dialog_vip_back2, null, false, component);
  }

  @NonNull
  public static DialogVipBack2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipBack2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_vip_back2, since the lookup is made by
    // that layout id.
    return (DialogVipBack2Binding)bind(component, view, R.layout.dialog_vip_back2);
  }
}
