/*
 * Connects the VIP service layout to a complaint view model so that the complaint button submits
 * through that model. setViewModel stores the model, marks bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the dirty mask under the lock, points one reusable listener
 * at the model and installs it on btnComplaint with throttleClick. tvService and etComplaint are
 * located but never bound, and a click calls onClickSubmit and then reports the view to the
 * auto-track helper.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.BR;
import com.welsalia.common.R;

public class AhzyFragmentVipServiceBindingImpl extends AhzyFragmentVipServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are located by id: tvService fills slot 2 and etComplaint fills slot 3 of
        // the four-slot array. Slot 0 is the root and slot 1 is the complaint button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvService, 2);
        sViewsWithIds.put(R.id.etComplaint, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private OnClickListenerImpl mViewModelOnClickSubmitListener;
    /**
     * Every bit is set at the start. Bit 0x1 marks a new view model, and bit 0x2 is set only by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AhzyFragmentVipServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AhzyFragmentVipServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers: btnComplaint is
        // slot 1, etComplaint is slot 3 and tvService is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnComplaint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 covers both bits that executeBindings tests, so invalidation reinstalls the
                // click handler.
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
        // Only BR.viewModel is recognised, and every other id returns false. A model of the wrong
        // type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // Clearing the mask here lets a model set during this pass schedule a fresh pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickSubmitListener = null;
        // Example: a null view model leaves the listener null, and that null is still handed to
        // throttleClick below.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelOnClickSubmitListener = (((mViewModelOnClickSubmitListener == null) ? (mViewModelOnClickSubmitListener = new OnClickListenerImpl()) : mViewModelOnClickSubmitListener).setValue(viewModel));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnComplaint, viewModelOnClickSubmitListener, null);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel value;
        public OnClickListenerImpl setValue(com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel value) {
            this.value = value;
            // A null value yields a null listener rather than a wrapper around nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmit(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
