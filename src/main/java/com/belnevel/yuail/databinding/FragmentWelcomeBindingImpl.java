/*
 * Connects fragment_welcome to a WelcomeFragment and a WelcomeViewModel through a five-bit dirty
 * mask: 0x1 is the title LiveData, 0x2 the subtitle LiveData, 0x4 the page, 0x8 the view model,
 * and 0x10 is set only by invalidateAll. Setters and LiveData callbacks raise bits and request a
 * rebind. executeBindings then reads both LiveData from the view model, re-registers observers on
 * them, writes their values into the text views and attaches a throttled Next listener that
 * forwards to the page. Observer slots 0 and 1 link each LiveData to its bit through
 * onFieldChange.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pager is found by id, in slot 4; slots 1 to 3 hold the title, subtitle and Next
        // views, which are located by their binding tags because they carry bound expressions.
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Reused across rebinds; setValue points it at the current page instead of allocating a new
     * listener.
     */
    private OnClickListenerImpl mPageOnClickNextListener;
    private long mDirtyFlags = -1L;

    public FragmentWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the title LiveData and 1 for the subtitle LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubTitle.setTag(null);
        // Clears the tags that were used to locate these views during mapping.
        this.btnNext.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1f sets all five bits, so the first pass reads both LiveData and binds the
                // listener.
                mDirtyFlags = 0x1fL;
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
            setPage((com.belnevel.yuail.module.splash.welcome.WelcomeFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.splash.welcome.WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.splash.welcome.WelcomeFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // 0x4 only passes the 0x14 test in executeBindings, so a new page rebinds the Next
            // listener without rereading the texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.splash.welcome.WelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1a, so a new view model rereads and re-registers both
            // LiveData but leaves the listener as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot number must match the one passed to updateLiveDataRegistration in
                // executeBindings.
                return onViewModelOTitleChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onViewModelOSubTitleChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelOTitleChange(androidx.lifecycle.LiveData<java.lang.String> viewModelOTitle, int fieldId) {
        // LiveData changes arrive as BR._all; returning true tells the framework to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelOSubTitleChange(androidx.lifecycle.LiveData<java.lang.String> viewModelOSubTitle, int fieldId) {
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
            // Clearing the mask under the lock means a change that arrives during this pass raises
            // a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.splash.welcome.WelcomeFragment page = mPage;
        com.belnevel.yuail.module.splash.welcome.WelcomeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOTitle = null;
        java.lang.String viewModelOTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOSubTitle = null;
        java.lang.String viewModelOSubTitleValue = null;
        android.view.View.OnClickListener pageOnClickNextListener = null;
        // 0x19 is title (0x1) plus view model (0x8) plus full invalidation (0x10); for example, a
        // new title value sets 0x1, 0x1 & 0x19 = 0x1, and only this branch and the tvTitle write
        // run.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.getOTitle
                viewModelOTitle = viewModel.getOTitle();
            }
            // Runs even when the LiveData is null, moving slot 0 to the current LiveData and
            // dropping the observer on whatever the previous view model supplied.
            updateLiveDataRegistration(0, viewModelOTitle);
            if (viewModelOTitle != null) {
                // The value stays null when either the view model or its LiveData is null.
                viewModelOTitleValue = viewModelOTitle.getValue();
            }
        }
        // 0x1a is subtitle (0x2) plus view model (0x8) plus full invalidation (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.getOSubTitle
                viewModelOSubTitle = viewModel.getOSubTitle();
            }
            updateLiveDataRegistration(1, viewModelOSubTitle);
            if (viewModelOSubTitle != null) {
                viewModelOSubTitleValue = viewModelOSubTitle.getValue();
            }
        }
        // 0x14 is page (0x4) plus full invalidation (0x10); with a null page the listener stays
        // null and throttleClick receives null.
        if ((dirtyFlags & 0x14L) != 0 && page != null) {
            pageOnClickNextListener = (((mPageOnClickNextListener == null) ? (mPageOnClickNextListener = new OnClickListenerImpl()) : mPageOnClickNextListener).setValue(page));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelOTitleValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, viewModelOSubTitleValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The listener goes through the throttleClick adapter instead of being set directly,
            // and may be null when no page is set.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnNext, pageOnClickNextListener, null);
        }
    }

    /**
     * Forwards a click to the bound page's onClickNext, then reports the view click to the
     * analytics click tracker with an empty label.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.splash.welcome.WelcomeFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.splash.welcome.WelcomeFragment value) {
            this.value = value;
            // Returning null for a null page means the caller attaches no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNext(arg0);
            // Tracking runs only after onClickNext returns, so an exception thrown there skips it.
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
