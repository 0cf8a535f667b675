/*
 * Binds the first VIP dialog layout to a VipViewModel, a VipFragment and a back-click listener.
 * Each setter and each LiveData change callback ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and recomputes only the outputs whose masks
 * match: the two payment-option images from oPayChannel, the original-price text from
 * oVipBack1GoodInfo, and three countdown text views from oCountDown. Five click listeners share
 * one numbered callback, _internalCallbackOnClick, which either selects a pay channel on the view
 * model or calls pay on the page with the current good info. Until a view model is set, the
 * LiveData outputs get null or 0 values.
 */
package com.belnevel.yuail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnevel.yuail.R;

/**
 * Implements the callback Listener so that each of the five OnClickListener instances built in the
 * constructor reports back to _internalCallbackOnClick with its own source id.
 */
public class DialogVipBack1BindingImpl extends DialogVipBack1Binding implements com.belnevel.yuail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 11 to 22 in the bindings
        // array, above the root and bound views in slots 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout4, 11);
        sViewsWithIds.put(R.id.imageView2, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.tv_jiage, 14);
        sViewsWithIds.put(R.id.imageView18, 15);
        sViewsWithIds.put(R.id.imageView14, 16);
        sViewsWithIds.put(R.id.imageView17, 17);
        sViewsWithIds.put(R.id.constraintLayout, 18);
        sViewsWithIds.put(R.id.textView15, 19);
        sViewsWithIds.put(R.id.textView17, 20);
        sViewsWithIds.put(R.id.textView19, 21);
        sViewsWithIds.put(R.id.textView29, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback is built once with a fixed source id: mCallback4 gets 1, mCallback5 gets 2,
     * mCallback6 gets 3, mCallback7 gets 4 and mCallback8 gets 5. That id picks the branch taken
     * in _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;

    public DialogVipBack1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 23-slot array, indexed 0 to 22, which
        // the private constructor then casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogVipBack1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching LiveData ids 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange. The casts pick views by slot, so these
        // indices must agree with sViewsWithIds and the layout.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            );
        this.imageView10.setTag(null);
        this.imageView23.setTag(null);
        this.imageView24.setTag(null);
        this.imageView9.setTag(null);
        // Slot 0 is the root ConstraintLayout; it is kept only in this class and is not passed to
        // the superclass constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        this.textView18.setTag(null);
        this.textView20.setTag(null);
        this.textView21.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.belnevel.yuail.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.belnevel.yuail.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.belnevel.yuail.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.belnevel.yuail.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.belnevel.yuail.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones initial value of mDirtyFlags with just 0x40 and schedules the
        // first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x40 alone is enough for a full bind: every mask tested in executeBindings (0x67, 0x61,
        // 0x62, 0x64, 0x48) includes it, so assigning it rather than ORing loses nothing that was
        // pending.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including one set by a LiveData change, counts as a pending binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave every field untouched and return false, so callers can tell
        // the variable was not accepted; a value of the wrong type for a known id fails at the
        // cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setPage((com.belnevel.yuail.module.vip.VipFragment) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.belnevel.yuail.module.vip.VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is stored before bit 0x8 is marked, so a rebind that sees the bit also sees the
     * new value; only the 0x48 block in executeBindings reads it, rewiring imageView23.
     */
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in no mask of executeBindings, so a new page changes no view; the page is read
     * only when imageView24 is clicked.
     */
    public void setPage(@Nullable com.belnevel.yuail.module.vip.VipFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x20 falls in masks 0x61, 0x62 and 0x64, so a new view model makes all three LiveData be
     * read again and their observers re-registered.
     */
    public void setViewModel(@Nullable com.belnevel.yuail.module.vip.VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the pay channel, 1 the countdown and 2 the good info; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOPayChannel((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.PayChannel>) object, fieldId);
            case 1 :
                return onChangeViewModelOCountDown((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelOVipBack1GoodInfo((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOPayChannel(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.PayChannel> ViewModelOPayChannel, int fieldId) {
        // Only fieldId 0 marks the bit; returning true lets the base class schedule a rebind,
        // while false drops the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOCountDown(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelOCountDown, int fieldId) {
        // Bit 0x2 alone matches only mask 0x62, so a countdown change re-reads the count and
        // updates just the three countdown views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOVipBack1GoodInfo(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> ViewModelOVipBack1GoodInfo, int fieldId) {
        // Bit 0x4 alone matches only mask 0x64, so a good-info change rebuilds just the price text
        // on textView12.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are copied and zeroed in one locked step, so changes that arrive while
        // views are being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOPayChannelTvOPayChannel1PayChannelALIPAYTvOPayChannel = false;
        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> viewModelOVipBack1GoodInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelOCountDown = null;
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.PayChannel> viewModelOPayChannel = null;
        android.graphics.drawable.Drawable viewModelOPayChannelTvOPayChannel1PayChannelALIPAYTvOPayChannel1DrawableImageView10androidDrawableVipDialogSelectedImageView10androidDrawableVipDialogUnselect = null;
        com.belnevel.yuail.module.vip.VipFragment page = mPage;
        com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
        java.lang.Object viewModelOVipBack1GoodInfo1OriginalPrice = null;
        long viewModelOCountDown2 = 0;
        java.lang.Long viewModelOCountDownGetValue = null;
        java.lang.String viewModelOVipBack1GoodInfo1OriginalPriceStringValueOf = null;
        boolean viewModelOPayChannelTvOPayChannel1PayChannelWEPAYTvOPayChannel1 = false;
        com.welsalia.common.data.bean.PayChannel viewModelOPayChannelGetValue = null;
        com.welsalia.common.data.bean.GoodInfo viewModelOVipBack1GoodInfoGetValue = null;
        java.lang.String buyViewJavaLangStringOriginalPrice1 = null;
        android.graphics.drawable.Drawable viewModelOPayChannelTvOPayChannel1PayChannelWEPAYTvOPayChannel1DrawableImageView9androidDrawableVipDialogSelectedImageView9androidDrawableVipDialogUnselect1 = null;
        java.lang.String viewModelOCountDown3String = null;

        // Mask 0x67 covers every bit that feeds a LiveData read; a pass caused only by 0x8 or 0x10
        // skips this whole section.
        if ((dirtyFlags & 0x67L) != 0) {
            // Example: after setViewModel, dirtyFlags is 0x20, and 0x20 & 0x61 is nonzero, so the
            // pay channel is read again here.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oPayChannel
                        viewModelOPayChannel = viewModel.getOPayChannel();
                    }
                    // Registration runs even when viewModelOPayChannel is null, which drops the
                    // observer from whatever LiveData was held in slot 0 before.
                    updateLiveDataRegistration(0, viewModelOPayChannel);


                    // A null LiveData or a null value compares unequal to both ALIPAY and WEPAY,
                    // so both images then show vip_dialog_unselect.
                    if (viewModelOPayChannel != null) {
                        // read viewModel.oPayChannel.getValue()
                        viewModelOPayChannelGetValue = viewModelOPayChannel.getValue();
                    }


                    // read viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.ALIPAY
                    viewModelOPayChannelTvOPayChannel1PayChannelALIPAYTvOPayChannel = (viewModelOPayChannelGetValue) == (com.welsalia.common.data.bean.PayChannel.ALIPAY);
                    // read viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.WEPAY
                    viewModelOPayChannelTvOPayChannel1PayChannelWEPAYTvOPayChannel1 = (viewModelOPayChannelGetValue) == (com.welsalia.common.data.bean.PayChannel.WEPAY);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelOPayChannelTvOPayChannel1PayChannelALIPAYTvOPayChannel) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelOPayChannelTvOPayChannel1PayChannelWEPAYTvOPayChannel1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.ALIPAY ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView10.getContext(), R.drawable.vip_dialog_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView10.getContext(), R.drawable.vip_dialog_unselect)
                    viewModelOPayChannelTvOPayChannel1PayChannelALIPAYTvOPayChannel1DrawableImageView10androidDrawableVipDialogSelectedImageView10androidDrawableVipDialogUnselect = ((viewModelOPayChannelGetValue) == (com.welsalia.common.data.bean.PayChannel.ALIPAY)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView10.getContext(), R.drawable.vip_dialog_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView10.getContext(), R.drawable.vip_dialog_unselect));
                    // read viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.WEPAY ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView9.getContext(), R.drawable.vip_dialog_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView9.getContext(), R.drawable.vip_dialog_unselect)
                    viewModelOPayChannelTvOPayChannel1PayChannelWEPAYTvOPayChannel1DrawableImageView9androidDrawableVipDialogSelectedImageView9androidDrawableVipDialogUnselect1 = ((viewModelOPayChannelGetValue) == (com.welsalia.common.data.bean.PayChannel.WEPAY)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView9.getContext(), R.drawable.vip_dialog_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView9.getContext(), R.drawable.vip_dialog_unselect));
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oCountDown
                        viewModelOCountDown = viewModel.getOCountDown();
                    }
                    updateLiveDataRegistration(1, viewModelOCountDown);


                    // safeUnbox below turns a null Long, or a missing LiveData, into 0, so the
                    // countdown views receive 0 instead of failing on unboxing.
                    if (viewModelOCountDown != null) {
                        // read viewModel.oCountDown.getValue()
                        viewModelOCountDownGetValue = viewModelOCountDown.getValue();
                    }


                    // read viewModel.oCountDown.getValue(), unboxed
                    viewModelOCountDown2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOCountDownGetValue);
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oVipBack1GoodInfo
                        viewModelOVipBack1GoodInfo = viewModel.getOVipBack1GoodInfo();
                    }
                    updateLiveDataRegistration(2, viewModelOVipBack1GoodInfo);


                    if (viewModelOVipBack1GoodInfo != null) {
                        // read viewModel.oVipBack1GoodInfo.getValue()
                        viewModelOVipBack1GoodInfoGetValue = viewModelOVipBack1GoodInfo.getValue();
                    }


                    // When the LiveData or its value is null, originalPrice stays null, and
                    // String.valueOf(Object) then yields the text null between the fixed prefix
                    // and suffix.
                    if (viewModelOVipBack1GoodInfoGetValue != null) {
                        // read viewModel.oVipBack1GoodInfo.getValue().originalPrice
                        viewModelOVipBack1GoodInfo1OriginalPrice = viewModelOVipBack1GoodInfoGetValue.getOriginalPrice();
                    }


                    // read String.valueOf(viewModel.oVipBack1GoodInfo.getValue().originalPrice)
                    viewModelOVipBack1GoodInfo1OriginalPriceStringValueOf = java.lang.String.valueOf(viewModelOVipBack1GoodInfo1OriginalPrice);


                    // read ("原价"+String.valueOf(viewModel.oVipBack1GoodInfo.getValue().originalPrice))
                    buyViewJavaLangStringOriginalPrice1 = ("原价") + (viewModelOVipBack1GoodInfo1OriginalPriceStringValueOf);
                    // read (("原价"+String.valueOf(viewModel.oVipBack1GoodInfo.getValue().originalPrice))+"元")
                    viewModelOCountDown3String = (buyViewJavaLangStringOriginalPrice1) + ("元");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // Runs for bit 0x1, 0x20 or 0x40; imageView10 reflects the ALIPAY selection and
            // imageView9 the WEPAY one.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView10, viewModelOPayChannelTvOPayChannel1PayChannelALIPAYTvOPayChannel1DrawableImageView10androidDrawableVipDialogSelectedImageView10androidDrawableVipDialogUnselect);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView9, viewModelOPayChannelTvOPayChannel1PayChannelWEPAYTvOPayChannel1DrawableImageView9androidDrawableVipDialogSelectedImageView9androidDrawableVipDialogUnselect1);
        }
        // Only the full-bind bit 0x40 attaches these callbacks, since they are final and never
        // change after construction; each throttleClick call gets null as its third argument.
        if ((dirtyFlags & 0x40L) != 0) {
            // Taps route by source id: imageView10 (4) and textView14 (3) select ALIPAY,
            // imageView9 (2) and textView13 (1) select WEPAY, and imageView24 (5) starts payment.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.imageView10, mCallback7, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.imageView24, mCallback8, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.imageView9, mCallback5, null);
            // 16 is the strike-through paint flag for the original price
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.bindTextPaintFlags(this.textView12, 16);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.textView13, mCallback4, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.textView14, mCallback6, null);
        }
        // Mask 0x48 rewires imageView23 on a full bind or after setOnClickBack; a null listener is
        // passed through as it is.
        if ((dirtyFlags & 0x48L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.imageView23, onClickBack, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // textView12 gets both the price text here and, on a full bind, the paint flag set
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, viewModelOCountDown3String);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // All three views receive the same count value; each static VipViewModel method
            // formats its own part of it.
            com.belnevel.yuail.module.vip.VipViewModel.bindCountDownSecond(this.textView18, viewModelOCountDown2);
            com.belnevel.yuail.module.vip.VipViewModel.bindCountDownMillis(this.textView20, viewModelOCountDown2);
            com.belnevel.yuail.module.vip.VipViewModel.bindCountDownMinute(this.textView21, viewModelOCountDown2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each callback was built with in the constructor; an id outside 1
        // to 5 matches no case and does nothing.
        switch(sourceId) {
            // Cases 1 (textView13) and 2 (imageView9) both select WEPAY.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is ignored.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.WEPAY);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.WEPAY);
                }
                break;
            }
            // Cases 3 (textView14) and 4 (imageView10) both select ALIPAY.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.ALIPAY);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSelectPayChannel(com.welsalia.common.data.bean.PayChannel.ALIPAY);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // page != null
                boolean pageJavaLangObjectNull = false;
                // viewModel.oVipBack1GoodInfo
                androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.GoodInfo> viewModelOVipBack1GoodInfo1 = null;
                // page
                com.belnevel.yuail.module.vip.VipFragment page = mPage;
                // viewModel
                com.belnevel.yuail.module.vip.VipViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.oVipBack1GoodInfo != null
                boolean viewModelOVipBack1GoodInfoJavaLangObjectNull = false;
                // viewModel.oVipBack1GoodInfo.getValue()
                com.welsalia.common.data.bean.GoodInfo viewModelOVipBack1GoodInfoGetValue = null;



                pageJavaLangObjectNull = (page) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Payment needs both page and view model. If either is missing, or
                // oVipBack1GoodInfo itself is null, nothing happens, but a null good-info value is
                // still passed to pay.
                if (pageJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    // read viewModel.oVipBack1GoodInfo
                    viewModelOVipBack1GoodInfo1 = viewModel.getOVipBack1GoodInfo();


                    viewModelOVipBack1GoodInfoJavaLangObjectNull = (viewModelOVipBack1GoodInfo1) != (null);
                    if (viewModelOVipBack1GoodInfoJavaLangObjectNull) {




                        // read viewModel.oVipBack1GoodInfo.getValue()
                        viewModelOVipBack1GoodInfoGetValue = viewModelOVipBack1GoodInfo1.getValue();


                        // This dialog passes true here where DialogVipBack2BindingImpl passes
                        // false for the same call.
                        page.pay(viewModelOVipBack1GoodInfoGetValue, true);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oPayChannel
        flag 1 (0x2L): viewModel.oCountDown
        flag 2 (0x4L): viewModel.oVipBack1GoodInfo
        flag 3 (0x8L): onClickBack
        flag 4 (0x10L): page
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.ALIPAY ? vip_dialog_selected : vip_dialog_unselect
        flag 8 (0x100L): viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.ALIPAY ? vip_dialog_selected : vip_dialog_unselect
        flag 9 (0x200L): viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.WEPAY ? vip_dialog_selected : vip_dialog_unselect
        flag 10 (0x400L): viewModel.oPayChannel.getValue() == com.welsalia.common.data.bean.PayChannel.WEPAY ? vip_dialog_selected : vip_dialog_unselect
    flag mapping end*/
}
