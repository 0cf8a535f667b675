/*
 * Binds the "mine" screen layout to a MineFragment page and a MineViewModel, pushing user data and
 * click handlers into twenty mapped views. Setters and LiveData callbacks record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits
 * and recomputes only the view values that depend on them. The view model's user LiveData is the
 * single observed local field, so a new user value re-runs the avatar, name and VIP parts without
 * touching the click listeners. Clicks go through six small listener classes that forward to the
 * page and then record the click with the tracking helper.
 */
package com.belnevel.yuail.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.belnevel.yuail.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so null is passed through to mapBindings.
        sIncludes = null;
        // Maps the five views that carry ids to slots 15 to 19 of the bindings array. Slots 0 to
        // 14 hold the views found by binding tags, which gives the total of 20 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 15);
        sViewsWithIds.put(R.id.imageView, 16);
        sViewsWithIds.put(R.id.textView, 17);
        sViewsWithIds.put(R.id.nativeAdView, 18);
        sViewsWithIds.put(R.id.adContainer, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final android.widget.FrameLayout mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // variable values
    private OnClickListenerImpl mPageOnClickPrivacyListAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPageOnClickVipAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPageOnClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPageOnClickContactAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPageOnClickAccountSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPageOnClickUpdateAndroidViewViewOnClickListener;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once, collects 20 views into an array indexed by the layout tags and
        // sViewsWithIds, and hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, here only the user LiveData. The five
        // views that have ids are passed up to the base class.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that was used to locate the view during mapping, so it is no longer read
        // as a binding marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings pass fills every view,
        // including the values that depend only on 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x8 alone is enough because every block in
                // executeBindings tests a mask that contains it (0xa, 0xd, 0x8), and the 0x1080
                // block follows from bits the 0xd block sets.
                mDirtyFlags = 0x8L;
        }
        // Only schedules a pass; the views are not updated until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones and the constructor replaces it with 0x8, so a fresh
            // binding reports pending work until its first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two ids that setPage and setViewModel also notify with. Any
        // other id leaves the binding unchanged and returns false.
        if (13 == variableId) {
            setPage((com.belnevel.yuail.module.mine.MineFragment) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.belnevel.yuail.module.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.belnevel.yuail.module.mine.MineFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // 0x2 marks the page as changed. executeBindings then rebuilds the click listeners
            // (mask 0xa) but leaves the user views alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belnevel.yuail.module.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model as changed. It falls in mask 0xd, which re-reads the user
            // LiveData and everything derived from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user LiveData registered in executeBindings. No other local field
        // exists, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOUser((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOUser(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.User> ViewModelOUser, int fieldId) {
        // Only field id 0 sets 0x1, which falls in mask 0xd and redraws the user views. Returning
        // true lets the base class request a rebind.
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
        // Copies and clears the flags under the lock. A setter or LiveData callback that fires
        // while this pass runs then sets fresh bits and schedules another pass, so its change is
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so every block in this pass uses the same page and
        // view model.
        com.belnevel.yuail.module.mine.MineFragment page = mPage;
        com.belnevel.yuail.module.mine.MineViewModel viewModel = mViewModel;
        android.view.View.OnClickListener pageOnClickPrivacyListAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnClickVipAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnClickLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnClickContactAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnClickAccountSettingAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnClickUpdateAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.User> viewModelOUser = null;
        com.welsalia.common.data.bean.User viewModelOUserValue = null;
        boolean viewModelOUserValueNull = false;
        boolean viewModelOUserGetValueGetMStatus = false;
        java.lang.String viewModelOUserGetValueGetAvatarUrl = null;
        Drawable goLoginDrawable = null;
        Drawable vipButtonDrawable = null;
        Drawable vipTextDrawable = null;
        java.lang.String vipText = null;
        java.lang.String viewModelOUserGetValueNickName = null;
        boolean viewModelOUserGetValueNickNameNull = false;
        java.lang.String viewModelOUserGetValueGetUsername = null;

        // Mask 0xa means a page change or a full invalidate. With a null page every listener stays
        // null, and the throttleClick calls below receive null.
        if ((dirtyFlags & 0xaL) != 0 && page != null) {
            // read page::onClickPrivacyList
            pageOnClickPrivacyListAndroidViewViewOnClickListener = (((mPageOnClickPrivacyListAndroidViewViewOnClickListener == null) ? (mPageOnClickPrivacyListAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOnClickPrivacyListAndroidViewViewOnClickListener).setValue(page));
            // read page::onClickVip
            pageOnClickVipAndroidViewViewOnClickListener = (((mPageOnClickVipAndroidViewViewOnClickListener == null) ? (mPageOnClickVipAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnClickVipAndroidViewViewOnClickListener).setValue(page));
            // read page::onClickLogin
            pageOnClickLoginAndroidViewViewOnClickListener = (((mPageOnClickLoginAndroidViewViewOnClickListener == null) ? (mPageOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnClickLoginAndroidViewViewOnClickListener).setValue(page));
            // read page::onClickContact
            pageOnClickContactAndroidViewViewOnClickListener = (((mPageOnClickContactAndroidViewViewOnClickListener == null) ? (mPageOnClickContactAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnClickContactAndroidViewViewOnClickListener).setValue(page));
            // read page::onClickAccountSetting
            pageOnClickAccountSettingAndroidViewViewOnClickListener = (((mPageOnClickAccountSettingAndroidViewViewOnClickListener == null) ? (mPageOnClickAccountSettingAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPageOnClickAccountSettingAndroidViewViewOnClickListener).setValue(page));
            // read page::onClickUpdate
            pageOnClickUpdateAndroidViewViewOnClickListener = (((mPageOnClickUpdateAndroidViewViewOnClickListener == null) ? (mPageOnClickUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mPageOnClickUpdateAndroidViewViewOnClickListener).setValue(page));
        }
        // Mask 0xd means a user LiveData change, a view model change or a full invalidate. A null
        // view model yields a null user and therefore the logged-out state.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.OUser
                    viewModelOUser = viewModel.getOUser();
                }
            // Registers the current LiveData as local field 0, or drops the old one when it is
            // null, so later value changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelOUser);

            if (viewModelOUser != null) {
                // read viewModel.OUser.getValue()
                viewModelOUserValue = viewModelOUser.getValue();
            }
            // read viewModel.OUser.getValue() == null
            viewModelOUserValueNull = viewModelOUserValue == null;
            // These are branch-marker bits. 0x1000 (user present) later enables the nickname read.
            if (viewModelOUserValueNull) {
                dirtyFlags |= 0x800L | 0x2000L;
            } else {
                dirtyFlags |= 0x400L | 0x1000L;
            }
            // A null user leaves mStatus false and the avatar URL null. A logged-out user is
            // therefore drawn as non-VIP with the default avatar.
            if (viewModelOUserValue != null) {
                // read viewModel.OUser.getValue().getMStatus()
                viewModelOUserGetValueGetMStatus = viewModelOUserValue.getMStatus();
                // read viewModel.OUser.getValue().getAvatarUrl()
                viewModelOUserGetValueGetAvatarUrl = viewModelOUserValue.getAvatarUrl();
            }
            // Among these markers, 0x80 (VIP status true) is the one that enables the expiry-text
            // block below.
            if (viewModelOUserGetValueGetMStatus) {
                dirtyFlags |= 0x20L | 0x80L | 0x200L;
            } else {
                dirtyFlags |= 0x10L | 0x40L | 0x100L;
            }
            // read viewModel.OUser.getValue() == null ? @drawable/ic_go_login : null
            goLoginDrawable = viewModelOUserValueNull ? AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_go_login) : null;
            // read mStatus ? @drawable/ic_btn2 : @drawable/ic_btn1
            vipButtonDrawable = viewModelOUserGetValueGetMStatus ? AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_btn2) : AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_btn1);
            // read mStatus ? @drawable/ic_vip_text2 : @drawable/ic_vip_text1
            vipTextDrawable = AppCompatResources.getDrawable(mboundView8.getContext(), viewModelOUserGetValueGetMStatus ? R.drawable.ic_vip_text2 : R.drawable.ic_vip_text1);
        }
        // Mask 0x1080 can only be set by the 0xd block above, so this block runs in the same pass
        // and re-reads the same LiveData value.
        if ((dirtyFlags & 0x1080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.OUser
                    viewModelOUser = viewModel.getOUser();
                }
            updateLiveDataRegistration(0, viewModelOUser);

                if (viewModelOUser != null) {
                    // read viewModel.OUser.getValue()
                    viewModelOUserValue = viewModelOUser.getValue();
                }

            // Runs only for a VIP user. The first ten characters of the expiry string go between
            // the fixed prefix and suffix. The string needs at least ten characters, since
            // substring(0, 10) throws on a shorter one. A null expiry time puts the text "null" in
            // the middle.
            if ((dirtyFlags & 0x80L) != 0) {
                // read viewModel.OUser.getValue().getExpireTime()
                java.lang.String viewModelOUserGetValueGetExpireTime = (viewModelOUserValue != null) ? viewModelOUserValue.getExpireTime() : null;
                // read viewModel.OUser.getValue().getExpireTime().substring(0, 10)
                java.lang.String viewModelOUserGetValueGetExpireTimeSubstring = (viewModelOUserGetValueGetExpireTime) != null ? (viewModelOUserGetValueGetExpireTime).substring(0,10) : null;
                // read ("已享全部特权, 于") + (expire date) + ("到期")
                vipText = ("已享全部特权, 于") + (viewModelOUserGetValueGetExpireTimeSubstring) + ("到期");
            }
            // Runs only for a non-null user. A null nickname sets 0x8000, which enables reading
            // the user name as a fallback.
            if ((dirtyFlags & 0x1000L) != 0) {
                // read viewModel.OUser.getValue().getNickName()
                viewModelOUserGetValueNickName = (viewModelOUserValue != null) ? viewModelOUserValue.getNickName() : null;
                // read viewModel.OUser.getValue().getNickName() == null
                viewModelOUserGetValueNickNameNull = viewModelOUserGetValueNickName == null;
                if (viewModelOUserGetValueNickNameNull) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        // For a non-VIP user the fixed sign-up prompt replaces the text. Whenever this mask is
        // set, mboundView10 therefore gets one of two strings.
        if ((dirtyFlags & 0xdL) != 0) {
            if (!viewModelOUserGetValueGetMStatus) {
                vipText = "开通纯净尊享版享受更多专属权益";
            }
        }
        // 0x8000 is set only when the user exists but has no nickname, so the user name is read
        // only in that case.
        if ((dirtyFlags & 0x8000L) != 0 && viewModelOUserValue != null) {
            // read viewModel.OUser.getValue().getUsername()
            viewModelOUserGetValueGetUsername = viewModelOUserValue.getUsername();
        }
        // a missing nick name falls back to the user name
        if ((dirtyFlags & 0x1000L) != 0 && viewModelOUserGetValueNickNameNull) {
            viewModelOUserGetValueNickName = viewModelOUserGetValueGetUsername;
        }
        // Applied last, so it overrides the nickname and user name chain: a null user shows the
        // fixed login prompt.
        if ((dirtyFlags & 0xdL) != 0 && viewModelOUserValueNull) {
            viewModelOUserGetValueNickName = "去登录";
        }

        // The VIP container mboundView7 and the button mboundView9 share one listener, so both
        // call onClickVip.
        if ((dirtyFlags & 0xaL) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickLoginAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView11, pageOnClickContactAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView12, pageOnClickPrivacyListAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView13, pageOnClickUpdateAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView14, pageOnClickAccountSettingAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView7, pageOnClickVipAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.throttleClick(this.mboundView9, pageOnClickVipAndroidViewViewOnClickListener, (java.lang.Long)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Writes all user-dependent views together. The avatar binding gets avatar_default as
            // its fallback drawable, and mboundView5 gets mStatus through isShow.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vipText);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.bindSrcToImage(this.mboundView2, viewModelOUserGetValueGetAvatarUrl, AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.avatar_default), (java.lang.Integer)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOUserGetValueNickName);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.bindCompoundDrawables(this.mboundView3, null, null, goLoginDrawable, null);
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.isShow(this.mboundView5, viewModelOUserGetValueGetMStatus, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, vipTextDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, vipButtonDrawable);
        }
        // Bit 0x8 is set only by invalidateAll. The online check and the welcome line are
        // therefore computed at creation or on a full invalidate, never on page, view model or
        // user changes.
        if ((dirtyFlags & 0x8L) != 0) {
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.isShow(this.mboundView4, com.welsalia.common.util.AdOptionUtil.INSTANCE.appIsOnline(), (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null);
            // The welcome text is a fixed prefix followed by the app_name string resource.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, ("HI,欢迎使用") + (mboundView6.getResources().getString(R.string.app_name)));
            com.welsalia.base.bindingadapter.BaseBindingAdapterKt.isShow(this.mboundView7, com.welsalia.common.util.AdOptionUtil.INSTANCE.appIsOnline(), (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The page that clicks forward to. The six listener classes differ only in which page
         * method they call.
         */
        private com.belnevel.yuail.module.mine.MineFragment value;
        /**
         * Returns null for a null page, so executeBindings hands the views a null listener rather
         * than one bound to no page.
         */
        public OnClickListenerImpl setValue(com.belnevel.yuail.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the page first, then reports the click to the tracking helper with an
            // empty string as its second argument.
            this.value.onClickPrivacyList(arg0); 
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,"");
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.mine.MineFragment value;
        public OnClickListenerImpl1 setValue(com.belnevel.yuail.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Both the VIP container and its button reach this method.
            this.value.onClickVip(arg0); 
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,"");
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.mine.MineFragment value;
        public OnClickListenerImpl2 setValue(com.belnevel.yuail.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogin(arg0); 
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,"");
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.mine.MineFragment value;
        public OnClickListenerImpl3 setValue(com.belnevel.yuail.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickContact(arg0); 
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,"");
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.mine.MineFragment value;
        public OnClickListenerImpl4 setValue(com.belnevel.yuail.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAccountSetting(arg0); 
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,"");
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.belnevel.yuail.module.mine.MineFragment value;
        public OnClickListenerImpl5 setValue(com.belnevel.yuail.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUpdate(arg0); 
            ThinkingDataAutoTrackHelper.trackViewOnClick(arg0,"");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
