/*
 * Declares the confirm and close views of the layout_dialog_novip layout and the static inflate
 * and bind entry points for it. The layout has no bindable variables, so callers attach behavior
 * to btnNovipOk and tvNovipClose directly. Overloads without a component argument forward the
 * library's default component to the overload that takes one.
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
 * Binding for the dialog offering VIP to search TVs.
 */
public abstract class LayoutDialogNovipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnNovipOk;

    @NonNull
    public final android.widget.TextView tvNovipClose;

    /**
     * Both views are assigned once here, into final fields.
     */
    protected LayoutDialogNovipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnNovipOk, android.widget.TextView tvNovipClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNovipOk = btnNovipOk;
        this.tvNovipClose = tvNovipClose;
    }

    @NonNull
    public static LayoutDialogNovipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogNovipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDialogNovipBinding>inflateInternal(inflater, R.layout.layout_dialog_novip, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDialogNovipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogNovipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns an unattached root for the caller to place.
        return ViewDataBinding.<LayoutDialogNovipBinding>inflateInternal(inflater, R.layout.layout_dialog_novip, null, false, component);
    }

    public static LayoutDialogNovipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogNovipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a layout_dialog_novip layout.
        return (LayoutDialogNovipBinding) bind(component, view, R.layout.layout_dialog_novip);
    }
}
