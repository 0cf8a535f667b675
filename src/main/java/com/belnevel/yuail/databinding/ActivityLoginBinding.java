/*
 * Declares the login page's binding: the views found in activity_login as final fields, and two
 * bindable variables, the page and the WeChat login view model. A subclass implements the two
 * setters and stores into mPage and mViewModel, while the getters here only read them back. The
 * static inflate and bind methods are the entry points; each goes through ViewDataBinding with
 * this layout's id, and the overloads without a component use DataBindingUtil's default one.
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
 * Binding for the login page: the app's icon and name, the agreement check and the WeChat and
 * QQ buttons.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor from the inflated layout and is marked
     * non-null, so the layout must contain every one of these views.
     */
    @NonNull
    public final android.widget.TextView appName;

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView imgLogo;

    @NonNull
    public final android.widget.ImageView ivCheckbox;

    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout qqLogin;

    @NonNull
    public final android.widget.TextView tvUser;

    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout wechatLogin;

    /**
     * Written only through the subclass's setter; null until one is set.
     */
    @Bindable
    protected com.belnevel.yuail.module.mine.login.LoginActivity mPage;

    @Bindable
    protected com.welsalia.common.module.wechatlogin.WeChatLoginViewModel mViewModel;

    /**
     * _localFieldCount tells the base how many observable fields the subclass watches; the view
     * arguments come from the inflated layout in declaration order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView appName, com.qmuiteam.qmui.widget.QMUIRadiusImageView imgLogo, android.widget.ImageView ivCheckbox, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout qqLogin, android.widget.TextView tvUser, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout wechatLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appName = appName;
        this.imgLogo = imgLogo;
        this.ivCheckbox = ivCheckbox;
        this.qqLogin = qqLogin;
        this.tvUser = tvUser;
        this.wechatLogin = wechatLogin;
    }

    /**
     * Implemented by the subclass, which stores the page and schedules a rebind.
     */
    public abstract void setPage(@Nullable com.belnevel.yuail.module.mine.login.LoginActivity page);

    @Nullable
    public com.belnevel.yuail.module.mine.login.LoginActivity getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginViewModel viewModel);

    @Nullable
    public com.welsalia.common.module.wechatlogin.WeChatLoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component and lets the caller choose whether to attach the view to root.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach; the caller adds the root view itself.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_login, whose layout id is passed
        // for the lookup.
        return (ActivityLoginBinding) bind(component, view, R.layout.activity_login);
    }
}
