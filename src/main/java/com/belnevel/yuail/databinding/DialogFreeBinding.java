/*
 * Declares the typed view handles and the one bindable HomeViewModel variable for the dialog_free
 * layout, plus static factories that inflate that layout or attach to an existing view. Each
 * factory without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. That twin hands R.layout.dialog_free to the ViewDataBinding helpers and casts
 * the result. A concrete subclass must supply setViewModel and the logic that writes into the
 * views.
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
 * Binding for the daily free dialog: its countdown, free button and close icon.
 */
public abstract class DialogFreeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnFree;

    @NonNull
    public final android.widget.ImageView imgClose;

    @NonNull
    public final android.widget.TextView tvCountDown;

    @Bindable
    protected com.belnevel.yuail.module.main.home.HomeViewModel mViewModel;

    /**
     * Receives the three views already looked up from the inflated hierarchy and stores them in
     * final fields, so the handles stay fixed for the binding's lifetime; the local field count
     * goes straight to the base class.
     */
    protected DialogFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnFree, android.widget.ImageView imgClose, android.widget.TextView tvCountDown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFree = btnFree;
        this.imgClose = imgClose;
        this.tvCountDown = tvCountDown;
    }

    /**
     * Left to the subclass. getViewModel only reads the protected field, so it returns null until
     * a subclass setter has stored a value.
     */
    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.main.home.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Parent and attach flag behave as in LayoutInflater.inflate; the parent supplies layout
        // params even when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFreeBinding>inflateInternal(inflater, R.layout.dialog_free, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFreeBinding>inflateInternal(inflater, R.layout.dialog_free, null, false, component);
    }

    public static DialogFreeBinding bind(@NonNull View view) {
        // Wraps a view that already came from dialog_free instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFreeBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFreeBinding) bind(component, view, R.layout.dialog_free);
    }
}
