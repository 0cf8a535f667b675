/*
 * Declares the views and the view model slot for the VIP service layout, along with static
 * factories that inflate or bind that layout. Each inflate overload that takes no component
 * forwards to its deprecated twin using DataBindingUtil's default component. Both paths end in
 * inflateInternal with R.layout.ahzy_fragment_vip_service. bind casts the result of the base bind
 * for an existing view, and the subclass supplies setViewModel.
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
 * Binding for the VIP service page and its complaint form.
 */
public abstract class AhzyFragmentVipServiceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnComplaint;

    @NonNull
    public final android.widget.EditText etComplaint;

    @NonNull
    public final android.widget.TextView tvService;

    @Bindable
    protected com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel mViewModel;

    protected AhzyFragmentVipServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnComplaint, android.widget.EditText etComplaint, android.widget.TextView tvService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComplaint = btnComplaint;
        this.etComplaint = etComplaint;
        this.tvService = tvService;
    }

    public abstract void setViewModel(@Nullable com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel viewModel);

    @Nullable
    public com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel getViewModel() {
        // Returns whatever setViewModel last stored, which may be null.
        return mViewModel;
    }

    @NonNull
    public static AhzyFragmentVipServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyFragmentVipServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentVipServiceBinding>inflateInternal(inflater, R.layout.ahzy_fragment_vip_service, root, attachToRoot, component);
    }

    @NonNull
    public static AhzyFragmentVipServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyFragmentVipServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentVipServiceBinding>inflateInternal(inflater, R.layout.ahzy_fragment_vip_service, null, false, component);
    }

    /**
     * For a view already inflated from the VIP service layout; it uses the default component.
     */
    public static AhzyFragmentVipServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyFragmentVipServiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (AhzyFragmentVipServiceBinding) bind(component, view, R.layout.ahzy_fragment_vip_service);
    }
}
