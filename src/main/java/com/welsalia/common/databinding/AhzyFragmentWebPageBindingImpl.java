/*
 * Keeps the countdown text view in step with a web page view model that exposes two LiveData
 * values: the countdown text and a flag for whether the countdown shows. Setting the model marks
 * bit 0x4, and a change in either LiveData arrives through onFieldChange and marks bit 0x1 or 0x2.
 * executeBindings snapshots and clears the mask and re-registers each LiveData it reads under
 * local ids 0 and 1. It then pushes the text with setText and the flag with isShow, while the web
 * view is only located by id.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.BR;
import com.welsalia.common.R;

public class AhzyFragmentWebPageBindingImpl extends AhzyFragmentWebPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bits: 0x1 means the countdown text changed, 0x2 the visibility flag changed, 0x4 a new view
     * model, and 0x8 a full refresh, which only invalidateAll sets.
     */
    private long mDirtyFlags = -1L;

    public AhzyFragmentWebPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AhzyFragmentWebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching LiveData registrations 0 and 1 in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountDown.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets all four bits, so both LiveData sources are re-read and re-registered.
                mDirtyFlags = 0xfL;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.welsalia.common.module.web.WebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welsalia.common.module.web.WebPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, so 0 is always the text and
        // 1 is always the flag.
        switch (localFieldId) {
            case 0 :
                return onViewModelOCountDownTextChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onViewModelOIsCountDownChange((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelOCountDownTextChange(androidx.lifecycle.LiveData<java.lang.String> viewModelOCountDownText, int fieldId) {
        // Only a whole-value change (BR._all) marks the text dirty. Returning true asks for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelOIsCountDownChange(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOIsCountDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.welsalia.common.module.web.WebPageViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOCountDownText = null;
        java.lang.String viewModelOCountDownTextValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOIsCountDown = null;
        java.lang.Boolean viewModelOIsCountDownValue = null;
        // 0xd is 0x1 | 0x4 | 0x8, so the text is re-read when it changed, when the model changed
        // or when everything is invalid. Example: a text change alone sets 0x1, passes this test
        // and fails the 0xe test, so visibility is left untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getOCountDownText
                viewModelOCountDownText = viewModel.getOCountDownText();
            }
            // Registering null when there is no model releases any earlier observation held at
            // slot 0.
            updateLiveDataRegistration(0, viewModelOCountDownText);
            if (viewModelOCountDownText != null) {
                viewModelOCountDownTextValue = viewModelOCountDownText.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.getOIsCountDown
                viewModelOIsCountDown = viewModel.getOIsCountDown();
            }
            updateLiveDataRegistration(1, viewModelOIsCountDown);
            if (viewModelOIsCountDown != null) {
                viewModelOIsCountDownValue = viewModelOIsCountDown.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountDown, viewModelOCountDownTextValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox turns a null Boolean, from a missing model or an unset value, into false.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.isShow(this.tvCountDown, androidx.databinding.ViewDataBinding.safeUnbox(viewModelOIsCountDownValue), null, null, null);
        }
    }

}
