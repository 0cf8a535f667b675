/*
 * Concrete binding for the test config dialog; it tracks pending work in a bit mask and applies
 * click listeners to the two buttons. Construction maps the layout's views into a 17-slot array,
 * hands them to the base constructor, clears the binding tags and marks everything dirty. Each
 * listener setter stores its value, sets its own dirty bit and requests a rebind. executeBindings
 * then takes and clears the mask under the object lock and passes only the buttons whose bits are
 * set to throttleClick.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.BR;
import com.welsalia.common.R;

public class AhzyDialogTestConfigBindingImpl extends AhzyDialogTestConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 (the root layout and
        // the two buttons) are absent here; they are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channelRadioGroup, 3);
        sViewsWithIds.put(R.id.vivoRadioButton, 4);
        sViewsWithIds.put(R.id.oppoRadioButton, 5);
        sViewsWithIds.put(R.id.huaweiRadioButton, 6);
        sViewsWithIds.put(R.id.xiaomiRadioButton, 7);
        sViewsWithIds.put(R.id.honorRadioButton, 8);
        sViewsWithIds.put(R.id.qqRadioButton, 9);
        sViewsWithIds.put(R.id.baiduRadioButton, 10);
        sViewsWithIds.put(R.id.toutiaoRadioButton, 11);
        sViewsWithIds.put(R.id.kuaishouRadioButton, 12);
        sViewsWithIds.put(R.id.appStateRadioGroup, 13);
        sViewsWithIds.put(R.id.auditRadioButton, 14);
        sViewsWithIds.put(R.id.onlineRadioButton, 15);
        sViewsWithIds.put(R.id.advertisingRadioButton, 16);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0 marks the cancel listener, bit 1 the confirm listener and bit 2 a full invalidation.
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows the mask to 0x7.
     */
    private long mDirtyFlags = -1L;

    public AhzyDialogTestConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot index, 16, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private AhzyDialogTestConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the binding observes no LiveData or observable
        // fields. The casts follow the base constructor's alphabetical parameter order, so slot
        // 16, the advertising radio button, comes first.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the views that carry bindings once mapBindings has located them.
        this.mboundView0.setTag(null);
        this.btnTestConfigCancel.setTag(null);
        this.btnTestConfigConfirm.setTag(null);
        // Associates this binding with the root view so the binding can be found from it.
        setRootTag(root);
        // Makes the first executeBindings apply both listeners, even null ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets bits 0 to 2: both listeners plus the full-invalidation bit.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one button has not yet received its latest listener.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClickCancel == variableId) {
            setOnClickCancel((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickConfirm == variableId) {
            setOnClickConfirm((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown variable ids leave the binding untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickCancel(@Nullable android.view.View.OnClickListener OnClickCancel) {
        this.mOnClickCancel = OnClickCancel;
        synchronized(this) {
            // Sets bit 0 alone. executeBindings tests it with 0x5, so only the cancel button is
            // rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickCancel);
        super.requestRebind();
    }

    public void setOnClickConfirm(@Nullable android.view.View.OnClickListener OnClickConfirm) {
        this.mOnClickConfirm = OnClickConfirm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickConfirm);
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
            // Copying and zeroing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit, which triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;
        android.view.View.OnClickListener onClickConfirm = mOnClickConfirm;
        // 0x5 is bit 0 or bit 2. Example: after only setOnClickConfirm the mask is 0x2. Then 0x2 &
        // 0x5 is 0, so the cancel button is skipped, while 0x2 & 0x6 is 2, so the confirm button
        // is rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            // The listener read above is passed as it is, so a null listener also reaches
            // throttleClick.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnTestConfigCancel, onClickCancel, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.btnTestConfigConfirm, onClickConfirm, null);
        }
    }

}
