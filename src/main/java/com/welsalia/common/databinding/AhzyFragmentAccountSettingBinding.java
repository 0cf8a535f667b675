/*
 * Exposes the three text views of the ahzy_fragment_account_setting layout, plus two bindable
 * variables: a view model and the fragment used as page. Instances come from the inflate
 * overloads, which build the layout, or from bind, which wraps an inflated view. The concrete
 * subclass fills the view fields and implements both setters. The getters return whatever the last
 * setter call stored, and null before any call.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.R;

/**
 * Binding for the account page: the account, logout and cancelling the account.
 */
public abstract class AhzyFragmentAccountSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCancelAccount;

    @NonNull
    public final android.widget.TextView btnLogout;

    @NonNull
    public final android.widget.TextView tvAccount;

    /**
     * Supplies the account text shown in tvAccount. The subclass reads it when rebinding.
     */
    @Bindable
    protected com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel mViewModel;

    /**
     * The fragment whose click handlers the logout and cancel-account views invoke, once the
     * subclass wires them.
     */
    @Bindable
    protected com.welsalia.common.module.mine.accountsetting.AccountSettingFragment mPage;

    /**
     * Parameters come in alphabetical field order, and a subclass must match it.
     */
    protected AhzyFragmentAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancelAccount, android.widget.TextView btnLogout, android.widget.TextView tvAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelAccount = btnCancelAccount;
        this.btnLogout = btnLogout;
        this.tvAccount = tvAccount;
    }

    public abstract void setViewModel(@Nullable com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel viewModel);

    @Nullable
    public com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * In the subclass, a null page leaves both buttons with a null listener.
     */
    public abstract void setPage(@Nullable com.welsalia.common.module.mine.accountsetting.AccountSettingFragment page);

    @Nullable
    public com.welsalia.common.module.mine.accountsetting.AccountSettingFragment getPage() {
        return mPage;
    }

    @NonNull
    public static AhzyFragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyFragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentAccountSettingBinding>inflateInternal(inflater, R.layout.ahzy_fragment_account_setting, root, attachToRoot, component);
    }

    @NonNull
    public static AhzyFragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, using the given component.
     */
    @NonNull
    @Deprecated
    public static AhzyFragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentAccountSettingBinding>inflateInternal(inflater, R.layout.ahzy_fragment_account_setting, null, false, component);
    }

    /**
     * Wraps an existing view from this layout using the default binding component.
     */
    public static AhzyFragmentAccountSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyFragmentAccountSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (AhzyFragmentAccountSettingBinding) bind(component, view, R.layout.ahzy_fragment_account_setting);
    }
}
