/*
 * Shows a device's name in tvDeviceName. setViewModel stores the device, raises bit 0x1 in
 * mDirtyFlags and requests a rebind, while invalidateAll raises 0x3 for a full refresh.
 * executeBindings takes and clears the flags under the instance lock. If either bit was set and
 * the device is non-null, it then copies the device name into the view.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class LayoutDeviceInfoBindingImpl extends LayoutDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set at start, which keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root LinearLayout, 1 the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceName.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty so the first pass runs even if no device is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x3L;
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ykbjson.lib.screening.bean.DeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ykbjson.lib.screening.bean.DeviceInfo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a full-refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.ykbjson.lib.screening.bean.DeviceInfo viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null device the view keeps whatever text it had: setViewModel(null) raises
            // 0x1, the mask test passes, and this null check stops the update.
            if (viewModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, viewModel.getName());
        }
    }

}
