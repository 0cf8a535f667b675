/*
 * Declares the data binding for the layout_dialog_search_iptv layout. It holds four views of that
 * layout and two bindable variables: a HomeViewModel and its OnDeviceClickListener. The abstract
 * setters are filled in by LayoutDialogSearchIptvBindingImpl, which marks what changed and redraws
 * the device list. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's id. The bind overloads wrap a view that is already inflated. The getters return
 * whatever the setters last stored, and null before any set.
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
 * Binding for the search dialog: the TVs found, or a rescan while audited.
 */
public abstract class LayoutDialogSearchIptvBinding extends ViewDataBinding {
    /**
     * Target of the binding's device list: LayoutDialogSearchIptvBindingImpl hands it to
     * HomeViewModel.bindDeviceList on each rebind.
     */
    @NonNull
    public final android.widget.LinearLayout containerDialogContainer;

    @NonNull
    public final android.widget.LinearLayout llSearchRefresh;

    @NonNull
    public final android.widget.TextView tvDialogSearchContent;

    @NonNull
    public final android.widget.TextView tvDialogSearchRefresh;

    /**
     * Written only through setViewModel in the subclass, which also marks the binding dirty and
     * asks for a rebind.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.home.HomeViewModel mViewModel;

    /**
     * Passed unchanged to bindDeviceList with the list; it stays null until
     * setOnDeviceClickListener is called.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener mOnDeviceClickListener;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 1, for the nearby-device LiveData.
     */
    protected LayoutDialogSearchIptvBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout containerDialogContainer, android.widget.LinearLayout llSearchRefresh, android.widget.TextView tvDialogSearchContent, android.widget.TextView tvDialogSearchRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerDialogContainer = containerDialogContainer;
        this.llSearchRefresh = llSearchRefresh;
        this.tvDialogSearchContent = tvDialogSearchContent;
        this.tvDialogSearchRefresh = tvDialogSearchRefresh;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel viewModel);

    public abstract void setOnDeviceClickListener(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener onDeviceClickListener);

    @Nullable
    public com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener getOnDeviceClickListener() {
        return mOnDeviceClickListener;
    }

    @Nullable
    public com.belnevel.yuail.module.main.home.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutDialogSearchIptvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogSearchIptvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Only here and at the other inflateInternal call is the layout id tied to this class;
        // both overload chains end in one of the two.
        return ViewDataBinding.<LayoutDialogSearchIptvBinding>inflateInternal(inflater, R.layout.layout_dialog_search_iptv, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDialogSearchIptvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogSearchIptvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false: the root gets no layout params from a parent, and the
        // caller must add binding.getRoot() to a view tree itself.
        return ViewDataBinding.<LayoutDialogSearchIptvBinding>inflateInternal(inflater, R.layout.layout_dialog_search_iptv, null, false, component);
    }

    public static LayoutDialogSearchIptvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogSearchIptvBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, since the cast expects this binding type.
        return (LayoutDialogSearchIptvBinding) bind(component, view, R.layout.layout_dialog_search_iptv);
    }
}
