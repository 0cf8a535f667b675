/*
 * Keeps a video item's title and cover in step with the item bound to it. setItem or invalidateAll
 * raises bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the instance lock, then pushes the item's name into tvTitle and its pvurl into
 * imgCover. Bit 0x1 marks the item as changed and bit 0x2, set only by invalidateAll, marks a full
 * refresh, so either bit redraws both views.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class ItemVideo2BindingImpl extends ItemVideo2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemVideo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root FrameLayout, 1 the cover and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemVideo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has found the view.
        this.mboundView0.setTag(null);
        this.imgCover.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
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
        // Only BR.item is accepted; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.belnevel.yuail.data.bean.VideoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belnevel.yuail.data.bean.VideoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Reading and zeroing the flags in one locked step means a setItem racing with this
            // pass raises its bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.data.bean.VideoBean item = mItem;
        // A null item leaves both views as they were: after setItem(null) the flags are 0x1, this
        // test passes, and the null check stops the update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, item.getNm());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) com.welsalia.base.bindingadapter.BaseBindingAdapterKt.bindSrcToImage(this.imgCover, item.getPvurl(), null, null);
        }
    }

}
