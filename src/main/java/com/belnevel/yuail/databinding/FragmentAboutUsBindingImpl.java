/*
 * Concrete about-us binding that, when the page changes, wraps the page's onClickUserAgreement and
 * onClickPolicy in two listener objects. It hands those listeners to throttleClick on the second
 * and third frame layouts. Dirty bit 0x1 marks a page change and 0x2 marks a full invalidation.
 * Setters and invalidateAll only set bits and schedule work, and executeBindings reads and clears
 * the bits under the lock. The listener objects are created once and after that only get a new
 * target page, so later rebinds reuse them.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Created on the first bind with a non-null page and kept for later rebinds; each one forwards
     * clicks to one page method.
     */
    private com.belnevel.yuail.databinding.FragmentAboutUsBindingImpl.OnClickListenerImpl1 mPageOnClickPolicyAndroidViewViewOnClickListener;
    private com.belnevel.yuail.databinding.FragmentAboutUsBindingImpl.OnClickListenerImpl mPageOnClickUserAgreementAndroidViewViewOnClickListener;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    public FragmentAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 binding slots: the root frame and the two clickable frames.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Without this first full bind the frames get no listeners until setPage is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 13 is the page variable's id; any other id returns false and changes nothing.
        if (13 == variableId) {
            setPage((com.belnevel.yuail.module.mine.aboutus.AboutUsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.yuail.module.mine.aboutus.AboutUsFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced right away, but the listeners are rebuilt only in the
        // later executeBindings pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.mine.aboutus.AboutUsFragment page = mPage;
        android.view.View.OnClickListener pageOnClickUserAgreementAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnClickPolicyAndroidViewViewOnClickListener = null;
        // 0x3 covers the page bit and the invalidate-all bit, so either one rebuilds both
        // listeners.
        long dirtyFlagsAndPage = dirtyFlags & 0x3L;

        if (dirtyFlagsAndPage != 0) {
                // With a null page both listeners stay null, and null is what the frames receive.
                if (page != null) {
                    // read page::onClickUserAgreement
                    pageOnClickUserAgreementAndroidViewViewOnClickListener = (((mPageOnClickUserAgreementAndroidViewViewOnClickListener == null) ? (mPageOnClickUserAgreementAndroidViewViewOnClickListener = new com.belnevel.yuail.databinding.FragmentAboutUsBindingImpl.OnClickListenerImpl()) : mPageOnClickUserAgreementAndroidViewViewOnClickListener).setValue(page));
                    // read page::onClickPolicy
                    pageOnClickPolicyAndroidViewViewOnClickListener = (((mPageOnClickPolicyAndroidViewViewOnClickListener == null) ? (mPageOnClickPolicyAndroidViewViewOnClickListener = new com.belnevel.yuail.databinding.FragmentAboutUsBindingImpl.OnClickListenerImpl1()) : mPageOnClickPolicyAndroidViewViewOnClickListener).setValue(page));
                }
        }
        // This also runs when page is null, so clearing the page hands null to throttleClick
        // instead of leaving listeners that point at the old page.
        if (dirtyFlagsAndPage != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickUserAgreementAndroidViewViewOnClickListener, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView2, pageOnClickPolicyAndroidViewViewOnClickListener, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target page, replaced on each rebind instead of building a new listener.
         */
        private com.belnevel.yuail.module.mine.aboutus.AboutUsFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.mine.aboutus.AboutUsFragment value) {
            this.value = value;
            // Returns null for a null page, so the caller can use the result directly as the
            // listener to bind.
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the page's handler first, then passes the clicked view to trackViewOnClick.
            value.onClickUserAgreement(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,"");
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.mine.aboutus.AboutUsFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.yuail.module.mine.aboutus.AboutUsFragment value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Same shape as OnClickListenerImpl, but forwards to onClickPolicy.
            value.onClickPolicy(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,"");
        }
    }
}
