/*
 * Declares the typed handles and three bindable variables for the fragment_device layout: two
 * device-list containers, a refresh text, the DeviceFragment, its DeviceViewModel and a per-device
 * click listener. It also provides inflate and bind factories for that layout. The non-deprecated
 * overloads forward to deprecated ones with DataBindingUtil's default component, which pass
 * R.layout.fragment_device to ViewDataBinding. A concrete subclass supplies the setters and the
 * code that fills the containers.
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
 * Binding for the device page: the TVs nearby and those connected before.
 */
public abstract class FragmentDeviceBinding extends ViewDataBinding {
    /**
     * Containers the concrete binding fills with device rows: llHistory from the view model's
     * history list and llNearBy from its nearby list.
     */
    @NonNull
    public final android.widget.LinearLayout llHistory;

    @NonNull
    public final android.widget.LinearLayout llNearBy;

    /**
     * Text view whose clicks the concrete binding routes to the fragment's refresh handler.
     */
    @NonNull
    public final android.widget.TextView tvRefresh;

    @Bindable
    protected com.belnevel.yuail.module.main.device.DeviceFragment mPage;

    @Bindable
    protected com.belnevel.yuail.module.main.device.DeviceViewModel mViewModel;

    /**
     * Listener passed along with each device list, so rows in both containers can report clicks
     * through it.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.device.DeviceViewModel.OnDeviceClickListener mOnDeviceClickListener;

    /**
     * Stores the located views in final fields. The local field count tells the base class how
     * many observable values the subclass will register.
     */
    protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llHistory, android.widget.LinearLayout llNearBy, android.widget.TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llHistory = llHistory;
        this.llNearBy = llNearBy;
        this.tvRefresh = tvRefresh;
    }

    /**
     * Abstract setters, one per variable. Each getter returns what the concrete subclass stored,
     * which is null before the setter runs.
     */
    public abstract void setPage(@Nullable com.belnevel.yuail.module.main.device.DeviceFragment page);

    @Nullable
    public com.belnevel.yuail.module.main.device.DeviceFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.main.device.DeviceViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.main.device.DeviceViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnDeviceClickListener(@Nullable com.belnevel.yuail.module.main.device.DeviceViewModel.OnDeviceClickListener onDeviceClickListener);

    @Nullable
    public com.belnevel.yuail.module.main.device.DeviceViewModel.OnDeviceClickListener getOnDeviceClickListener() {
        return mOnDeviceClickListener;
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Only the layout id and return type are added here; inflation and view lookup happen in
        // inflateInternal.
        return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
    }

    public static FragmentDeviceBinding bind(@NonNull View view) {
        // Wraps an already inflated fragment_device view rather than inflating a fresh one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDeviceBinding) bind(component, view, R.layout.fragment_device);
    }
}
