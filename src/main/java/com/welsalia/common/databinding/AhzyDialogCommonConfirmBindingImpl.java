/*
 * Concrete binding for the confirm dialog. The constructor maps five views by their binding tags,
 * the root LinearLayout at index 0 and title, content, cancel and OK at 1 to 4, clears those tags
 * and requests a first bind. setViewModel marks the model dirty and schedules a rebind;
 * executeBindings then copies the model's four texts into the views and wires both buttons through
 * throttleClick to onClickNegative and onClickPositive. No field of the model is observed, so new
 * texts appear only after setViewModel or invalidateAll.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.BR;
import com.welsalia.common.R;

public class AhzyDialogCommonConfirmBindingImpl extends AhzyDialogCommonConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id here: all five are found through their binding tags, so the map is
        // null.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AhzyDialogCommonConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the count of bound views: the root plus four TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AhzyDialogCommonConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the layout (title 1, content 2, cancel 3, OK 4), but the parent
        // constructor takes cancel, content, OK, title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCommonConfirmTitle.setTag(null);
        this.txtCommonConfirmContent.setTag(null);
        this.txtCommonConfirmCancel.setTag(null);
        this.txtCommonConfirmOk.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the viewModel bit and 0x2 the invalidate-all bit; 0x3 sets both.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.welsalia.common.module.dialog.CommonConfirmDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welsalia.common.module.dialog.CommonConfirmDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the viewModel bit; executeBindings reacts to either bit alike.
            mDirtyFlags |= 0x1L;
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
        // Flags are read and cleared under the lock, so a setViewModel that races this pass leaves
        // its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every setter below uses the same model.
        com.welsalia.common.module.dialog.CommonConfirmDialogViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setViewModel(null) sets bit 0x1, so this pass runs, but every guarded
            // setter is skipped.
            if (viewModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCommonConfirmTitle, viewModel.getTitle());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCommonConfirmContent, viewModel.getContent());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCommonConfirmCancel, viewModel.getNegativeText());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCommonConfirmOk, viewModel.getPositiveText());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // vm is captured now, so the listener keeps calling the model bound in this pass until
            // a later rebind replaces it.
            if (viewModel != null) { final com.welsalia.common.module.dialog.CommonConfirmDialogViewModel vm = viewModel; com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.txtCommonConfirmCancel, view -> vm.onClickNegative(), null); }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) { final com.welsalia.common.module.dialog.CommonConfirmDialogViewModel vm = viewModel; com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.txtCommonConfirmOk, view -> vm.onClickPositive(), null); }
        }
    }

}
