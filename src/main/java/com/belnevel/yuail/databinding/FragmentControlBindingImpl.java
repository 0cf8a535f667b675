/*
 * Wires the control page's two round buttons to the ControlFragment and shows the connected
 * device's name. setPage sets dirty bit 0x1 and requests a rebind. executeBindings then points two
 * reusable click listeners at the new fragment and installs them through throttleClick. The device
 * name is read from CastHelper only when bit 0x2 is set, and only invalidateAll sets it. The
 * binding observes no fields, so nothing else triggers a pass.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentControlBindingImpl extends FragmentControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views are found by resource id at slots 4 to 9. The root, tvName and both round
        // buttons are found through binding tags at slots 0 to 3.
        sViewsWithIds.put(R.id.imgBack, 4);
        sViewsWithIds.put(R.id.imageView19, 5);
        sViewsWithIds.put(R.id.QMUIRoundFrameLayout2, 6);
        sViewsWithIds.put(R.id.imageView4, 7);
        sViewsWithIds.put(R.id.imageView5, 8);
        sViewsWithIds.put(R.id.imageView6, 9);
    }

    /**
     * Each listener object is created on first need and then reused, so a rebind only changes
     * which fragment it forwards to.
     */
    private OnClickListenerImpl mPageOnClickOfflineListener;
    private OnClickListenerImpl1 mPageOnToolbarBackPressListener;
    /**
     * Bit 0x1 marks a new page; bit 0x2 is set only by invalidateAll. Starting at -1 keeps both
     * set until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange has no cases. The
        // slot order passed here follows the superclass constructor's parameter list, not the slot
        // numbers.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.relativeLayout.setTag(null);
        this.tvName.setTag(null);
        this.QMUIRoundButton.setTag(null);
        this.QMUIRoundButton2.setTag(null);
        setRootTag(root);
        // Sets both bits so the first pass writes the device name and installs both click
        // handlers.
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
        // Only BR.page is accepted; any other id returns false and changes nothing.
        if (BR.page == variableId) {
            setPage((com.belnevel.yuail.module.main.home.control.ControlFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.main.home.control.ControlFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Sets only 0x1. A later setPage therefore rebuilds the listeners but leaves tvName
            // alone; for example, flags 0x1 fail the 0x2 test.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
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
        com.belnevel.yuail.module.main.home.control.ControlFragment page = mPage;
        android.view.View.OnClickListener pageOnClickOfflineListener = null;
        android.view.View.OnClickListener pageOnToolbarBackPressListener = null;
        // When page is null, both listener variables stay null, and throttleClick receives null
        // for each button.
        if ((dirtyFlags & 0x3L) != 0 && page != null) {
            pageOnClickOfflineListener = (((mPageOnClickOfflineListener == null) ? (mPageOnClickOfflineListener = new OnClickListenerImpl()) : mPageOnClickOfflineListener).setValue(page));
        }
        if ((dirtyFlags & 0x3L) != 0 && page != null) {
            pageOnToolbarBackPressListener = (((mPageOnToolbarBackPressListener == null) ? (mPageOnToolbarBackPressListener = new OnClickListenerImpl1()) : mPageOnToolbarBackPressListener).setValue(page));
        }
        // This branch runs only after invalidateAll. A device connecting or disconnecting later
        // does not change the text until invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {
            // Shows the name of the device CastHelper currently holds, or a fixed placeholder text
            // when it holds none.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, com.belnevel.yuail.common.CastHelper.INSTANCE.getOConnectDeviceInfo().get() != null ? com.belnevel.yuail.common.CastHelper.INSTANCE.getOConnectDeviceInfo().get().getName() : "未连接设备");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // throttleClick receives the handler for each button; the trailing null is its
            // optional third argument.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.QMUIRoundButton, pageOnClickOfflineListener, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.QMUIRoundButton2, pageOnToolbarBackPressListener, null);
        }
    }

    /**
     * Forwards clicks to a ControlFragment. setValue returns null for a null fragment, so a
     * listener without a target is never handed to a view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.main.home.control.ControlFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.main.home.control.ControlFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs the fragment's handler first, then reports the click to the ThinkingData
            // auto-track helper with an empty label.
            this.value.onClickOffline(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onToolbarBackPress, which takes no view
     * argument.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.main.home.control.ControlFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.yuail.module.main.home.control.ControlFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToolbarBackPress();
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
