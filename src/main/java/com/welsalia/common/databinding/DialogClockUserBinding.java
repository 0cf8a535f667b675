/*
 * Holds the three text views of the clock user dialog layout as public fields. It also provides
 * static factories that inflate R.layout.dialog_clock_user or bind an existing view. No binding
 * variable is declared, so the views are the whole public surface. The overloads without a
 * component forward to the deprecated ones with DataBindingUtil's default component.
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
 * Binding for the dialog that asks to accept the agreements before signing in.
 */
public abstract class DialogClockUserBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAgree;

    @NonNull
    public final android.widget.TextView tvRefresh;

    @NonNull
    public final android.widget.TextView tvUser;

    /**
     * Receives the views that the subclass already located and stores them as given.
     */
    protected DialogClockUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAgree, android.widget.TextView tvRefresh, android.widget.TextView tvUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAgree = tvAgree;
        this.tvRefresh = tvRefresh;
        this.tvUser = tvUser;
    }

    @NonNull
    public static DialogClockUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogClockUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogClockUserBinding>inflateInternal(inflater, R.layout.dialog_clock_user, root, attachToRoot, component);
    }

    @NonNull
    public static DialogClockUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller adds the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogClockUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogClockUserBinding>inflateInternal(inflater, R.layout.dialog_clock_user, null, false, component);
    }

    public static DialogClockUserBinding bind(@NonNull View view) {
        // For a view inflated from dialog_clock_user, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogClockUserBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogClockUserBinding) bind(component, view, R.layout.dialog_clock_user);
    }
}
