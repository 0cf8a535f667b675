/*
 * Data binding for the ahzy_dialog_common_confirm layout: four TextViews for title, content,
 * cancel and OK, and one CommonConfirmDialogViewModel variable. AhzyDialogCommonConfirmBindingImpl
 * implements setViewModel, storing the model in mViewModel and filling the texts and clicks from
 * it. getViewModel returns that field, which is null until set. The inflate and bind overloads
 * mirror each other and all use this layout id.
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
 * Binding for the common confirm dialog. With no view model bound, the texts and clicks
 * that the caller sets stay.
 */
public abstract class AhzyDialogCommonConfirmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView txtCommonConfirmCancel;

    @NonNull
    public final android.widget.TextView txtCommonConfirmContent;

    @NonNull
    public final android.widget.TextView txtCommonConfirmOk;

    @NonNull
    public final android.widget.TextView txtCommonConfirmTitle;

    /**
     * Written by the Impl's setViewModel and read by getViewModel and executeBindings.
     */
    @Bindable
    protected com.welsalia.common.module.dialog.CommonConfirmDialogViewModel mViewModel;

    /**
     * The four views arrive in field-name order, not layout order; the Impl passes them by binding
     * index.
     */
    protected AhzyDialogCommonConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtCommonConfirmCancel, android.widget.TextView txtCommonConfirmContent, android.widget.TextView txtCommonConfirmOk, android.widget.TextView txtCommonConfirmTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCommonConfirmCancel = txtCommonConfirmCancel;
        this.txtCommonConfirmContent = txtCommonConfirmContent;
        this.txtCommonConfirmOk = txtCommonConfirmOk;
        this.txtCommonConfirmTitle = txtCommonConfirmTitle;
    }

    /**
     * The Impl stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.welsalia.common.module.dialog.CommonConfirmDialogViewModel viewModel);

    @Nullable
    public com.welsalia.common.module.dialog.CommonConfirmDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout params; attachToRoot true also adds the dialog view to it.
     */
    @NonNull
    @Deprecated
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyDialogCommonConfirmBinding>inflateInternal(inflater, R.layout.ahzy_dialog_common_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyDialogCommonConfirmBinding>inflateInternal(inflater, R.layout.ahzy_dialog_common_confirm, null, false, component);
    }

    /**
     * view is expected to be the root inflated from ahzy_dialog_common_confirm.
     */
    public static AhzyDialogCommonConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyDialogCommonConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (AhzyDialogCommonConfirmBinding) bind(component, view, R.layout.ahzy_dialog_common_confirm);
    }
}
