/*
 * Binds a photo row to a media entity and a click listener. The title comes from the display name,
 * the cast view gets a throttled click handler, and the cover image is loaded from the entity's
 * path. Setters mark bit 0x1 for the entity or 0x2 for the listener and request a rebind.
 * invalidateAll adds the full-refresh bit 0x4. executeBindings applies each block only when its
 * mask shares a bit with the snapshot of the dirty flags.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class ItemPhotoBindingImpl extends ItemPhotoBinding {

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
     * Starts at all bits set until the constructor's invalidateAll replaces it with 0x7.
     */
    private long mDirtyFlags = -1L;

    public ItemPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root at index 0, the cover at 1, the title at 2 and the cast
        // view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order (cast, imgCover, tvTitle), not the array
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgCover.setTag(null);
        this.tvTitle.setTag(null);
        this.cast.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees every assigned view and writes them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for BR.viewModel and BR.onItemClickListener only. A value of the wrong type
        // makes its cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.data.db.entity.MediaResourceEntity) variable);
        }
        else if (BR.onItemClickListener == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belnevel.yuail.data.db.entity.MediaResourceEntity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR adds the entity bit without dropping a pending listener or refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // Bit 0x2 affects only the click block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onItemClickListener);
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
            // The snapshot and reset happen under one lock, so changes made during binding set new
            // bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.data.db.entity.MediaResourceEntity viewModel = mViewModel;
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        // After setOnItemClickListener alone, 0x2 & 0x5 = 0, so the title is not touched; 0x2 &
        // 0x6 = 2 reapplies only the listener.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModel.getDisplayName());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener is still passed, so clearing it reaches throttleClick too.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.cast, onItemClickListener, null);
        }
        // Shares the entity mask with the title, so a new entity reloads both together. A null
        // entity leaves the old image in place.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) com.welsalia.base.bindingadapter.BaseBindingAdapterKt.bindSrcToImage(this.imgCover, viewModel.getPath(), null, null);
        }
    }

}
