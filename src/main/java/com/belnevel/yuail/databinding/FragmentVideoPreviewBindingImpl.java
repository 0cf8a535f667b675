/*
 * Keeps the video preview's label and cast button in step with the bound view model. setPage and
 * setViewModel each set one bit of mDirtyFlags, notify listeners and request a rebind.
 * executeBindings then takes the flags under the lock. When the view-model bit or the full-rebind
 * bit is set, it writes the view model's video name into the label and gives the cast button a
 * reused click listener aimed at the view model's onClickCast. The player view is only located by
 * id and is never written here.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentVideoPreviewBindingImpl extends FragmentVideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the player view lacks a binding expression, so it alone is mapped by id, to slot 3.
        sViewsWithIds.put(R.id.videoPlayer, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private OnClickListenerImpl mViewModelOnClickCastListener;
    /**
     * Bit 0x1 is the page, 0x2 the view model and 0x4 the full-rebind bit; starting at -1 means
     * all are set.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, name label 1, cast button 2, player 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVideoName.setTag(null);
        this.btnCast.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets the page, view-model and full-rebind bits together.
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
        // Accepts BR.page and BR.viewModel; any other id returns false with nothing changed.
        if (BR.page == variableId) {
            setPage((com.belnevel.yuail.module.main.home.video.preview.VideoPreviewFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.main.home.video.preview.VideoPreviewFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in the 0x6 mask that executeBindings tests, so a new view model refreshes
            // the label and the click listener.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.main.home.video.preview.VideoPreviewFragment page = mPage;
        com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickCastListener = null;
        // 0x6 covers the view-model bit and the full-rebind bit. Example: setViewModel leaves 0x2,
        // and 0x2 & 0x6 = 0x2, so the listener is rebuilt; with flags of only 0x1, 0x1 & 0x6 = 0,
        // so this block and the ones below are skipped.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelOnClickCastListener = (((mViewModelOnClickCastListener == null) ? (mViewModelOnClickCastListener = new OnClickListenerImpl()) : mViewModelOnClickCastListener).setValue(viewModel));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model the label keeps its previous text.
            if (viewModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoName, viewModel.getMVideoName());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs even with a null view model, in which case the listener passed is null.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnCast, viewModelOnClickCastListener, null);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel value) {
            this.value = value;
            // A null target gives a null listener, so no handler is bound for a missing view
            // model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the view model first, then reports the click to the analytics auto-track
            // helper with an empty label.
            this.value.onClickCast(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
