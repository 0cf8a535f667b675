/*
 * Implements the bottom device dialog binding, which shows two device lists and a refresh button.
 * The bits of mDirtyFlags are: 0x1 for the nearby LiveData, 0x2 for the history LiveData, 0x4 for
 * page, 0x8 for viewModel, 0x10 for the click listener, and 0x20 set only by invalidateAll.
 * Setters and LiveData changes set bits, and executeBindings tests masks of those bits to redo
 * only the affected steps.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class DialogBottomDeviceBindingImpl extends DialogBottomDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // textView4 and textView16 get slots 4 and 5 only so that they can be found; no expression
        // binds them.
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.textView16, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    private OnClickListenerImpl mPageRefreshDeviceListListener;
    private long mDirtyFlags = -1L;

    public DialogBottomDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogBottomDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: LiveData slot 0 holds the nearby list and slot 1 the history list.
        // bindings[3] is linearLayout4, which shows the history.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.linearLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3f sets all six bits, so every step in executeBindings runs.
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
            setPage((com.belnevel.yuail.module.main.home.HomeFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.main.home.HomeViewModel) variable);
        }
        else if (BR.onDeviceClickListener == variableId) {
            setOnDeviceClickListener((com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.main.home.HomeFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setOnDeviceClickListener(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener OnDeviceClickListener) {
        this.mOnDeviceClickListener = OnDeviceClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onDeviceClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateLiveDataRegistration; only a whole-value
        // change, BR._all, marks a list dirty and asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelODeviceInfoNearByChange((androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>>) object, fieldId);
            case 1 :
                return onViewModelODeviceInfoHistoryChange((androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelODeviceInfoNearByChange(androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoNearBy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelODeviceInfoHistoryChange(androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoHistory, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.main.home.HomeFragment page = mPage;
        com.belnevel.yuail.module.main.home.HomeViewModel viewModel = mViewModel;
        com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener onDeviceClickListener = mOnDeviceClickListener;
        androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoNearBy = null;
        java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo> viewModelODeviceInfoNearByValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoHistory = null;
        java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo> viewModelODeviceInfoHistoryValue = null;
        android.view.View.OnClickListener pageRefreshDeviceListListener = null;
        // 0x29 is nearby, viewModel and all: the nearby list is re-read when its LiveData fires or
        // the view model changes. The registration is updated even when the LiveData is null,
        // which drops the old observer.
        if ((dirtyFlags & 0x29L) != 0) {
            if (viewModel != null) {
                // read viewModel.getODeviceInfoNearBy
                viewModelODeviceInfoNearBy = viewModel.getODeviceInfoNearBy();
            }
            updateLiveDataRegistration(0, viewModelODeviceInfoNearBy);
            if (viewModelODeviceInfoNearBy != null) {
                viewModelODeviceInfoNearByValue = viewModelODeviceInfoNearBy.getValue();
            }
        }
        // 0x2a does the same for the history list in slot 1.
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
        // 0x24 is page or all. With a null page the listener stays null, so throttleClick below
        // receives null.
        if ((dirtyFlags & 0x24L) != 0 && page != null) {
            pageRefreshDeviceListListener = (((mPageRefreshDeviceListListener == null) ? (mPageRefreshDeviceListListener = new OnClickListenerImpl()) : mPageRefreshDeviceListListener).setValue(page));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageRefreshDeviceListListener, null);
        }
        // 0x39 rebinds the nearby list when its value, the view model or the click listener
        // changes. For example, a new nearby list sets 0x1, so the 0x29 and 0x39 steps run, while
        // the history steps (0x2a, 0x3a) are skipped.
        if ((dirtyFlags & 0x39L) != 0) {
            com.belnevel.yuail.module.main.home.HomeViewModel.bindDeviceList(this.mboundView2, viewModelODeviceInfoNearByValue, onDeviceClickListener);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            com.belnevel.yuail.module.main.home.HomeViewModel.bindDeviceList(this.linearLayout4, viewModelODeviceInfoHistoryValue, onDeviceClickListener);
        }
    }

    /**
     * One instance is kept and reused across rebinds. setValue returns null for a null page, so no
     * listener is attached. onClick asks the current page to refresh, then reports the click to
     * ThinkingData's tracker.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.main.home.HomeFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.refreshDeviceList();
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
