/*
 * Abstract binding for the dialog_welcome_vip_back layout that holds two bindable click listeners
 * for a subclass to apply to the dialog's views. Its static factories inflate the layout or bind a
 * view that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_welcome_vip_back, and the runtime uses that id to pick the binding class it
 * returns. When no binding component is given, the factories use the default one.
 */
package com.belnevel.yuail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevel.yuail.R;

public abstract class DialogWelcomeVipBackBinding extends ViewDataBinding {

    /**
     * Read by the subclass each time it rebinds; the getter returns the stored value, which stays
     * null until the setter runs.
     */
    @Bindable
    protected View.OnClickListener mOnClickGotoVip;
    @Bindable
    protected View.OnClickListener mOnClickBack;

    protected DialogWelcomeVipBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    public View.OnClickListener getOnClickGotoVip() {
        return mOnClickGotoVip;
    }

    public View.OnClickListener getOnClickBack() {
        return mOnClickBack;
    }

    /**
     * Abstract so the subclass can set the matching dirty bit and request a rebind, not just store
     * the listener.
     */
    public abstract void setOnClickGotoVip(View.OnClickListener OnClickGotoVip);

    public abstract void setOnClickBack(View.OnClickListener OnClickBack);

    /**
     * With attachToRoot true the inflated root is added to root; with false, root only supplies
     * layout parameters.
     */
    public static DialogWelcomeVipBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWelcomeVipBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWelcomeVipBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<DialogWelcomeVipBackBinding>inflateInternal(inflater, R.layout.dialog_welcome_vip_back, root, attachToRoot, component);
    }


    @Deprecated
    public static DialogWelcomeVipBackBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attach, so the caller must add the returned root to a view hierarchy
        // itself.
        return ViewDataBinding.<DialogWelcomeVipBackBinding>inflateInternal(inflater, R.layout.dialog_welcome_vip_back, null, false, component);
    }

    public static DialogWelcomeVipBackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWelcomeVipBackBinding bind(View view, Object component) {
        // The layout id tells the runtime which binding class to build for this view.
        return (DialogWelcomeVipBackBinding) bind(component, view, R.layout.dialog_welcome_vip_back);
    }
}
