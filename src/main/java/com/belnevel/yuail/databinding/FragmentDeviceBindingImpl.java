/*
 * Fills the device page's two lists from DeviceViewModel LiveData and routes refresh clicks to the
 * fragment. Setters and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings takes the bits and uses masks to decide which LiveData to re-read and
 * re-register as local fields 0 and 1. It then decides which containers to rebuild through
 * DeviceViewModel.bindDeviceList, and whether to reinstall the refresh listener.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentDeviceBindingImpl extends FragmentDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by resource id. All four views are found through binding tags:
        // root at slot 0, tvRefresh at 1, llNearBy at 2 and llHistory at 3.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created on first need and reused, so later rebinds only repoint it at the current fragment.
     */
    private OnClickListenerImpl mPageOnClickRefreshListener;
    /**
     * Bits: 0x1 nearby LiveData, 0x2 history LiveData, 0x4 page, 0x8 view model, 0x10 click
     * listener, and 0x20 set only by invalidateAll. Starting at -1 keeps all set before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the nearby and history LiveData registrations at indices 0
        // and 1.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRefresh.setTag(null);
        this.llNearBy.setTag(null);
        this.llHistory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Covers all six bits, so every branch of executeBindings runs on the next pass.
                mDirtyFlags = 0x3fL;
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
            setPage((com.belnevel.yuail.module.main.device.DeviceFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.main.device.DeviceViewModel) variable);
        }
        else if (BR.onDeviceClickListener == variableId) {
            setOnDeviceClickListener((com.belnevel.yuail.module.main.device.DeviceViewModel.OnDeviceClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.main.device.DeviceFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Page bit 0x4 feeds only the 0x24 refresh-listener branch, so a new fragment never
            // rebuilds the lists.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.main.device.DeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // View model bit 0x8 appears in the 0x29, 0x2a, 0x39 and 0x3a masks. A new view model
            // therefore re-reads both LiveData, moves both observers and rebuilds both lists.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setOnDeviceClickListener(@Nullable com.belnevel.yuail.module.main.device.DeviceViewModel.OnDeviceClickListener OnDeviceClickListener) {
        this.mOnDeviceClickListener = OnDeviceClickListener;
        synchronized(this) {
            // Listener bit 0x10 appears only in the 0x39 and 0x3a masks, which rebuild the two
            // containers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onDeviceClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nearby LiveData and 1 the history LiveData, as registered in
        // executeBindings; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onViewModelODeviceInfoNearByChange((androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>>) object, fieldId);
            case 1 :
                return onViewModelODeviceInfoHistoryChange((androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelODeviceInfoNearByChange(androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoNearBy, int fieldId) {
        // A LiveData change arrives as BR._all. It marks the nearby bit and returns true so a
        // rebind is scheduled; this happens only while a lifecycle owner is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelODeviceInfoHistoryChange(androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoHistory, int fieldId) {
        // Same as the nearby handler, but marks bit 0x2, so only the history branches react.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped for zero under the lock, so changes during this pass set new bits and
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.main.device.DeviceFragment page = mPage;
        com.belnevel.yuail.module.main.device.DeviceViewModel viewModel = mViewModel;
        com.belnevel.yuail.module.main.device.DeviceViewModel.OnDeviceClickListener onDeviceClickListener = mOnDeviceClickListener;
        androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoNearBy = null;
        java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo> viewModelODeviceInfoNearByValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoHistory = null;
        java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo> viewModelODeviceInfoHistoryValue = null;
        android.view.View.OnClickListener pageOnClickRefreshListener = null;
        // 0x29 is invalidate, view model or nearby change. For example, flags 0x1 from a nearby
        // update re-read only the nearby list, since 0x2a & 0x1 is 0.
        if ((dirtyFlags & 0x29L) != 0) {
            if (viewModel != null) {
                // read viewModel.getODeviceInfoNearBy
                viewModelODeviceInfoNearBy = viewModel.getODeviceInfoNearBy();
            }
            // Passing null when there is no view model removes the observer from any previously
            // registered LiveData.
            updateLiveDataRegistration(0, viewModelODeviceInfoNearBy);
            if (viewModelODeviceInfoNearBy != null) {
                viewModelODeviceInfoNearByValue = viewModelODeviceInfoNearBy.getValue();
            }
        }
        // 0x2a is invalidate, view model or history change; it mirrors the nearby branch for local
        // field 1.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (viewModel != null) {
                // read viewModel.getODeviceInfoHistory
                viewModelODeviceInfoHistory = viewModel.getODeviceInfoHistory();
            }
            updateLiveDataRegistration(1, viewModelODeviceInfoHistory);
            if (viewModelODeviceInfoHistory != null) {
                viewModelODeviceInfoHistoryValue = viewModelODeviceInfoHistory.getValue();
            }
        }
        // 0x24 is invalidate or a new page. A null page leaves the listener null, so throttleClick
        // gets no handler.
        if ((dirtyFlags & 0x24L) != 0 && page != null) {
            pageOnClickRefreshListener = (((mPageOnClickRefreshListener == null) ? (mPageOnClickRefreshListener = new OnClickListenerImpl()) : mPageOnClickRefreshListener).setValue(page));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.tvRefresh, pageOnClickRefreshListener, null);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // 0x39 adds the click-listener bit to the nearby mask, so a new listener rebuilds the
            // nearby container too.
            com.belnevel.yuail.module.main.device.DeviceViewModel.bindDeviceList(this.llNearBy, viewModelODeviceInfoNearByValue, onDeviceClickListener);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // 0x3a is the history counterpart, rebuilding llHistory with the history list and the
            // current listener.
            com.belnevel.yuail.module.main.device.DeviceViewModel.bindDeviceList(this.llHistory, viewModelODeviceInfoHistoryValue, onDeviceClickListener);
        }
    }

    /**
     * Forwards refresh clicks to a DeviceFragment. setValue returns null for a null fragment so no
     * target-less listener is installed; onClick then reports to the ThinkingData auto-track
     * helper.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.main.device.DeviceFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.main.device.DeviceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefresh(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
