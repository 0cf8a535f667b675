/*
 * Ties fragment_welcome_vip to a WelcomeVipFragment through a three-bit dirty mask: 0x1 is the
 * page, 0x2 the view model, and 0x4 is set only by invalidateAll. Setters raise bits and request a
 * rebind. executeBindings tests the page and full-invalidation bits together (0x5); when either is
 * set, it points two reusable listeners at the page and passes them to throttleClick for Skip and
 * Buy. No observable fields are watched, so only the setters and invalidateAll schedule work.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentWelcomeVipBindingImpl extends FragmentWelcomeVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the goods list is found by id, in slot 3; slots 1 and 2 hold the Skip and Buy
        // views, located by their binding tags.
        sViewsWithIds.put(R.id.rvGood, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Reused across rebinds and repointed by setValue; each button has its own instance, so each
     * keeps its own handler.
     */
    private OnClickListenerImpl mPageOnClickSkipListener;
    private OnClickListenerImpl1 mPageOnClickBuyListener;
    /**
     * -1 marks every bit dirty until invalidateAll sets the exact mask.
     */
    private long mDirtyFlags = -1L;

    public FragmentWelcomeVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWelcomeVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSkip.setTag(null);
        // Clears the tags that were used to locate these views during mapping.
        this.btnBuy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 raises the page, view model and full-invalidation bits for the first pass.
                mDirtyFlags = 0x7L;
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
            setPage((com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.vip.VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // 0x1 & 0x5 is nonzero, so a new page rebinds both click handlers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.vip.VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 & 0x5 = 0, so a new view model schedules a pass that rebinds neither button.
            mDirtyFlags |= 0x2L;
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
            // Taking and zeroing the mask under the lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment page = mPage;
        com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
        android.view.View.OnClickListener pageOnClickSkipListener = null;
        android.view.View.OnClickListener pageOnClickBuyListener = null;
        // With a null page both listeners stay null, and throttleClick receives null for each
        // button.
        if ((dirtyFlags & 0x5L) != 0 && page != null) {
            pageOnClickSkipListener = (((mPageOnClickSkipListener == null) ? (mPageOnClickSkipListener = new OnClickListenerImpl()) : mPageOnClickSkipListener).setValue(page));
        }
        if ((dirtyFlags & 0x5L) != 0 && page != null) {
            pageOnClickBuyListener = (((mPageOnClickBuyListener == null) ? (mPageOnClickBuyListener = new OnClickListenerImpl1()) : mPageOnClickBuyListener).setValue(page));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Skip and Buy are tested with the same mask, so they are always rebound together.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.tvSkip, pageOnClickSkipListener, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnBuy, pageOnClickBuyListener, null);
        }
    }

    /**
     * Sends a click to the page's onClickSkip, then reports it to the analytics click tracker with
     * an empty label.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment value) {
            this.value = value;
            // A null page yields no listener, so nothing is attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    /**
     * Works like OnClickListenerImpl but forwards the click to onClickBuy.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBuy(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
