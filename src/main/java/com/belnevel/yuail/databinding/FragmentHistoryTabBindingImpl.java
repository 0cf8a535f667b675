/*
 * Concrete binding for fragment_history_tab: it locates the root LinearLayout and the two child
 * views that have ids, and tracks pending work in a bit mask. setPage and setViewModel store their
 * variable, set their own bit and request a rebind, and setVariable routes calls by BR id to those
 * setters. executeBindings later takes the mask and clears it under the same lock, but it applies
 * nothing to the views, so the two variables are only held for callers to read back.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentHistoryTabBindingImpl extends FragmentHistoryTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so three slots
        // are needed in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentHistoryTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-element array in the slot order above, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHistoryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means nothing in this layout is watched, which is why onFieldChange
        // never returns true.
        super(bindingComponent, root, 0
            , (com.welsalia.base.widget.itab.IQMUITabSegment) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used, and setRootTag then ties the root
        // to this binding so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that executeBindings runs at least once before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the three low bits, the two variable bits plus one more, so any mask check
                // sees a change.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, which tells the caller the
        // variable was ignored.
        if (BR.page == variableId) {
            setPage((com.belnevel.yuail.module.main.history.HistoryTabFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.main.history.HistoryTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.main.history.HistoryTabFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // The page owns bit 0x1 and setViewModel uses 0x2, so both changes can be pending at
            // once without overwriting each other.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.main.history.HistoryTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.main.history.HistoryTabFragment page = mPage;
        com.belnevel.yuail.module.main.history.HistoryTabViewModel viewModel = mViewModel;
    }

}
