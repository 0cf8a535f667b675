/*
 * Keeps the VIP page's pay channel buttons, buy button and agreement link in step with the
 * fragment, the view model and the view model's pay channel LiveData. The setters and the LiveData
 * observer set bits in mDirtyFlags and ask for a rebind. executeBindings takes the flags under the
 * lock, re-registers the LiveData in observed slot 0, highlights the pay channel that matches its
 * current value and attaches click handlers. Each group of views is rebound only when one of the
 * bits it depends on is set, so a pay channel change repaints the backgrounds without rebuilding
 * the click listeners.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentVipBindingImpl extends FragmentVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the goods list lacks a binding expression, so it alone is mapped by id, to slot 5.
        sViewsWithIds.put(R.id.rvGood, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private OnClickListenerImpl mPageOnClickBuyListener;
    private OnClickListenerImpl1 mPageOnClickVipAgreementListener;
    /**
     * Bit 0x1 is the pay channel LiveData, 0x2 the page, 0x4 the view model and 0x8 the
     * full-rebind bit; starting at -1 means all are set.
     */
    private long mDirtyFlags = -1L;

    public FragmentVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, tvWePay 1, tvAliPay 2, btnBuy 3, tvVipAgreement 4, rvGood 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which executeBindings points at the pay
        // channel LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWePay.setTag(null);
        this.tvAliPay.setTag(null);
        this.btnBuy.setTag(null);
        this.tvVipAgreement.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets all four bits, so every block in executeBindings runs.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.page == variableId) {
            setPage((com.belnevel.yuail.module.vip.VipFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.vip.VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.vip.VipFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // The page bit 0x2 lies only in mask 0xa, which drives the buy and agreement
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.vip.VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view-model bit 0x4 lies in masks 0xd and 0xc, so a new view model re-reads the
            // pay channel and rebinds both channel buttons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field; executeBindings registers the LiveData there.
            case 0 :
                return onViewModelOPayChannelChange((androidx.lifecycle.LiveData<com.welsalia.common.data.bean.PayChannel>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelOPayChannelChange(androidx.lifecycle.LiveData<com.welsalia.common.data.bean.PayChannel> viewModelOPayChannel, int fieldId) {
        // Only a whole-value notification (BR._all) marks the pay channel bit. Returning true is
        // what makes the base class schedule a rebind, so any other field id causes none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.vip.VipFragment page = mPage;
        com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.welsalia.common.data.bean.PayChannel> viewModelOPayChannel = null;
        com.welsalia.common.data.bean.PayChannel viewModelOPayChannelValue = null;
        android.view.View.OnClickListener pageOnClickBuyListener = null;
        android.view.View.OnClickListener pageOnClickVipAgreementListener = null;
        // 0xd is the pay channel, view-model and full-rebind bits. Example: the LiveData emits,
        // onFieldChange leaves 0x1, and 0x1 & 0xd = 0x1, so the value is re-read, while 0x1 & 0xa
        // = 0 skips the listener blocks.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getOPayChannel
                viewModelOPayChannel = viewModel.getOPayChannel();
            }
            // Runs even when the view model is null, so slot 0 always follows whichever LiveData,
            // or none, the current view model provides.
            updateLiveDataRegistration(0, viewModelOPayChannel);
            if (viewModelOPayChannel != null) {
                // Stays null when there is no LiveData, which leaves both channel buttons with the
                // normal background.
                viewModelOPayChannelValue = viewModelOPayChannel.getValue();
            }
        }
        if ((dirtyFlags & 0xaL) != 0 && page != null) {
            // 0xa is the page and full-rebind bits; the listener object is made once and only its
            // target changes.
            pageOnClickBuyListener = (((mPageOnClickBuyListener == null) ? (mPageOnClickBuyListener = new OnClickListenerImpl()) : mPageOnClickBuyListener).setValue(page));
        }
        if ((dirtyFlags & 0xaL) != 0 && page != null) {
            pageOnClickVipAgreementListener = (((mPageOnClickVipAgreementListener == null) ? (mPageOnClickVipAgreementListener = new OnClickListenerImpl1()) : mPageOnClickVipAgreementListener).setValue(page));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null value, or any value other than WEPAY, gives the normal background.
            this.tvWePay.setBackgroundResource(viewModelOPayChannelValue == com.welsalia.common.data.bean.PayChannel.WEPAY ? com.belnevel.yuail.R.drawable.shape_pay_channel_selected : com.belnevel.yuail.R.drawable.shape_pay_channel_normal);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvAliPay.setBackgroundResource(viewModelOPayChannelValue == com.welsalia.common.data.bean.PayChannel.ALIPAY ? com.belnevel.yuail.R.drawable.shape_pay_channel_selected : com.belnevel.yuail.R.drawable.shape_pay_channel_normal);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is the view-model and full-rebind bits. The lambda captures the current view
            // model and passes the WEPAY constant to its selection handler; with a null view model
            // no handler is set here.
            if (viewModel != null) { final com.belnevel.yuail.module.vip.VipViewModel vm = viewModel; com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.tvWePay, view -> vm.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.WEPAY), null); }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Same as above, with the ALIPAY constant.
            if (viewModel != null) { final com.belnevel.yuail.module.vip.VipViewModel vm = viewModel; com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.tvAliPay, view -> vm.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.ALIPAY), null); }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null page, the listener passed here is null.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnBuy, pageOnClickBuyListener, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.tvVipAgreement, pageOnClickVipAgreementListener, null);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.vip.VipFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.vip.VipFragment value) {
            this.value = value;
            // A null target yields a null listener rather than a handler with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the fragment first, then reports the click to the analytics auto-track helper
            // with an empty label.
            this.value.onClickBuy(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.vip.VipFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.yuail.module.vip.VipFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same order as the buy listener, but calls onClickVipAgreement on the fragment.
            this.value.onClickVipAgreement(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
