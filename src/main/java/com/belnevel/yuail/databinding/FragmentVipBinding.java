/*
 * Exposes the VIP layout's views, a buy button, a goods recycler view, two pay channel buttons and
 * an agreement link. It also holds two bindable variables, the VIP fragment and its view model.
 * After inflate or bind on R.layout.fragment_vip, callers set both variables. A subclass then uses
 * the view model for the pay channel highlights and selection clicks, and the fragment for the buy
 * and agreement clicks. The goods list has no binding expression and is left for the caller to
 * drive through rvGood.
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
 * Binding for the VIP page: its goods, the pay channels and the buy button.
 */
public abstract class FragmentVipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnBuy;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGood;

    @NonNull
    public final android.widget.TextView tvAliPay;

    @NonNull
    public final android.widget.TextView tvVipAgreement;

    @NonNull
    public final android.widget.TextView tvWePay;

    /**
     * Click target for the buy button and the agreement link once the subclass binds it; getPage
     * reads it back.
     */
    @Bindable
    protected com.belnevel.yuail.module.vip.VipFragment mPage;

    /**
     * Supplies the observed pay channel LiveData and the handler for choosing a pay channel.
     */
    @Bindable
    protected com.belnevel.yuail.module.vip.VipViewModel mViewModel;

    /**
     * Parameters follow field order, not view order in the layout; the subclass passes each view
     * from its own slot.
     */
    protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBuy, androidx.recyclerview.widget.RecyclerView rvGood, android.widget.TextView tvAliPay, android.widget.TextView tvVipAgreement, android.widget.TextView tvWePay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.rvGood = rvGood;
        this.tvAliPay = tvAliPay;
        this.tvVipAgreement = tvVipAgreement;
        this.tvWePay = tvWePay;
    }

    public abstract void setPage(@Nullable com.belnevel.yuail.module.vip.VipFragment page);

    @Nullable
    public com.belnevel.yuail.module.vip.VipFragment getPage() {
        return mPage;
    }

    /**
     * The subclass implements this and marks the view-model bit, so the pay channel views are
     * rebound.
     */
    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.vip.VipViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.vip.VipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, null, false, component);
    }

    public static FragmentVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_vip layout.
        return (FragmentVipBinding) bind(component, view, R.layout.fragment_vip);
    }
}
