/*
 * Data binding for the ahzy_activity_http_log layout that exposes its one view with an id,
 * tvHttpLog, and declares no variables. Every inflate overload ends in inflateInternal with that
 * layout id, and bind casts the result of ViewDataBinding.bind. The overloads without a component
 * pass DataBindingUtil's default component.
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
 * Binding for the HTTP log page.
 */
public abstract class AhzyActivityHttpLogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvHttpLog;

    /**
     * Called by AhzyActivityHttpLogBindingImpl with the view found in the layout; the field is
     * final, so it is set only here.
     */
    protected AhzyActivityHttpLogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvHttpLog) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHttpLog = tvHttpLog;
    }

    @NonNull
    public static AhzyActivityHttpLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout params even when attachToRoot is false; with true the view is also
     * added to it.
     */
    @NonNull
    @Deprecated
    public static AhzyActivityHttpLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyActivityHttpLogBinding>inflateInternal(inflater, R.layout.ahzy_activity_http_log, root, attachToRoot, component);
    }

    @NonNull
    public static AhzyActivityHttpLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyActivityHttpLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyActivityHttpLogBinding>inflateInternal(inflater, R.layout.ahzy_activity_http_log, null, false, component);
    }

    /**
     * view is expected to be the root inflated from ahzy_activity_http_log.
     */
    public static AhzyActivityHttpLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyActivityHttpLogBinding bind(@NonNull View view, @Nullable Object component) {
        return (AhzyActivityHttpLogBinding) bind(component, view, R.layout.ahzy_activity_http_log);
    }
}
