/*
 * Declares the device-name view and the bindable device of the layout_device_info layout, with
 * static inflate and bind entry points. The subclass implements setViewModel to store into
 * mViewModel and refresh tvDeviceName, and getViewModel only reads the field back. Overloads
 * without a component argument pass the library's default component on to the overload that takes
 * one.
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
 * Binding for a TV in a device list.
 */
public abstract class LayoutDeviceInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvDeviceName;

    /**
     * Null until setViewModel is called.
     */
    @Bindable
    protected com.ykbjson.lib.screening.bean.DeviceInfo mViewModel;

    /**
     * tvDeviceName is the only view kept as a field.
     */
    protected LayoutDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDeviceName = tvDeviceName;
    }

    public abstract void setViewModel(@Nullable com.ykbjson.lib.screening.bean.DeviceInfo viewModel);

    @Nullable
    public com.ykbjson.lib.screening.bean.DeviceInfo getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDeviceInfoBinding>inflateInternal(inflater, R.layout.layout_device_info, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root is not attached to any parent.
        return ViewDataBinding.<LayoutDeviceInfoBinding>inflateInternal(inflater, R.layout.layout_device_info, null, false, component);
    }

    public static LayoutDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a layout_device_info layout.
        return (LayoutDeviceInfoBinding) bind(component, view, R.layout.layout_device_info);
    }
}
