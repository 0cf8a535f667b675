/*
 * Binds the home screen layout to a HomeFragment (held as the page), a HomeViewModel, and the
 * connected-device field held by CastHelper.INSTANCE. Each change is recorded as a bit in
 * mDirtyFlags: setters and the onChange handlers set bits and a rebind is requested.
 * executeBindings then takes and clears the bits, reads only the sources whose bits are set, and
 * writes only the views that depend on them. Observed sources are registered under local slots
 * 0–6, and onFieldChange maps each slot back to its bit. Click handlers are small reusable
 * listener objects that call the page or view model and then report the click to
 * ThinkingDataAutoTrackHelper.
 */
package com.belnevel.yuail.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.welsalia.base.bindingadapter.BaseBindingAdapterKt;
import com.belnevel.yuail.R;
import com.belnevel.yuail.common.CastHelper;
import com.belnevel.yuail.module.main.home.HomeFragment;
import com.belnevel.yuail.module.main.home.HomeViewModel;
import com.ykbjson.lib.screening.bean.DeviceInfo;

/**
 * Bit layout of mDirtyFlags: 0x1 isShowTv, 0x2 oPermissionStatus, 0x4 connected-device field, 0x8
 * isShowList, 0x10 isConnected, 0x20 progression, 0x40 oWifiName, 0x80 page, 0x100 viewModel,
 * 0x200 full refresh. Bits from 0x400 upward are only ever set on the local copy inside
 * executeBindings, where they record which side of a boolean was taken.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings only walks this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but take no expressions are placed at slots 22–32 of the bindings
        // array. Slots 0–21 hold the views found through their binding tags, which gives the 33
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 22);
        sViewsWithIds.put(R.id.linearLayout3, 23);
        sViewsWithIds.put(R.id.textView7, 24);
        sViewsWithIds.put(R.id.imageView7, 25);
        sViewsWithIds.put(R.id.view2, 26);
        sViewsWithIds.put(R.id.constraintLayout2, 27);
        sViewsWithIds.put(R.id.tabLayout, 28);
        sViewsWithIds.put(R.id.imageView22, 29);
        sViewsWithIds.put(R.id.img_promiss, 30);
        sViewsWithIds.put(R.id.tv_promiss, 31);
        sViewsWithIds.put(R.id.adContainer, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView19;
    @NonNull
    private final android.widget.FrameLayout mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    // listeners
    private OnClickListenerImpl mPageOnClickMusicAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPageOnClickMirrorAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPageOpenWifisettibgAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPageOnClickOfflineAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPageOnClickPermissionAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPageOnClickVideoAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mPageOnClickPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelOnClickHideWifiTipAndroidViewViewOnClickListener;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 33-element array, which the private
        // constructor then casts slot by slot into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding can register, matching localFieldId
        // cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.welsalia.base.widget.itab.IQMUITabSegment) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[26]
            , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[18]
            );
        // The tags only served to let mapBindings find these views. Clearing them leaves each
        // bound view with a null tag.
        this.QMUIRoundLinearLayout.setTag(null);
        this.btnClose.setTag(null);
        this.btnSearch.setTag(null);
        this.btnYs.setTag(null);
        this.imageView11.setTag(null);
        this.imageView12.setTag(null);
        this.imageView13.setTag(null);
        this.imgShow.setTag(null);
        this.imgYkq.setTag(null);
        // Views without ids have no field in the superclass, so they are kept here under their
        // slot number.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView19 = (android.widget.FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.FrameLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView9.setTag(null);
        this.tv7.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Queues the first full pass. Without it the views would stay unbound until some setter or
        // observer fired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is included in every block mask in executeBindings (0x204, 0x280, 0x37b
                // and the nested ones). The next pass therefore reads every source and writes
                // every view. The Wi-Fi name is still read only after the 0x350 block sets the
                // connected bit.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings rather than running it now. Several changes made before it
        // runs are merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a scheduled executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 17 are the same ids that setPage and setViewModel pass to notifyPropertyChanged.
        // Any other id leaves both fields untouched and returns false, telling the caller this
        // layout has no such variable.
        if (13 == variableId) {
            setPage((HomeFragment) variable);
        }
        else if (17 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable HomeFragment Page) {
        // Setting 0x80 reruns only the page-dependent work under mask 0x280: rebinding the seven
        // page click listeners.
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // 0x100 is part of every view-model mask (0x301, 0x302, 0x308, 0x320, 0x350, 0x300).
        // Replacing the model therefore rereads all of its LiveData and re-registers observers on
        // the new instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Each case casts the object back to the type registered in that slot and
        // turns the change into one dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowTv((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOPermissionStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCastHelperINSTANCEOConnectDeviceInfo((androidx.databinding.ObservableField<com.ykbjson.lib.screening.bean.DeviceInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelProgression((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelOWifiName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // A slot outside 0–6 was never registered here, so the change is reported as not handled.
        return false;
    }
    private boolean onChangeViewModelIsShowTv(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowTv, int fieldId) {
        // Only fieldId 0, a change of the held value itself, marks the view as dirty. Any other id
        // returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOPermissionStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOPermissionStatus, int fieldId) {
        // Sets 0x2, which reruns the 0x302 block that toggles QMUIRoundLinearLayout and
        // mboundView1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCastHelperINSTANCEOConnectDeviceInfo(androidx.databinding.ObservableField<com.ykbjson.lib.screening.bean.DeviceInfo> CastHelperINSTANCEOConnectDeviceInfo, int fieldId) {
        // Sets 0x4. Only the 0x204 block reads CastHelper.INSTANCE, so a device change touches
        // just imgYkq, mboundView7 and tv7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowList, int fieldId) {
        // Sets 0x8, which swaps the imgShow icon and text and toggles viewPager against
        // mboundView19.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConnected, int fieldId) {
        // Sets 0x10, which is inside mask 0x350. The Wi-Fi text is recomputed whenever the
        // connection state changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgression(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgression, int fieldId) {
        // Sets 0x20, which reruns only the progression block and mboundView20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOWifiName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOWifiName, int fieldId) {
        // For example, a new Wi-Fi name sets 0x40, which also lies inside 0x350. The next pass
        // rereads isConnected before deciding whether the name or the fixed disconnected text goes
        // into mboundView1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change arriving during the pass then
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots both variables so that one pass uses a single page and view model throughout.
        HomeFragment Page = mPage;
        HomeViewModel viewModel = mViewModel;
        // Every local starts at null, false or 0. Each view write below is guarded by the same
        // mask as the block that computes its value, so a default is only written when its block
        // actually ran.
        ObservableField<DeviceInfo> castHelperINSTANCEOConnectDeviceInfo = null;
        DeviceInfo castHelperINSTANCEOConnectDeviceInfoGet = null;
        boolean castHelperINSTANCEOConnectDeviceInfoIsNotNull = false;
        String castHelperINSTANCEOConnectDeviceInfoName = null;
        View.OnClickListener pageOnClickMusicAndroidViewViewOnClickListenerValue = null;
        View.OnClickListener pageOnClickMirrorAndroidViewViewOnClickListenerValue = null;
        View.OnClickListener pageOpenWifisettibgAndroidViewViewOnClickListenerValue = null;
        View.OnClickListener pageOnClickOfflineAndroidViewViewOnClickListenerValue = null;
        View.OnClickListener pageOnClickPermissionAndroidViewViewOnClickListenerValue = null;
        View.OnClickListener pageOnClickVideoAndroidViewViewOnClickListenerValue = null;
        View.OnClickListener pageOnClickPhotoAndroidViewViewOnClickListenerValue = null;
        View.OnClickListener viewModelOnClickHideWifiTipAndroidViewViewOnClickListenerValue = null;
        MutableLiveData<Boolean> viewModelIsShowTv = null;
        boolean viewModelIsShowTvValue = false;
        Drawable viewModelIsShowTvBtnSearchBackground = null;
        String viewModelIsShowTvBtnSearchText = null;
        Drawable viewModelIsShowTvMboundView6Drawable = null;
        int viewModelIsShowTvBtnSearchTextColor = 0;
        MutableLiveData<Boolean> viewModelOPermissionStatus = null;
        boolean viewModelOPermissionStatusValue = false;
        boolean invViewModelOPermissionStatus = false;
        MutableLiveData<Boolean> viewModelIsShowList = null;
        boolean viewModelIsShowListValue = false;
        boolean invViewModelIsShowList = false;
        Drawable viewModelIsShowListImgShowDrawable = null;
        String viewModelIsShowListImgShowText = null;
        MutableLiveData<Boolean> viewModelIsConnected = null;
        boolean viewModelIsConnectedValue = false;
        MutableLiveData<Boolean> viewModelProgression = null;
        boolean invViewModelProgression = false;
        MutableLiveData<String> viewModelOWifiName = null;
        String viewModelOWifiNameValue = null;

        // 0x204 means the device field changed or a full refresh is due. View-model changes never
        // reach this block because the field comes from CastHelper.INSTANCE, not from the model.
        if ((dirtyFlags & 0x204L) != 0) {
                // read CastHelper.INSTANCE.oConnectDeviceInfo
                castHelperINSTANCEOConnectDeviceInfo = CastHelper.INSTANCE.getOConnectDeviceInfo();
            // Registers the field in slot 2, so a later change to it comes back through
            // onFieldChange case 2 as bit 0x4.
            updateRegistration(2, castHelperINSTANCEOConnectDeviceInfo);
                if (castHelperINSTANCEOConnectDeviceInfo != null) {
                    // read CastHelper.INSTANCE.oConnectDeviceInfo.get()
                    castHelperINSTANCEOConnectDeviceInfoGet = castHelperINSTANCEOConnectDeviceInfo.get();
                }

                // read CastHelper.INSTANCE.oConnectDeviceInfo.get() != null
                castHelperINSTANCEOConnectDeviceInfoIsNotNull = castHelperINSTANCEOConnectDeviceInfoGet != null;
                if (castHelperINSTANCEOConnectDeviceInfoGet != null) {
                    // read CastHelper.INSTANCE.oConnectDeviceInfo.get().getName()
                    castHelperINSTANCEOConnectDeviceInfoName = castHelperINSTANCEOConnectDeviceInfoGet.getName();
                }
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // With a null page the listener values stay null, so throttleClick is given null for
            // all seven page clicks.
            if (Page != null) {
                // read page::onClickMusic
                pageOnClickMusicAndroidViewViewOnClickListenerValue = (((mPageOnClickMusicAndroidViewViewOnClickListener == null) ? (mPageOnClickMusicAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOnClickMusicAndroidViewViewOnClickListener).setValue(Page));
                // read page::onClickMirror
                pageOnClickMirrorAndroidViewViewOnClickListenerValue = (((mPageOnClickMirrorAndroidViewViewOnClickListener == null) ? (mPageOnClickMirrorAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnClickMirrorAndroidViewViewOnClickListener).setValue(Page));
                // read page::openWifisettibg
                pageOpenWifisettibgAndroidViewViewOnClickListenerValue = (((mPageOpenWifisettibgAndroidViewViewOnClickListener == null) ? (mPageOpenWifisettibgAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOpenWifisettibgAndroidViewViewOnClickListener).setValue(Page));
                // read page::onClickOffline
                pageOnClickOfflineAndroidViewViewOnClickListenerValue = (((mPageOnClickOfflineAndroidViewViewOnClickListener == null) ? (mPageOnClickOfflineAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnClickOfflineAndroidViewViewOnClickListener).setValue(Page));
                // read page::onClickPermission
                pageOnClickPermissionAndroidViewViewOnClickListenerValue = (((mPageOnClickPermissionAndroidViewViewOnClickListener == null) ? (mPageOnClickPermissionAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPageOnClickPermissionAndroidViewViewOnClickListener).setValue(Page));
                // read page::onClickVideo
                pageOnClickVideoAndroidViewViewOnClickListenerValue = (((mPageOnClickVideoAndroidViewViewOnClickListener == null) ? (mPageOnClickVideoAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mPageOnClickVideoAndroidViewViewOnClickListener).setValue(Page));
                // read page::onClickPhoto
                pageOnClickPhotoAndroidViewViewOnClickListenerValue = (((mPageOnClickPhotoAndroidViewViewOnClickListener == null) ? (mPageOnClickPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mPageOnClickPhotoAndroidViewViewOnClickListener).setValue(Page));
            }
        }
        // 0x37b combines every view-model bit (0x1, 0x2, 0x8, 0x10, 0x20, 0x40) with 0x100 and
        // 0x200. It leaves out 0x4 and 0x80, which belong to the device field and the page.
        if ((dirtyFlags & 0x37bL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {

                    // With no view model the LiveData reference stays null. The registration below
                    // then holds null, and the value unboxes to false.
                    if (viewModel != null) {
                        // read viewModel.isShowTv
                        viewModelIsShowTv = viewModel.isShowTv();
                    }
                    // Slot 0 ties this LiveData to onChangeViewModelIsShowTv, so a new value sets
                    // bit 0x1.
                    updateLiveDataRegistration(0, viewModelIsShowTv);

                    // read viewModel.isShowTv.getValue()
                    viewModelIsShowTvValue = ViewDataBinding.safeUnbox(viewModelIsShowTv != null ? viewModelIsShowTv.getValue() : null);
                if((dirtyFlags & 0x301L) != 0) {
                    // These bits go only into the local copy and record which side was taken;
                    // mDirtyFlags is not touched.
                    if(viewModelIsShowTvValue) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read viewModel.isShowTv ? shape_home_text_bg3 : shape_home_text_bg2
                    viewModelIsShowTvBtnSearchBackground = ((viewModelIsShowTvValue) ? (AppCompatResources.getDrawable(btnSearch.getContext(), R.drawable.shape_home_text_bg3)) : (AppCompatResources.getDrawable(btnSearch.getContext(), R.drawable.shape_home_text_bg2)));
                    // read viewModel.isShowTv ? start casting : searching for devices
                    viewModelIsShowTvBtnSearchText = ((viewModelIsShowTvValue) ? ("\u70b9\u51fb\u5f00\u59cb\u6295\u5c4f") : ("\u6b63\u5728\u641c\u7d22\u8bbe\u5907"));
                    // read viewModel.isShowTv ? ic_home_tv1 : ic_home_tv2
                    viewModelIsShowTvMboundView6Drawable = AppCompatResources.getDrawable(mboundView6.getContext(), (viewModelIsShowTvValue) ? (R.drawable.ic_home_tv1) : (R.drawable.ic_home_tv2));
                    // read viewModel.isShowTv ? white : blue
                    viewModelIsShowTvBtnSearchTextColor = getColorFromResource(btnSearch, (viewModelIsShowTvValue) ? (R.color.white) : (R.color.blue));
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oPermissionStatus
                        viewModelOPermissionStatus = viewModel.getOPermissionStatus();
                    }
                    // Slot 1 ties this LiveData to onChangeViewModelOPermissionStatus, bit 0x2.
                    updateLiveDataRegistration(1, viewModelOPermissionStatus);

                    // read viewModel.oPermissionStatus.getValue()
                    viewModelOPermissionStatusValue = ViewDataBinding.safeUnbox(viewModelOPermissionStatus != null ? viewModelOPermissionStatus.getValue() : null);
                    // read !viewModel.oPermissionStatus.getValue()
                    invViewModelOPermissionStatus = !viewModelOPermissionStatusValue;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowList
                        viewModelIsShowList = viewModel.isShowList();
                    }
                    // Slot 3 ties this LiveData to onChangeViewModelIsShowList, bit 0x8.
                    updateLiveDataRegistration(3, viewModelIsShowList);

                    // read viewModel.isShowList.getValue()
                    viewModelIsShowListValue = ViewDataBinding.safeUnbox(viewModelIsShowList != null ? viewModelIsShowList.getValue() : null);
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelIsShowListValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read viewModel.isShowList ? ic_show : ic_gone
                    viewModelIsShowListImgShowDrawable = ((viewModelIsShowListValue) ? (AppCompatResources.getDrawable(imgShow.getContext(), R.drawable.ic_show)) : (AppCompatResources.getDrawable(imgShow.getContext(), R.drawable.ic_gone)));
                    // read viewModel.isShowList ? show : hide
                    viewModelIsShowListImgShowText = ((viewModelIsShowListValue) ? ("\u663e\u793a") : ("\u9690\u85cf"));
                    // read !viewModel.isShowList.getValue()
                    invViewModelIsShowList = !viewModelIsShowListValue;
            }
            if ((dirtyFlags & 0x350L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isConnected
                        viewModelIsConnected = viewModel.isConnected();
                    }
                    // Slot 4 ties this LiveData to onChangeViewModelIsConnected, bit 0x10.
                    updateLiveDataRegistration(4, viewModelIsConnected);

                    // read viewModel.isConnected.getValue()
                    viewModelIsConnectedValue = ViewDataBinding.safeUnbox(viewModelIsConnected != null ? viewModelIsConnected.getValue() : null);
                if((dirtyFlags & 0x350L) != 0) {
                    if(viewModelIsConnectedValue) {
                            // 0x200000 is the only branch bit read later in the pass. It gates the
                            // read of the Wi-Fi name in the next block.
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progression
                        viewModelProgression = viewModel.getProgression();
                    }
                    // Slot 5 ties this LiveData to onChangeViewModelProgression, bit 0x20.
                    updateLiveDataRegistration(5, viewModelProgression);

                    // read !viewModel.progression.getValue()
                    invViewModelProgression = !ViewDataBinding.safeUnbox(viewModelProgression != null ? viewModelProgression.getValue() : null);
            }
            if ((dirtyFlags & 0x300L) != 0) {
                // Binds the hide-Wi-Fi-tip click to the view model rather than the page. With no
                // view model the listener value stays null.
                if (viewModel != null) {
                    // read viewModel::onClickHideWifiTip
                    viewModelOnClickHideWifiTipAndroidViewViewOnClickListenerValue = (((mViewModelOnClickHideWifiTipAndroidViewViewOnClickListener == null) ? (mViewModelOnClickHideWifiTipAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelOnClickHideWifiTipAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
        }
        // the Wi-Fi name is only read while connected
        if ((dirtyFlags & 0x200000L) != 0) {

                // The connected bit can only be set after a non-null view model returned true, but
                // the null check still guards the read.
                if (viewModel != null) {
                    // read viewModel.oWifiName
                    viewModelOWifiName = viewModel.getOWifiName();
                }
                // Slot 6 ties this LiveData to onChangeViewModelOWifiName, bit 0x40.
                updateLiveDataRegistration(6, viewModelOWifiName);

                if (viewModelOWifiName != null) {
                    // read viewModel.oWifiName.getValue()
                    viewModelOWifiNameValue = viewModelOWifiName.getValue();
                }
        }
        // Computed once and reused below, so the text choice and the mboundView1 write use the
        // same condition.
        final long connectedFlags = dirtyFlags & 0x350L;
        if (connectedFlags != 0) {
                // read viewModel.isConnected ? viewModel.oWifiName : not connected
                if (!viewModelIsConnectedValue) {
                    // Worked case: if isConnected is false or unset, the 0x200000 block was
                    // skipped and the value is replaced by a fixed string. If it is true, the
                    // value is the LiveData's current name, which may itself be null.
                    viewModelOWifiNameValue = "\u672a\u8fde\u63a5";
                }
        }
        else {
                viewModelOWifiNameValue = null;
        }
        // batch finished
        if ((dirtyFlags & 0x302L) != 0) {
                // Both views take their visibility from the permission status through
                // BaseBindingAdapterKt.isVisible, each given the opposite boolean of the other.
                BaseBindingAdapterKt.isVisible(this.QMUIRoundLinearLayout, invViewModelOPermissionStatus, null, null, null);
                BaseBindingAdapterKt.isVisible(this.mboundView1, viewModelOPermissionStatusValue, null, null, null);
        }
        if ((dirtyFlags & 0x280L) != 0) {
                // All click wiring goes through BaseBindingAdapterKt.throttleClick. A null
                // listener value is passed on as-is when the page is unset.
                BaseBindingAdapterKt.throttleClick(this.btnClose, pageOnClickOfflineAndroidViewViewOnClickListenerValue, null);
                BaseBindingAdapterKt.throttleClick(this.btnYs, pageOnClickMirrorAndroidViewViewOnClickListenerValue, null);
                // Icon and label pairs share one listener instance: imageView11 and textView9 call
                // onClickVideo, imageView12 and textView10 call onClickMusic, and imageView13 and
                // textView11 call onClickPhoto.
                BaseBindingAdapterKt.throttleClick(this.imageView11, pageOnClickVideoAndroidViewViewOnClickListenerValue, null);
                BaseBindingAdapterKt.throttleClick(this.imageView12, pageOnClickMusicAndroidViewViewOnClickListenerValue, null);
                BaseBindingAdapterKt.throttleClick(this.imageView13, pageOnClickPhotoAndroidViewViewOnClickListenerValue, null);
                // mboundView1 also has its visibility set from the permission status and its text
                // from the Wi-Fi state. Its click opens the page's openWifisettibg handler.
                BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOpenWifisettibgAndroidViewViewOnClickListenerValue, null);
                BaseBindingAdapterKt.throttleClick(this.mboundView4, pageOnClickPermissionAndroidViewViewOnClickListenerValue, null);
                BaseBindingAdapterKt.throttleClick(this.textView10, pageOnClickMusicAndroidViewViewOnClickListenerValue, null);
                BaseBindingAdapterKt.throttleClick(this.textView11, pageOnClickPhotoAndroidViewViewOnClickListenerValue, null);
                BaseBindingAdapterKt.throttleClick(this.textView9, pageOnClickVideoAndroidViewViewOnClickListenerValue, null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
                // All four values come from the single isShowTv boolean and are written together,
                // so the button and the icon always agree.
                ViewBindingAdapter.setBackground(this.btnSearch, viewModelIsShowTvBtnSearchBackground);
                TextViewBindingAdapter.setText(this.btnSearch, viewModelIsShowTvBtnSearchText);
                this.btnSearch.setTextColor(viewModelIsShowTvBtnSearchTextColor);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelIsShowTvMboundView6Drawable);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                // The icon is set as the left compound drawable of imgShow, next to its text.
                TextViewBindingAdapter.setDrawableLeft(this.imgShow, viewModelIsShowListImgShowDrawable);
                TextViewBindingAdapter.setText(this.imgShow, viewModelIsShowListImgShowText);
                // mboundView19 receives the negated list flag and viewPager the flag itself, so
                // they switch together.
                BaseBindingAdapterKt.isShow(this.mboundView19, invViewModelIsShowList, null, null, null);
                BaseBindingAdapterKt.isShow(this.viewPager, viewModelIsShowListValue, null, null, null);
        }
        if ((dirtyFlags & 0x204L) != 0) {
                // imgYkq and mboundView7 both follow whether a device is connected, and tv7 shows
                // that device's name or null.
                BaseBindingAdapterKt.isShow(this.imgYkq, castHelperINSTANCEOConnectDeviceInfoIsNotNull, null, null, null);
                BaseBindingAdapterKt.isShow(this.mboundView7, castHelperINSTANCEOConnectDeviceInfoIsNotNull, null, null, null);
                TextViewBindingAdapter.setText(this.tv7, castHelperINSTANCEOConnectDeviceInfoName);
        }
        if (connectedFlags != 0) {
                // Written whenever isConnected, oWifiName, the view model or a full refresh is
                // dirty. The text is the Wi-Fi name while connected and the fixed text otherwise.
                TextViewBindingAdapter.setText(this.mboundView1, viewModelOWifiNameValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
                // The negated progression drives mboundView20, so it receives true while
                // progression is false or unset.
                BaseBindingAdapterKt.isShow(this.mboundView20, invViewModelProgression, null, null, null);
        }
        if ((dirtyFlags & 0x300L) != 0) {
                // mboundView3's click goes to the view model's onClickHideWifiTip, not to the
                // page.
                BaseBindingAdapterKt.throttleClick(this.mboundView3, viewModelOnClickHideWifiTipAndroidViewViewOnClickListenerValue, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.main.home.HomeFragment value;
        /**
         * Returning null for a null page lets the caller hand the view a null listener. The view
         * never gets one whose value is null.
         */
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The page handler runs first and the click is reported to the tracker afterwards. The
            // report still happens if the handler returns normally but changes state.
            this.value.onClickMusic(arg0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.main.home.HomeFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.yuail.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the page's onClickMirror, which is wired to btnYs.
            this.value.onClickMirror(arg0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.main.home.HomeFragment value;
        public OnClickListenerImpl2 setValue(com.belnevel.yuail.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to openWifisettibg, which is wired to mboundView1.
            this.value.openWifisettibg(arg0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.main.home.HomeFragment value;
        public OnClickListenerImpl3 setValue(com.belnevel.yuail.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickOffline, which is wired to btnClose.
            this.value.onClickOffline(arg0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.main.home.HomeFragment value;
        public OnClickListenerImpl4 setValue(com.belnevel.yuail.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickPermission, which is wired to mboundView4.
            this.value.onClickPermission(arg0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.main.home.HomeFragment value;
        public OnClickListenerImpl5 setValue(com.belnevel.yuail.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickVideo, which is shared by imageView11 and textView9.
            this.value.onClickVideo(arg0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.main.home.HomeFragment value;
        public OnClickListenerImpl6 setValue(com.belnevel.yuail.module.main.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickPhoto, which is shared by imageView13 and textView11.
            this.value.onClickPhoto(arg0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        /**
         * Holds the view model instead of the page, because this listener is rebuilt under mask
         * 0x300 rather than 0x280.
         */
        private com.belnevel.yuail.module.main.home.HomeViewModel value;
        public OnClickListenerImpl7 setValue(com.belnevel.yuail.module.main.home.HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the view model's onClickHideWifiTip and then reports the click like the page
            // listeners.
            this.value.onClickHideWifiTip(arg0);
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0, "");
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
