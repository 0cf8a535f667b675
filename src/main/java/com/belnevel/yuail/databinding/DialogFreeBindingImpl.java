/*
 * Shows a countdown from the home view model in the dialog's text view. Setting the view model, or
 * a change in its position LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later swaps the flags for zero under the object's lock and re-reads position. It
 * keeps the LiveData observer registered under local field 0 and writes the number plus a fixed
 * suffix into tvCountDown.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class DialogFreeBindingImpl extends DialogFreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only imgClose and btnFree are found by resource id, at array slots 2 and 3. The root and
        // tvCountDown are found through their binding tags, at slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgClose, 2);
        sViewsWithIds.put(R.id.btnFree, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a position change, 0x2 a new view model, and 0x4 is set only by invalidateAll.
     * Starting at -1 keeps every bit set until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public DialogFreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array. The private constructor then passes slots 3, 2 and
        // 1 to the base class as btnFree, imgClose and tvCountDown, and keeps slot 0 as the root
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogFreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: the position LiveData that executeBindings registers as
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were only used to locate these views during mapBindings.
        this.mboundView0.setTag(null);
        this.tvCountDown.setTag(null);
        setRootTag(root);
        // Marks all three bits so the first pass writes the countdown text no matter which setters
        // ran before it.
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
            // Any remaining dirty bit means a setter or LiveData change has not yet reached
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.main.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x2, but every branch in executeBindings tests the full 0x7 mask, so
            // the whole text is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules the work rather than running it, so several setter calls in a row collapse
        // into one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelPositionChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Any notification from the position LiveData arrives with BR._all. It sets bit 0x1 and
     * returns true so the base class schedules a rebind. LiveData changes reach this method only
     * while a lifecycle owner is set on the binding.
     */
    private boolean onViewModelPositionChange(androidx.lifecycle.LiveData<java.lang.Integer> viewModelPosition, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change during the rest of the
        // method sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.main.home.HomeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPosition = null;
        java.lang.Integer viewModelPositionValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getPosition
                viewModelPosition = viewModel.getPosition();
            }
            // Called even when the LiveData is null, so swapping or clearing the view model drops
            // the observer on the previous LiveData.
            updateLiveDataRegistration(0, viewModelPosition);
            if (viewModelPosition != null) {
                viewModelPositionValue = viewModelPosition.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, with position holding 5, the text becomes 5 followed by the fixed
            // suffix. Each new LiveData value repeats this through bit 0x1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountDown, viewModelPositionValue + "s 后自动领取");
        }
    }

}
