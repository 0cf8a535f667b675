/*
 * Binds the login layout to a LoginActivity page and a WeChatLoginViewModel, pushing view model
 * LiveData into the views and sending clicks back to those two objects. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, then refreshes only the views whose masks overlap them.
 * Four LiveData slots are watched: 0 for the app name, 1 and 3 for the agree flag, and 2 for the
 * app icon. Bit 0x10 marks the page, 0x20 the view model and 0x40 a full refresh, and clicks on
 * qqLogin and wechatLogin come back through _internalCallbackOnClick with source IDs 1 and 2.
 */
package com.belnevel.yuail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnevel.yuail.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.belnevel.yuail.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings finds every view within this layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts tv_user at index 7 of the bindings array, the only view found by its ID; the views at
     * indices 0 through 6 are found through binding tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_user, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image at index 1 that receives the page's onClickBack listener under mask 0x50.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Listener for wechatLogin with source ID 2; it is built once in the constructor and attached
     * on each full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Listener for qqLogin with source ID 1, built and attached the same way as mCallback10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // listeners
    private OnClickListenerImpl mPageOnClickBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickAgreeAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root and gathers 8 views into an array, with index 0 being the root
     * layout, then hands the array to the private constructor.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots onFieldChange handles; each cast picks the array index
        // that feeds one view field of the parent class, so the indices must match the numbering
        // mapBindings used.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[6]
            );
        // The tags were only needed to find these views, so they are cleared once the views are
        // cast; setRootTag then ties the root view to this binding.
        this.appName.setTag(null);
        this.imgLogo.setTag(null);
        this.ivCheckbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.qqLogin.setTag(null);
        this.wechatLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.belnevel.yuail.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.belnevel.yuail.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh so every view gets its first values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x40 alone is enough because every mask tested in
                // executeBindings includes 0x40, so all views rebind.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit has not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // ID 13 sets the page and ID 17 sets the view model; any other ID changes nothing and
        // returns false, so the caller learns that the variable does not belong to this layout.
        boolean variableSet = true;
        if (13 == variableId) {
            setPage((com.belnevel.yuail.module.mine.login.LoginActivity) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.welsalia.common.module.wechatlogin.WeChatLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.yuail.module.mine.login.LoginActivity Page) {
        // The page is stored before the flag is set, so a rebind triggered by the flag reads the
        // new page; bit 0x10 only recomputes the back-image listener under mask 0x50.
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 13 changed, then queues the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginViewModel ViewModel) {
        // Bit 0x20 is part of every view model mask (0x61, 0x62, 0x64, 0x68, 0x60), so a new view
        // model re-reads and re-registers all four LiveData slots and re-checks the login channel
        // list.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a LiveData change by the slot number it was registered under in executeBindings;
        // true lets the base class request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOAppName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOIsAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOAppIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOIsAgree1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, the app name; only fieldId 0 sets bit 0x1, which refreshes just the appName text
     * under mask 0x61.
     */
    private boolean onChangeViewModelOAppName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOAppName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 of the agree flag sets bit 0x2, which drives only the checkbox tint under mask 0x62.
     */
    private boolean onChangeViewModelOIsAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOIsAgree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the app icon, sets bit 0x4, which refreshes imgLogo under mask 0x64.
     */
    private boolean onChangeViewModelOAppIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOAppIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is a second registration of getOIsAgree(); it sets bit 0x8 and drives the checkbox
     * drawable under mask 0x68, apart from slot 1's tint.
     */
    private boolean onChangeViewModelOIsAgree1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOIsAgree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOAppNameGetValue = null;
        java.util.List<com.welsalia.common.data.bean.LoginChannel> viewModelMSupportLoginType = null;
        java.lang.Boolean viewModelOIsAgreeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOAppIcon = null;
        // The page and view model are read once into locals, so a setter running during this pass
        // cannot swap them halfway through.
        com.belnevel.yuail.module.mine.login.LoginActivity page = mPage;
        android.graphics.drawable.Drawable ivCheckboxAndroidDrawableTvIvCheckboxAndroidDrawableIcAgreeSelectAndroidDrawableIcAgreeUnselect = null;
        OnClickListenerImpl pageOnClickBackCallback1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOIsAgree1 = null;
        java.lang.Boolean viewModelOIsAgree1GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOAppName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgreeGetValue = false;
        boolean viewModelMSupportLoginTypeContainsWECHAT = false;
        boolean viewModelMSupportLoginTypeContainsQQ = false;
        java.lang.Integer viewModelOAppIconGetValueInt = null;
        com.welsalia.common.module.wechatlogin.WeChatLoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOIsAgree = null;
        boolean viewModelOIsAgreeGetValueViewModelOIsAgreeGetValue = false;
        OnClickListenerImpl1 viewModelOnClickAgreeCallback = null;

        // Example: setPage sets 0x10, and 0x10 & 0x50 is nonzero, so the back listener is
        // recomputed; a null page leaves pageOnClickBackCallback1 null.
        if ((dirtyFlags & 0x50L) != 0) {



                if (page != null) {
                    // read page::onClickBack
                    pageOnClickBackCallback1 = ((mPageOnClickBackAndroidViewViewOnClickListener == null) ? (mPageOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOnClickBackAndroidViewViewOnClickListener).setValue(page);
                }
        }
        // 0x6f is the union of every view model mask (0x61|0x62|0x64|0x68|0x60), so when none of
        // them is dirty all the reads below are skipped.
        if ((dirtyFlags & 0x6fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.oAppName
                            viewModelOAppName = viewModel.getOAppName();
                        }
                        // This runs even when viewModel is null; registering null in slot 0 drops
                        // any earlier observation, so LiveData from an old view model stops
                        // triggering updates.
                        updateLiveDataRegistration(0, viewModelOAppName);


                        if (viewModelOAppName != null) {
                            // read viewModel.oAppName.getValue()
                            viewModelOAppNameGetValue = viewModelOAppName.getValue();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.oIsAgree
                            viewModelOIsAgree1 = viewModel.getOIsAgree();
                        }
                        updateLiveDataRegistration(1, viewModelOIsAgree1);


                        // If the view model or its LiveData is null, the value stays null and
                        // safeUnbox below turns it into false before it reaches tintPrimaryColor.
                        if (viewModelOIsAgree1 != null) {
                            // read viewModel.oIsAgree.getValue()
                            viewModelOIsAgree1GetValue = viewModelOIsAgree1.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.oIsAgree.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgreeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOIsAgree1GetValue);
                }
                // Mask 0x60 depends only on the view model itself and not on any LiveData, so the
                // channel list and the agree listener are re-read only on a full refresh or a new
                // view model; changes inside mSupportLoginType are not observed.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mSupportLoginType
                            viewModelMSupportLoginType = viewModel.getMSupportLoginType();
                            // read viewModel::onClickAgree
                            viewModelOnClickAgreeCallback = ((mViewModelOnClickAgreeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAgreeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickAgreeAndroidViewViewOnClickListener).setValue(viewModel);
                        }


                        // A null channel list leaves both flags false, so isShow receives false
                        // for both qqLogin and wechatLogin.
                        if(viewModelMSupportLoginType != null) {
                            // read viewModel.mSupportLoginType.contains(LoginChannel.WECHAT)
                            viewModelMSupportLoginTypeContainsWECHAT = viewModelMSupportLoginType.contains(com.welsalia.common.data.bean.LoginChannel.WECHAT);
                            // read viewModel.mSupportLoginType.contains(LoginChannel.QQ)
                            viewModelMSupportLoginTypeContainsQQ = viewModelMSupportLoginType.contains(com.welsalia.common.data.bean.LoginChannel.QQ);
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.oAppIcon
                            viewModelOAppIcon = viewModel.getOAppIcon();
                        }
                        updateLiveDataRegistration(2, viewModelOAppIcon);


                        if (viewModelOAppIcon != null) {
                            // read viewModel.oAppIcon.getValue()
                            viewModelOAppIconGetValueInt = viewModelOAppIcon.getValue();
                        }
                }
                // Example: the agree LiveData in slot 3 changes and sets 0x8; 0x8 & 0x68 is
                // nonzero, so the value is re-read, giving ic_agree_select when true and
                // ic_agree_unselect when false or null.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.oIsAgree
                            viewModelOIsAgree = viewModel.getOIsAgree();
                        }
                        updateLiveDataRegistration(3, viewModelOIsAgree);


                        if (viewModelOIsAgree != null) {
                            // read viewModel.oIsAgree.getValue()
                            viewModelOIsAgreeGetValue = viewModelOIsAgree.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.oIsAgree.getValue())
                        viewModelOIsAgreeGetValueViewModelOIsAgreeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOIsAgreeGetValue);
                    // Records the chosen drawable branch as bit 0x100 or 0x80 in the local copy
                    // only; mDirtyFlags is left untouched.
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelOIsAgreeGetValueViewModelOIsAgreeGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read AppCompatResources.getDrawable(ivCheckbox.getContext(), safeUnbox(viewModel.oIsAgree.getValue()) ? R.drawable.ic_agree_select : R.drawable.ic_agree_unselect)
                        ivCheckboxAndroidDrawableTvIvCheckboxAndroidDrawableIcAgreeSelectAndroidDrawableIcAgreeUnselect = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCheckbox.getContext(), viewModelOIsAgreeGetValueViewModelOIsAgreeGetValue ? R.drawable.ic_agree_select : R.drawable.ic_agree_unselect);
                }
        }
        // Views are written in a second phase, after all reads, and each write is guarded by the
        // same mask as its read.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appName, viewModelOAppNameGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.bindDrawableToImageView(this.imgLogo, viewModelOAppIconGetValueInt);
        }
        // ivCheckbox gets its drawable here and its tint below from separate slots, so a change
        // reported by only one slot updates only that part of the view.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCheckbox, ivCheckboxAndroidDrawableTvIvCheckboxAndroidDrawableIcAgreeSelectAndroidDrawableIcAgreeUnselect);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.welsalia.common.data.bindingadapter.AhzyBindingAdapterKt.tintPrimaryColor(this.ivCheckbox, androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgreeGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The agree listener is null when there is no view model; isShow gets the channel
            // checks computed above.
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.ivCheckbox, viewModelOnClickAgreeCallback, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.isShow(this.qqLogin, viewModelMSupportLoginTypeContainsQQ, null, null, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.isShow(this.wechatLogin, viewModelMSupportLoginTypeContainsWECHAT, null, null, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickBackCallback1, null);
        }
        // Bit 0x40 comes from invalidateAll, so the fixed QQ and WeChat listeners are attached on
        // each full refresh; they look up the view model only when clicked.
        if ((dirtyFlags & 0x40L) != 0) {

            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.qqLogin, mCallback9, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.wechatLogin, mCallback10, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welsalia.common.module.wechatlogin.WeChatLoginViewModel viewModel = null;
        com.welsalia.common.data.bean.LoginChannel viewModelInWeChatLogin = null;
        boolean viewModelNotNull;
        com.welsalia.common.module.wechatlogin.WeChatLoginViewModel viewModel0 = null;
        com.welsalia.common.data.bean.LoginChannel viewModelInQq = null;
        boolean viewModelNotNull0;



        // Source ID 1 is mCallback9 on qqLogin and 2 is mCallback10 on wechatLogin; mViewModel is
        // read at click time, so the current view model handles the click, and with no view model
        // the click does nothing.
        switch (sourceId) {
            case 1: {
                // viewModel
                viewModel0 = mViewModel;
                // viewModel.InQq
                viewModelInQq = com.welsalia.common.data.bean.LoginChannel.QQ;


                viewModelNotNull0 = (viewModel0) != (null);
                if (viewModelNotNull0) {



                    viewModel0.onClickLogin(viewModelInQq);
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel.InWeChatLogin
                viewModelInWeChatLogin = com.welsalia.common.data.bean.LoginChannel.WECHAT;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.onClickLogin(viewModelInWeChatLogin);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Page whose onClickBack runs; setValue returns null for a null page, so executeBindings
         * passes a null listener instead of this wrapper.
         */
        private com.belnevel.yuail.module.mine.login.LoginActivity value;
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.mine.login.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the page first, then reports it to the analytics helper.
            this.value.onClickBack(arg0); 
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,""); 
        }
    }
    /**
     * Same pattern for the view model's onClickAgree, used as the checkbox listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welsalia.common.module.wechatlogin.WeChatLoginViewModel value;
        public OnClickListenerImpl1 setValue(com.welsalia.common.module.wechatlogin.WeChatLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAgree(arg0); 
            cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,""); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
