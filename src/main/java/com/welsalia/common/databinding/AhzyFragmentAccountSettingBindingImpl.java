/*
 * Concrete account setting binding: it shows the account text from a LiveData in the view model
 * and routes clicks on logout and cancel account to the page fragment. The setters for the view
 * model and the page set dirty bits and request a rebind. A change in the watched LiveData reaches
 * onFieldChange, which sets its own bit. executeBindings snapshots and clears the mask, then
 * re-reads the text only when the view model, the LiveData or everything changed. It reattaches
 * the two reusable click listeners only when the page or everything changed.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.BR;
import com.welsalia.common.R;

public class AhzyFragmentAccountSettingBindingImpl extends AhzyFragmentAccountSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, each of the four slots is filled through its view's binding tag, since
        // every view here carries an expression.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Listener instances are created once and reused across rebinds; only their target page is
     * swapped.
     */
    private OnClickListenerImpl mPageOnClickLogoutListener;
    private OnClickListenerImpl1 mPageOnClickCancelAccountListener;
    /**
     * Bits: 0x1 is the account text LiveData, 0x2 the view model, 0x4 the page and 0x8 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public AhzyFragmentAccountSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AhzyFragmentAccountSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the account text LiveData. Slot 3 is the
        // cancel-account view, slot 2 logout and slot 1 the account text.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccount.setTag(null);
        this.btnLogout.setTag(null);
        this.btnCancelAccount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets all four bits, so the text and both listeners are applied.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel) variable);
        }
        else if (BR.page == variableId) {
            setPage((com.welsalia.common.module.mine.accountsetting.AccountSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model may hold a different LiveData, so bit 1 makes executeBindings fetch
            // and re-register it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setPage(@Nullable com.welsalia.common.module.mine.accountsetting.AccountSettingFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 2 alone passes the 0xc test but not 0xb, so setting the page rebinds the
            // listeners without touching the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the account text LiveData registered in executeBindings.
            case 0 :
                return onViewModelOAccountTextChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelOAccountTextChange(androidx.lifecycle.LiveData<java.lang.String> viewModelOAccountText, int fieldId) {
        // Only a change reported for BR._all marks bit 0 and returns true. Any other field id
        // returns false and schedules nothing.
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
        com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel viewModel = mViewModel;
        com.welsalia.common.module.mine.accountsetting.AccountSettingFragment page = mPage;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOAccountText = null;
        java.lang.String viewModelOAccountTextValue = null;
        android.view.View.OnClickListener pageOnClickLogoutListener = null;
        android.view.View.OnClickListener pageOnClickCancelAccountListener = null;
        // 0xb covers bits 0, 1 and 3. Example: a LiveData change sets 0x1. Since 0x1 & 0xb is 1,
        // the text is re-read, while 0x1 & 0xc is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.getOAccountText
                viewModelOAccountText = viewModel.getOAccountText();
            }
            // Registers slot 0 on every text pass so that later changes to the LiveData the view
            // model now holds come back through onFieldChange with local field id 0.
            updateLiveDataRegistration(0, viewModelOAccountText);
            if (viewModelOAccountText != null) {
                // getValue may return null before any value is set, and that null is passed to
                // setText unchanged.
                viewModelOAccountTextValue = viewModelOAccountText.getValue();
            }
        }
        // With a null page both listener locals stay null, so both buttons are bound to a null
        // listener.
        if ((dirtyFlags & 0xcL) != 0 && page != null) {
            // Creates the listener on first use and afterwards only retargets it with setValue.
            pageOnClickLogoutListener = (((mPageOnClickLogoutListener == null) ? (mPageOnClickLogoutListener = new OnClickListenerImpl()) : mPageOnClickLogoutListener).setValue(page));
        }
        if ((dirtyFlags & 0xcL) != 0 && page != null) {
            pageOnClickCancelAccountListener = (((mPageOnClickCancelAccountListener == null) ? (mPageOnClickCancelAccountListener = new OnClickListenerImpl1()) : mPageOnClickCancelAccountListener).setValue(page));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, viewModelOAccountTextValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnLogout, pageOnClickLogoutListener, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnCancelAccount, pageOnClickCancelAccountListener, null);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.welsalia.common.module.mine.accountsetting.AccountSettingFragment value;
        public OnClickListenerImpl setValue(com.welsalia.common.module.mine.accountsetting.AccountSettingFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller gets no listener without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment, then records it with the analytics auto-track
            // helper, passing an empty string.
            this.value.onClickLogout(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.welsalia.common.module.mine.accountsetting.AccountSettingFragment value;
        public OnClickListenerImpl1 setValue(com.welsalia.common.module.mine.accountsetting.AccountSettingFragment value) {
            this.value = value;
            // Same contract as OnClickListenerImpl.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClickCancelAccount on the fragment, then records the click.
            this.value.onClickCancelAccount(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
