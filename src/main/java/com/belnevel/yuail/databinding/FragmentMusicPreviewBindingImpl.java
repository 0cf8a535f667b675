/*
 * Binds a MusicPreviewFragment onto fragment_music_preview: the music name into a text view, a
 * play label that follows the page's playing LiveData, and throttled click handlers on the play
 * and cast labels. setPage marks bit 0x2, and a change in the observed LiveData marks bit 0x1
 * through onFieldChange. executeBindings then updates only the views whose mask matches,
 * re-registers the observer on the current page's LiveData, and reuses two cached listener objects
 * that forward clicks to the page.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class FragmentMusicPreviewBindingImpl extends FragmentMusicPreviewBinding {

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
     * Cached across rebinds; setValue points the same listener object at the current page instead
     * of allocating a new one each pass.
     */
    private OnClickListenerImpl mPageOnClickPlayListener;
    private OnClickListenerImpl1 mPageOnClickCastListener;
    private long mDirtyFlags = -1L;

    public FragmentMusicPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 and the three tagged text views at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMusicPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, is the page's playing LiveData. Binding slot 3 goes to
        // btnCast, 2 to btnPlay and 1 to tvMusicName.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags mapBindings used to find these views, so they are not matched
        // again.
        this.tvMusicName.setTag(null);
        this.btnPlay.setTag(null);
        this.btnCast.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets all three bits; 0x4 is set only here, so both mask checks in
                // executeBindings pass on the first run.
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
        // Only page is accepted, and any other id returns false.
        if (BR.page == variableId) {
            setPage((com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // The page uses 0x2, which leaves 0x1 for the LiveData, so a new page and a changed
            // value are told apart.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, …) in
                // executeBindings.
                return onPageOIsPlayingChange((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPageOIsPlayingChange(androidx.lifecycle.LiveData<java.lang.Boolean> pageOIsPlaying, int fieldId) {
        // LiveData reports each change as BR._all. Marking 0x1 and returning true tells the base
        // class that a rebind is needed, and any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment page = mPage;
        androidx.lifecycle.LiveData<java.lang.Boolean> pageOIsPlaying = null;
        java.lang.Boolean pageOIsPlayingValue = null;
        android.view.View.OnClickListener pageOnClickPlayListener = null;
        android.view.View.OnClickListener pageOnClickCastListener = null;
        // Mask 0x7 matches any change. For example, a LiveData update alone sets 0x1, so only this
        // block and the play label run, while 0x1 & 0x6 is 0 and the name and listeners are left
        // untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            if (page != null) {
                // read page.getOIsPlaying
                pageOIsPlaying = page.getOIsPlaying();
            }
            // Re-registering on every pass moves the observer from the old page's LiveData to the
            // new one, and registering null stops observing.
            updateLiveDataRegistration(0, pageOIsPlaying);
            if (pageOIsPlaying != null) {
                // The value may still be null when nothing has been posted yet, so it stays
                // nullable here.
                pageOIsPlayingValue = pageOIsPlaying.getValue();
            }
        }
        // With a new page, 0x2 & 0x6 is non-zero, so the cached listener is pointed at it. With a
        // null page, the local stays null.
        if ((dirtyFlags & 0x6L) != 0 && page != null) {
            pageOnClickPlayListener = (((mPageOnClickPlayListener == null) ? (mPageOnClickPlayListener = new OnClickListenerImpl()) : mPageOnClickPlayListener).setValue(page));
        }
        if ((dirtyFlags & 0x6L) != 0 && page != null) {
            pageOnClickCastListener = (((mPageOnClickCastListener == null) ? (mPageOnClickCastListener = new OnClickListenerImpl1()) : mPageOnClickCastListener).setValue(page));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When page is null, the text is not set, so the previous name stays on screen.
            if (page != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicName, page.getMusicName());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null value counts as not playing: the first label is shown only when the value is
            // TRUE, and the second label in every other case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPlay, pageOIsPlayingValue != null && pageOIsPlayingValue ? "暂停" : "播放");
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Handlers are re-applied only when the page changes or on the initial full pass, not
            // on LiveData updates.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnPlay, pageOnClickPlayListener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnCast, pageOnClickCastListener, null);
        }
    }

    /**
     * Forwards a click to the page's onClickPlay.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment value) {
            this.value = value;
            // Returns null for a null page, so the binding passes null and no listener object that
            // points at nothing is handed out.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPlay(arg0);
            // After the page handles the click, the view is reported to the analytics auto-track
            // helper with an empty string argument.
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onClickCast.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCast(arg0);
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
}
