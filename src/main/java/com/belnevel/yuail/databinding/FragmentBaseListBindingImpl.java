/*
 * Concrete base-list binding that places the five id-only views in binding slots 2 to 6 and keeps
 * the root frame and toolbar row as private fields. On rebind it shows or hides the toolbar row
 * through isShow, based on isSupportToolbar. Bit 0x1 marks a change to that variable and 0x2 a
 * full invalidation. executeBindings clears both bits under the lock before it reads the value.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnevel.yuail.R;

public class FragmentBaseListBindingImpl extends FragmentBaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each id-only view to its slot; slots 0 and 1 hold the root and the toolbar row,
        // which are found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.appPageStateContainer, 4);
        sViewsWithIds.put(R.id.refreshLayoutView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentBaseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the two tagged views plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentBaseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot indexes must match the table above: 4 is the state container, 2 back, 6
        // recycler, 5 refresh layout and 3 title.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[4], (android.widget.ImageView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5], (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first full bind applies the toolbar visibility even if the variable is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the isSupportToolbar variable id; a non-Boolean value for it fails at the cast.
        if (2 == variableId) {
            setIsSupportToolbar((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsSupportToolbar(@Nullable Boolean IsSupportToolbar) {
        this.mIsSupportToolbar = IsSupportToolbar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSupportToolbar = mIsSupportToolbar;
        boolean isSupportToolbarBoolean = false;
        // 0x3 masks both the variable bit and the invalidate-all bit.
        long dirtyFlagsAndIsSupportToolbarAndInvalidateAll = dirtyFlags & 0x3L;

        if (dirtyFlagsAndIsSupportToolbarAndInvalidateAll != 0) {
            // safeUnbox turns a null Boolean into false, so a missing value is handled the same as
            // false.
            isSupportToolbarBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSupportToolbar);
        }
        if (dirtyFlagsAndIsSupportToolbarAndInvalidateAll != 0) {
            // Example: setIsSupportToolbar(true) sets 0x1, 0x1 & 0x3 is non-zero, and isShow
            // receives true for mboundView1.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.isShow(this.mboundView1, isSupportToolbarBoolean, null, null, null);
        }
    }
}
