/*
 * Implements the search-dialog binding. It keeps a bit mask of inputs that changed: 0x1 for the
 * nearby-device LiveData, 0x2 for viewModel and 0x8 for the listener. Each setter or LiveData
 * change sets its bit and schedules a rebind. executeBindings takes and clears the mask under the
 * lock, reads viewModel.getODeviceInfoNearBy() when the model or data changed, and moves the
 * LiveData observer to it. It then passes the current list and listener to
 * HomeViewModel.bindDeviceList, which fills containerDialogContainer.
 */
package com.belnevel.yuail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.BR;
import com.belnevel.yuail.R;

public class LayoutDialogSearchIptvBindingImpl extends LayoutDialogSearchIptvBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots in the bindings array. The root and the container take expressions, so
        // they are not listed here; they reach slots 0 and 1 by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDialogSearchContent, 2);
        sViewsWithIds.put(R.id.llSearchRefresh, 3);
        sViewsWithIds.put(R.id.tvDialogSearchRefresh, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits start set, and the constructor's invalidateAll then sets the mask to 0xf.
     */
    private long mDirtyFlags = -1L;

    public LayoutDialogSearchIptvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4: root, container, content text,
        // refresh row and refresh text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutDialogSearchIptvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reach super in parameter order, not slot order. bindings[3] is llSearchRefresh
        // and bindings[2] is tvDialogSearchContent.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings read, so the views carry no stale tag.
        this.mboundView0.setTag(null);
        this.containerDialogContainer.setTag(null);
        // Stores this binding on the root, so later bind calls on that view find it.
        setRootTag(root);
        // Marks everything dirty, so the first pass binds the list even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets bits 0 to 3, so the next executeBindings takes both the LiveData branch
                // (0x7) and the list branch.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one set during a rebind in progress, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this binding does not know, such as BR.isSupportToolbar, leave variableSet false and
        // change nothing. A value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.belnevel.yuail.module.main.home.HomeViewModel) variable);
        }
        else if (BR.onDeviceClickListener == variableId) {
            setOnDeviceClickListener((com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // notifyPropertyChanged informs anyone observing this binding. requestRebind then
            // schedules executeBindings, so the setter itself draws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setOnDeviceClickListener(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener OnDeviceClickListener) {
        this.mOnDeviceClickListener = OnDeviceClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onDeviceClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the slot that executeBindings registers the nearby-device LiveData
                // under.
                return onViewModelODeviceInfoNearByChange((androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelODeviceInfoNearByChange(androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoNearBy, int fieldId) {
        // A LiveData change arrives as BR._all. Only that sets bit 0x1 and returns true to ask for
        // a rebind; any other field id is ignored.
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
            // Taking and clearing the mask in one locked step means that a change arriving during
            // this pass sets its bit again and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.main.home.HomeViewModel viewModel = mViewModel;
        com.belnevel.yuail.module.main.home.HomeViewModel.OnDeviceClickListener onDeviceClickListener = mOnDeviceClickListener;
        androidx.lifecycle.LiveData<java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo>> viewModelODeviceInfoNearBy = null;
        java.util.List<com.ykbjson.lib.screening.bean.DeviceInfo> viewModelODeviceInfoNearByValue = null;
        // 0x7 covers the LiveData, viewModel and 0x4 bits. For example, after setViewModel the
        // mask is 0x2, so the new model's LiveData is fetched here.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getODeviceInfoNearBy
                viewModelODeviceInfoNearBy = viewModel.getODeviceInfoNearBy();
            }
            // Moves the observer in slot 0 to the current LiveData and drops the old one. A null
            // model therefore stops observing altogether.
            updateLiveDataRegistration(0, viewModelODeviceInfoNearBy);
            if (viewModelODeviceInfoNearBy != null) {
                // getValue() is null until the LiveData has a value, so bindDeviceList can receive
                // a null list.
                viewModelODeviceInfoNearByValue = viewModelODeviceInfoNearBy.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // A static call on HomeViewModel, with the container view, the device list and the
            // listener as arguments.
            com.belnevel.yuail.module.main.home.HomeViewModel.bindDeviceList(this.containerDialogContainer, viewModelODeviceInfoNearByValue, onDeviceClickListener);
        }
    }

}
