/*
 * Binds the second VIP dialog layout, a LinearLayout holding two text views and an image, to a
 * VipViewModel, a VipFragment and a back-click listener. The setters and the single observed
 * LiveData, oVipBack2GoodInfo, set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, then fills mboundView1 with the real price plus a fixed suffix and
 * mboundView2 with the good's name. mboundView1 also acts as the buy button: its one callback
 * calls pay on the page with the current good info and false, and mboundView3 runs the back
 * listener.
 */
package com.belnevel.yuail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so that mCallback3 reports its clicks to
 * _internalCallbackOnClick.
 */
public class DialogVipBack2BindingImpl extends DialogVipBack2Binding implements com.belnevel.yuail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views, so mapBindings fills only the slots of the four bound
        // views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public DialogVipBack2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: 0 is the root LinearLayout, 1 and 2 the text views and 3 the
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogVipBack2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: only oVipBack2GoodInfo, in slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.belnevel.yuail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests (0x15, 0x10, 0x18), so it alone
                // forces a full bind.
                mDirtyFlags = 0x10L;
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
        // An unknown id returns false and changes nothing; the order of the id checks does not
        // affect the result.
        boolean variableSet = true;
        if (13 == variableId) {
            setPage((com.belnevel.yuail.module.vip.VipFragment) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.belnevel.yuail.module.vip.VipViewModel) variable);
        }
        else if (5 == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in no mask of executeBindings, so setting the page changes no view; the page is
     * read only on a click.
     */
    public void setPage(@Nullable com.belnevel.yuail.module.vip.VipFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches mask 0x15, so a new view model makes the good info be read again and its
     * observer re-registered.
     */
    public void setViewModel(@Nullable com.belnevel.yuail.module.vip.VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x8 matches mask 0x18, which reattaches the listener to mboundView3.
     */
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other localFieldId returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOVipBack2GoodInfo((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOVipBack2GoodInfo(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> ViewModelOVipBack2GoodInfo, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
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
        // Copying and zeroing the bits under one lock keeps changes made during this pass as fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.yuail.module.vip.VipFragment page = mPage;
        java.lang.String viewModelOVipBack2GoodInfo1Name = null;
        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> viewModelOVipBack2GoodInfo = null;
        java.lang.String buyViewJavaLangStringRealPrice1 = null;
        double viewModelOVipBack2GoodInfo1RealPrice = 0;
        com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        com.welsalia.common.data.bean.GoodInfo viewModelOVipBack2GoodInfoGetValue = null;
        java.lang.String stringValueOfViewModelOVipBack2GoodInfo1RealPriceAppend1 = null;

        // Mask 0x15 covers a good-info change, a new view model and a full bind. For example, a
        // LiveData update sets 0x1, and 0x1 & 0x15 is nonzero, so the texts are rebuilt.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.oVipBack2GoodInfo
                    viewModelOVipBack2GoodInfo = viewModel.getOVipBack2GoodInfo();
                }
                // Registering with a null LiveData drops the observer from any LiveData previously
                // held in slot 0.
                updateLiveDataRegistration(0, viewModelOVipBack2GoodInfo);


                if (viewModelOVipBack2GoodInfo != null) {
                    // read viewModel.oVipBack2GoodInfo.getValue()
                    viewModelOVipBack2GoodInfoGetValue = viewModelOVipBack2GoodInfo.getValue();
                }


                // With no LiveData or no value, name stays null and realPrice stays 0, so the
                // button text becomes 0.0 followed by the suffix.
                if (viewModelOVipBack2GoodInfoGetValue != null) {
                    // read viewModel.oVipBack2GoodInfo.getValue().name
                    viewModelOVipBack2GoodInfo1Name = viewModelOVipBack2GoodInfoGetValue.getName();
                    // read viewModel.oVipBack2GoodInfo.getValue().realPrice
                    viewModelOVipBack2GoodInfo1RealPrice = viewModelOVipBack2GoodInfoGetValue.getRealPrice();
                }


                // read viewModel.oVipBack2GoodInfo.getValue().realPrice+""
                buyViewJavaLangStringRealPrice1 = java.lang.String.valueOf(viewModelOVipBack2GoodInfo1RealPrice);


                // read ((viewModel.oVipBack2GoodInfo.getValue().realPrice+"")+"元立即开通")
                stringValueOfViewModelOVipBack2GoodInfo1RealPriceAppend1 = (buyViewJavaLangStringRealPrice1) + ("元立即开通");
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // The buy callback is final, so it is attached only on a full bind (0x10).
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView1, mCallback3, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18 reattaches the back listener on a full bind or after setOnClickBack,
            // passing null through if no listener is set.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView3, onClickBack, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // mboundView1 carries both the price text and the buy click, so the button shows the
            // amount that will be paid.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfViewModelOVipBack2GoodInfo1RealPriceAppend1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOVipBack2GoodInfo1Name);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.oVipBack2GoodInfo
        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> viewModelOVipBack2GoodInfo1 = null;
        // viewModel
        com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
        // viewModel.oVipBack2GoodInfo != null
        boolean viewModelOVipBack2GoodInfoJavaLangObjectNull = false;
        // page != null
        boolean pageJavaLangObjectNull = false;
        // page
        com.belnevel.yuail.module.vip.VipFragment page = mPage;
        // viewModel.oVipBack2GoodInfo.getValue()
        com.welsalia.common.data.bean.GoodInfo viewModelOVipBack2GoodInfoGetValue = null;



        pageJavaLangObjectNull = (page) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both page and view model must be set. A null LiveData stops the call, but a null
        // good-info value is still passed to pay.
        if (pageJavaLangObjectNull && viewModelJavaLangObjectNull) {




            // read viewModel.oVipBack2GoodInfo
            viewModelOVipBack2GoodInfo1 = viewModel.getOVipBack2GoodInfo();


            viewModelOVipBack2GoodInfoJavaLangObjectNull = (viewModelOVipBack2GoodInfo1) != (null);
            if (viewModelOVipBack2GoodInfoJavaLangObjectNull) {




                // read viewModel.oVipBack2GoodInfo.getValue()
                viewModelOVipBack2GoodInfoGetValue = viewModelOVipBack2GoodInfo1.getValue();


                // This dialog passes false as the second argument, where DialogVipBack1BindingImpl
                // passes true.
                page.pay(viewModelOVipBack2GoodInfoGetValue, false);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oVipBack2GoodInfo
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): onClickBack
        flag 4 (0x10L): null
    flag mapping end*/
}
