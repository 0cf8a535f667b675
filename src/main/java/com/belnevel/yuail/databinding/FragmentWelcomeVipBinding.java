/*
 * Exposes the Buy and Skip buttons and the goods RecyclerView of fragment_welcome_vip, plus
 * bindable WelcomeVipFragment and VipViewModel slots. Their setters are implemented by the
 * concrete subclass. The static inflate overloads build the layout with or without a parent, and
 * bind wraps a view already inflated from it. All of them pass R.layout.fragment_welcome_vip to
 * the framework, which returns the subclass for that layout.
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

/**
 * Binding for the welcome VIP offer.
 */
public abstract class FragmentWelcomeVipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnBuy;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGood;

    @NonNull
    public final android.widget.TextView tvSkip;

    /**
     * The target of both the Buy and the Skip click handlers.
     */
    @Bindable
    protected com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment mPage;

    /**
     * getViewModel returns this as last set, possibly null.
     */
    @Bindable
    protected com.belnevel.yuail.module.vip.VipViewModel mViewModel;

    /**
     * The three views arrive already located and cast by the subclass.
     */
    protected FragmentWelcomeVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBuy, androidx.recyclerview.widget.RecyclerView rvGood, android.widget.TextView tvSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.rvGood = rvGood;
        this.tvSkip = tvSkip;
    }

    /**
     * Implementations record the page and schedule a rebind that reattaches both click handlers.
     */
    public abstract void setPage(@Nullable com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment page);

    @Nullable
    public com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.vip.VipViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.vip.VipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeVipBinding>inflateInternal(inflater, R.layout.fragment_welcome_vip, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeVipBinding>inflateInternal(inflater, R.layout.fragment_welcome_vip, null, false, component);
    }

    /**
     * The view must be the root of a fragment_welcome_vip layout.
     */
    public static FragmentWelcomeVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWelcomeVipBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWelcomeVipBinding) bind(component, view, R.layout.fragment_welcome_vip);
    }
}
