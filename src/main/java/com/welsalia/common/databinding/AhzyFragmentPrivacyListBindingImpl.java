/*
 * Binds the privacy list layout to a page object so that each of its two text views forwards taps
 * to that page. setVariable or setPage stores the page, marks bit 0x1 dirty and requests a rebind.
 * executeBindings later snapshots the dirty bits, points two reusable listener objects at the page
 * and hands each one to throttleClick for its view. When a listener is clicked, it calls its page
 * method and then reports the click to the auto-track helper.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.BR;
import com.welsalia.common.R;

public class AhzyFragmentPrivacyListBindingImpl extends AhzyFragmentPrivacyListBinding {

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
     * Created on the first pass that has a page and reused afterwards, with setValue pointing it
     * at the current page.
     */
    private OnClickListenerImpl mPageOnClickPrivacyPolicyListener;
    private OnClickListenerImpl1 mPageOnClickUserAgreementListener;
    /**
     * Every bit is set at the start, so hasPendingBindings is true even before invalidateAll runs.
     * Bit 0x1 marks a new page, and bit 0x2 is set only by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AhzyFragmentPrivacyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, and 1 and 2 are the privacy policy and
        // user agreement text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AhzyFragmentPrivacyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.tvUserAgreement.setTag(null);
        setRootTag(root);
        // This call comes last so that the first pass installs both click handlers once the views
        // are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 covers both bits that executeBindings tests, so any invalidation reinstalls
                // both click handlers.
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
        // Only BR.page is accepted and any other id returns false. A value of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.page == variableId) {
            setPage((com.welsalia.common.module.mine.privacylist.PrivacyListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.welsalia.common.module.mine.privacylist.PrivacyListFragment Page) {
        this.mPage = Page;
        synchronized(this) {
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
        // Because the mask is read and cleared under the lock, a setPage that arrives during this
        // pass sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welsalia.common.module.mine.privacylist.PrivacyListFragment page = mPage;
        android.view.View.OnClickListener pageOnClickPrivacyPolicyListener = null;
        android.view.View.OnClickListener pageOnClickUserAgreementListener = null;
        // Example: after setPage, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so a non-null page
        // gets its listener rebound. With a null page, both listeners stay null, and throttleClick
        // still receives that null.
        if ((dirtyFlags & 0x3L) != 0 && page != null) {
            pageOnClickPrivacyPolicyListener = (((mPageOnClickPrivacyPolicyListener == null) ? (mPageOnClickPrivacyPolicyListener = new OnClickListenerImpl()) : mPageOnClickPrivacyPolicyListener).setValue(page));
        }
        if ((dirtyFlags & 0x3L) != 0 && page != null) {
            pageOnClickUserAgreementListener = (((mPageOnClickUserAgreementListener == null) ? (mPageOnClickUserAgreementListener = new OnClickListenerImpl1()) : mPageOnClickUserAgreementListener).setValue(page));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.tvPrivacyPolicy, pageOnClickPrivacyPolicyListener, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.tvUserAgreement, pageOnClickUserAgreementListener, null);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.welsalia.common.module.mine.privacylist.PrivacyListFragment value;
        /**
         * A null value yields null, so the caller's local stays null instead of holding an empty
         * wrapper.
         */
        public OnClickListenerImpl setValue(com.welsalia.common.module.mine.privacylist.PrivacyListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPrivacyPolicy(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.welsalia.common.module.mine.privacylist.PrivacyListFragment value;
        public OnClickListenerImpl1 setValue(com.welsalia.common.module.mine.privacylist.PrivacyListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUserAgreement(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
