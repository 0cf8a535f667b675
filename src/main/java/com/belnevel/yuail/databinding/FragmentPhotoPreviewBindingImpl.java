/*
 * Keeps the photo preview views in step with the page fragment through a bit set of dirty flags.
 * setPage or invalidateAll sets bits and asks for a rebind. executeBindings later takes the flags
 * under the lock and, when any bit is set, loads the page's path into the image and attaches a
 * click listener that forwards to the page's onClickCast. The listener object is created once and
 * reused, and only its target is replaced.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentPhotoPreviewBindingImpl extends FragmentPhotoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view is looked up by id: every slot mapBindings fills is reached through
        // the views' binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private OnClickListenerImpl mPageOnClickCastListener;
    /**
     * Bit 0x1 marks the page as changed and bit 0x2 is set only by invalidateAll; starting at -1
     * means every bit is set before the first bind.
     */
    private long mDirtyFlags = -1L;

    public FragmentPhotoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout, 1 the image and 2 the cast button, which is why the array has
        // three slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentPhotoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches; the page is a plain
        // variable, not an observed one.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.imgPhoto.setTag(null);
        this.btnCast.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to bind every view even if setPage is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 sets both the page bit and the full-rebind bit.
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
        // Returns true only for BR.page; any other id leaves the binding untouched and reports
        // false.
        if (BR.page == variableId) {
            setPage((com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets listeners of this binding see the page change, and
        // requestRebind schedules executeBindings rather than running it at once.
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
            // Reading and clearing the flags inside the lock means a setPage that races this call
            // leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment page = mPage;
        android.view.View.OnClickListener pageOnClickCastListener = null;
        // Example: after setPage the flags are 0x1, and 0x1 & 0x3 is non-zero, so the listener
        // target is refreshed; with a null page the listener stays null.
        if ((dirtyFlags & 0x3L) != 0 && page != null) {
            pageOnClickCastListener = (((mPageOnClickCastListener == null) ? (mPageOnClickCastListener = new OnClickListenerImpl()) : mPageOnClickCastListener).setValue(page));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null page the image is left as it was.
            if (page != null) com.welsalia.base.bindingadapter.BaseBindingAdapterKt.bindSrcToImage(this.imgPhoto, page.getPath(), null, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnCast, pageOnClickCastListener, null);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment value) {
            this.value = value;
            // Returns null for a null target, so the caller ends up passing no listener instead of
            // one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCast(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
