/*
 * Fills one goods row from a GoodInfo bean: the name, the real price, and the original price when
 * it is present, each price prefixed with "¥". setItem stores the bean, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later copies and clears the dirty bits under the lock and
 * writes the texts. Bit 0x2 is set only by invalidateAll, so the first pass after construction
 * runs every block, but nothing is written while the item is still null.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class ItemGoodBindingImpl extends ItemGoodBinding {

    /**
     * Both statics stay null because this layout has no included layouts and no views reached by
     * id only, so mapBindings finds all four views through their binding tags.
     */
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
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x3. Bit 0x1
     * means the item changed and bit 0x2 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: index 0 is the root LinearLayout and 1 to 3 are
        // the text views, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange has no
        // cases. The views are passed in the parent's parameter order: name at index 1, original
        // price at 3, price at 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tvGoodName.setTag(null);
        this.tvGoodPrice.setTag(null);
        this.tvGoodOriginalPrice.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first executeBindings can reach
        // all of them.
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
        // An unknown id returns false and leaves state unchanged. A value of the wrong type makes
        // the cast throw ClassCastException.
        if (BR.item == variableId) {
            setItem((com.welsalia.common.data.bean.GoodInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.welsalia.common.data.bean.GoodInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps any bits that are already pending instead of replacing them.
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
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // binding pass marks a fresh bit and gets another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welsalia.common.data.bean.GoodInfo item = mItem;
        // The mask 0x3 matches either an item change or a full refresh. For example, after setItem
        // alone dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so all three texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // When item is null the text views keep whatever they showed before.
            if (item != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodName, item.getName());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodPrice, "¥" + item.getRealPrice());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both calls run only when a non-null original price exists; otherwise this view's
            // text and flags are left as they were. The value 16 is passed as the paint flags.
            if (item != null && item.getOriginalPrice() != null) { androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodOriginalPrice, "¥" + item.getOriginalPrice()); com.welsalia.base.bindingadapter.BaseBindingAdapterKt.bindTextPaintFlags(this.tvGoodOriginalPrice, 16); }
        }
    }

}
