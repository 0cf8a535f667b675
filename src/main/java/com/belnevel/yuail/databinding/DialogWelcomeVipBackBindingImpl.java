/*
 * Concrete binding for the welcome VIP back dialog, built from the four views that mapBindings
 * finds. On rebind it passes the back listener to the first image and the text view, and the
 * go-to-VIP listener to the second image, each through throttleClick. Setters and invalidateAll
 * only set bits in mDirtyFlags and schedule a rebind. The view updates happen later in
 * executeBindings, which reads and clears the flags under the same lock the setters use.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogWelcomeVipBackBindingImpl extends DialogWelcomeVipBackBinding {

    /**
     * Both tables are null, so mapBindings looks for no included layouts and no extra id-only
     * views; only the four bound views are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // bit 0x1: onClickGotoVip, bit 0x2: onClickBack, bit 0x4: invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DialogWelcomeVipBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots; the private constructor reads slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogWelcomeVipBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that was used to find this view, so the view does not keep it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full bind so both listeners are applied even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because executeBindings tests each listener mask
                // together with the 0x4 bit.
                mDirtyFlags = 0x4L;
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
        // 9 and 5 are the variable ids for the two listeners, and any other id returns false.
        // Passing an object that is not an OnClickListener for these ids fails at the cast.
        if (9 == variableId) {
            setOnClickGotoVip((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickGotoVip(@Nullable android.view.View.OnClickListener OnClickGotoVip) {
        this.mOnClickGotoVip = OnClickGotoVip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about the property first; the view update itself is deferred to the
        // scheduled rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear inside the lock, so a setter that runs during this pass sets a fresh
        // bit for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickGotoVip = mOnClickGotoVip;
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        // Example: after only setOnClickBack the flags are 0x2, so 0x2 & 0x5 is 0 and the
        // go-to-VIP view is skipped, while 0x2 & 0x6 rebinds the back views. After invalidateAll,
        // 0x4 matches both masks.
        long dirtyFlagsAndOnClickGotoVipAndInvalidateAll = dirtyFlags & 0x5L;
        long dirtyFlagsAndOnClickBackInvalidateAll = dirtyFlags & 0x6L;

        if ((dirtyFlagsAndOnClickBackInvalidateAll != 0)) {
            // The same back listener goes to both mboundView1 and mboundView3; a null listener is
            // passed on as it is.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView1, onClickBack, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView3, onClickBack, null);
        }
        if ((dirtyFlagsAndOnClickGotoVipAndInvalidateAll != 0)) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView2, onClickGotoVip, null);
        }
    }
}
