/*
 * Abstract binding for the fragment_mirror_close layout that holds a MirrorCloseFragment page and
 * a MirrorCloseViewModel as bindable fields. Subclasses supply the setters. The static inflate and
 * bind methods create or attach an instance, using DataBindingUtil's default component unless a
 * component is passed.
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
import com.belnevel.yuail.module.main.home.mirror.close.MirrorCloseFragment;
import com.belnevel.yuail.module.main.home.mirror.close.MirrorCloseViewModel;

public abstract class FragmentMirrorCloseBinding extends ViewDataBinding {

  /**
   * Assigned through the abstract setPage; getPage returns it as stored.
   */
  @Bindable
  protected MirrorCloseFragment mPage;

  @Bindable
  protected MirrorCloseViewModel mViewModel;

  protected FragmentMirrorCloseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPage(@Nullable MirrorCloseFragment page);

  public MirrorCloseFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable MirrorCloseViewModel viewModel);

  public MirrorCloseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMirrorCloseBinding>inflateInternal(inflater, R.layout.fragment_mirror_close, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentMirrorCloseBinding>inflateInternal(inflater, R.layout.fragment_mirror_close, null, false, component);
  }

  public static FragmentMirrorCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMirrorCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind, which looks up or creates the binding for this layout id
    // on the given view.
    return (FragmentMirrorCloseBinding)bind(component, view, R.layout.fragment_mirror_close);
  }
}
