/*
 * Binding for the privacy list layout, holding its two text views and a bindable page fragment. It
 * is created by inflating ahzy_fragment_privacy_list through an inflate overload, or by wrapping
 * an inflated view with bind. The data binding library supplies the concrete subclass, which
 * assigns the views and implements setPage.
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
 * Binding for the privacy list page.
 */
public abstract class AhzyFragmentPrivacyListBinding extends ViewDataBinding {
    /**
     * Final references, fixed at construction.
     */
    @NonNull
    public final android.widget.TextView tvPrivacyPolicy;

    @NonNull
    public final android.widget.TextView tvUserAgreement;

    /**
     * The last fragment passed to setPage; null until then.
     */
    @Bindable
    protected com.welsalia.common.module.mine.privacylist.PrivacyListFragment mPage;

    /**
     * Arguments follow the field order: the privacy policy view before the user agreement view.
     */
    protected AhzyFragmentPrivacyListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPrivacyPolicy, android.widget.TextView tvUserAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    /**
     * Abstract so the subclass can record the fragment and schedule a rebind.
     */
    public abstract void setPage(@Nullable com.welsalia.common.module.mine.privacylist.PrivacyListFragment page);

    @Nullable
    public com.welsalia.common.module.mine.privacylist.PrivacyListFragment getPage() {
        return mPage;
    }

    /**
     * Delegates with the default component. When attachToRoot is true, the inflated view is added
     * to root.
     */
    @NonNull
    public static AhzyFragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyFragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentPrivacyListBinding>inflateInternal(inflater, R.layout.ahzy_fragment_privacy_list, root, attachToRoot, component);
    }

    @NonNull
    public static AhzyFragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the inflated root view gets no layout parameters from one.
     */
    @NonNull
    @Deprecated
    public static AhzyFragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentPrivacyListBinding>inflateInternal(inflater, R.layout.ahzy_fragment_privacy_list, null, false, component);
    }

    /**
     * Uses the default binding component for an existing view.
     */
    public static AhzyFragmentPrivacyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's result to this type. The view is expected to be inflated from
     * ahzy_fragment_privacy_list.
     */
    @Deprecated
    public static AhzyFragmentPrivacyListBinding bind(@NonNull View view, @Nullable Object component) {
        return (AhzyFragmentPrivacyListBinding) bind(component, view, R.layout.ahzy_fragment_privacy_list);
    }
}
