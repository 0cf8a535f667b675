/*
 * Drives the home screen of a casting app: a three-tab pager of local media lists, a native ad,
 * Wi-Fi status and the entry points for finding a TV and mirroring the screen to it. Clicks bound
 * from the layout reach the public onClick methods, which go through login, VIP and daily-trial
 * checks before opening dialogs or other screens. Mirroring takes two activity results:
 * REQUEST_CODE_MIRROR after a device is picked, then CastHelper's record result, which starts the
 * cast and sends the user to the launcher. State lives in the view model's observables,
 * CastHelper.oConnectDeviceInfo and the companion flags, which every instance shares.
 */
package com.belnevel.yuail.module.main.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.spGetBoolean
import com.welsalia.base.ktx.spGetInt
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.widget.itab.IQMUITabSegment
import com.welsalia.base.widget.itab.IndicatorDrawable
import com.welsalia.common.AhzyLib
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.permission.AhzyPermissionKtx
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.rainy.dialog.bindDialog
import com.belnevel.yuail.data.constant.CommonConstants
import com.belnevel.yuail.R
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.FragmentHomeBinding
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.belnevel.yuail.databinding.LayoutDialogNovipBinding
import com.belnevel.yuail.databinding.LayoutDialogSearchIptvBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.module.main.device.DeviceFragment
import com.belnevel.yuail.module.main.home.control.ControlFragment
import com.belnevel.yuail.module.main.home.music.list.MusicListFragment
import com.belnevel.yuail.module.main.home.photo.list.PhotoListFragment
import com.belnevel.yuail.module.main.home.video.list.VideoListFragment
import com.belnevel.yuail.module.mine.login.LoginActivity
import com.belnevel.yuail.module.vip.VipFragment
import com.belnevel.yuail.util.AdUtil
import com.ykbjson.lib.screening.bean.DeviceInfo
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Data binding reaches the public onClick methods through setPage, so their View-taking signatures
 * must stay as they are for the layout to bind them.
 */
class HomeFragment : MYBaseFragment<FragmentHomeBinding, HomeViewModel>() {

    /**
     * isMirror and isBack live in the companion, so they outlive any single HomeFragment and are
     * shared by every instance.
     */
    companion object {

        fun start(any: Any) {
            IntentStarter.create(any).startFragment(HomeFragment::class.java)
        }

        const val REQUEST_CODE_MIRROR = 1005
        var isMirror = false
        /**
         * Set by the media-list clicks just before leaving; the next onResume clears it and shows
         * one interstitial ad.
         */
        var isBack = false
    }

    /**
     * The view model holds the Wi-Fi managers, device lists and mirroring LiveData, and outlives
     * view recreation.
     */
    override val mViewModel: HomeViewModel by viewModel()

    //顶部Tab名称
    private val mTabTxtList = listOf("视频", "图片", "音频")

    // When the connected device is cleared while mirroring, mirroring is stopped without asking
    // the user. Added with the view and removed with it, so no destroyed Home is called.
    private val connectDeviceCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (CastHelper.oConnectDeviceInfo.get() == null) {
                if (mViewModel.oIsMirroring.value == true) {
                    closeMirror(false)
                }
            }
        }
    }

    override fun isSupportToolbar() = false

    override fun isNeedPaddingTop() = false

    override fun isNeedLoginResultLauncher(): Boolean {
        return true
    }

    /**
     * The status bar is made translucent before super runs, so the base class sets up the view
     * with that window state already in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(requireActivity())
        super.onActivityCreated(savedInstanceState)

        mViewBinding.apply {
            this.setPage(this@HomeFragment)
            this.viewModel = mViewModel
            this.lifecycleOwner = this@HomeFragment

            AdUtil.showNativeAd(requireActivity(), adContainer)
            // Paired with the removal in onDestroyView; the callback closes mirroring without
            // confirmation when the device is cleared.
            CastHelper.oConnectDeviceInfo.addOnPropertyChangedCallback(connectDeviceCallback)
            initTab()

            //初始化WiFi监听
            initWifi()

            // Both permission views ask for storage access with the same explanation text, and do
            // nothing extra once it is granted.
            imgPromiss.setOnClickListener {
                AhzyPermissionKtx.requestPermissionWithDescription(
                    this@HomeFragment,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "相关权限说明：获取存储空间权限\n用于获取您手机内的视频,图片,音频文件信息\n若拒绝该功能将无法使用",
                    "权限已被拒绝"
                ) {
                }
            }

            tvPromiss.setOnClickListener {
                AhzyPermissionKtx.requestPermissionWithDescription(
                    this@HomeFragment,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "相关权限说明：获取存储空间权限\n用于获取您手机内的视频,图片,音频文件信息\n若拒绝该功能将无法使用",
                    "权限已被拒绝"
                ) {
                }
            }

            btnSearch.setOnClickListener {
                // The search dialog opens only while the app is auditing or for VIP users.
                // Everyone else gets the device sheet once a day, then the VIP prompt. isShowTv is
                // cleared before the search starts.
                if (AdOptionUtil.appIsAuditing() || AhzyLib.userIsVip(requireContext())) {
                    mViewModel.isShowTv.value = false
                    refreshDeviceList()
                    // In the auditing branch the dialog shows only a text notice with a rescan row
                    // that re-requests storage; otherwise it binds the view model so the nearby
                    // list shows, and any tap closes this dialog and opens the device sheet.
                    bindDialog<LayoutDialogSearchIptvBinding> {
                        layout = R.layout.layout_dialog_search_iptv
                        widthScale = 0.9f
                        action = { dialog ->
                            if (AdOptionUtil.appIsAuditing()) {
                                containerDialogContainer.visibility = View.GONE
                                root.setBackgroundColor(Color.BLACK)
                                tvDialogSearchContent.visibility = View.VISIBLE
                                tvDialogSearchRefresh.visibility = View.GONE
                                llSearchRefresh.setOnClickListener {
                                    AhzyPermissionKtx.requestPermissionWithDescription(
                                        this@HomeFragment,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        "相关权限说明：获取存储空间权限\n用于获取您手机内的视频,图片,音频文件信息\n若拒绝该功能将无法使用",
                                        "权限已被拒绝"
                                    ) {
                                        toast("已重新扫描")
                                    }
                                }
                            } else {
                                containerDialogContainer.visibility = View.VISIBLE
                                tvDialogSearchContent.visibility = View.GONE
                                llSearchRefresh.visibility = View.GONE
                                viewModel = mViewModel
                                lifecycleOwner = this@HomeFragment
                                containerDialogContainer.setOnClickListener { dialog.dismiss(); showDeviceSheet() }
                                onDeviceClickListener = object : HomeViewModel.OnDeviceClickListener {
                                    // A tapped TV is passed as pick, so the sheet acts on it right
                                    // away instead of waiting for a second choice.
                                    override fun onDeviceClick(deviceInfo: DeviceInfo) { dialog.dismiss(); showDeviceSheet(deviceInfo) }
                                }
                            }
                        }
                    }.show(this@HomeFragment)
                } else if (isNextDay()) {
                    // The daily free trial: a TV picked from the sheet connects after a reward ad.
                    showDeviceSheet()
                } else {
                    // Shown to non-VIP users who have already used today's trial; OK opens the VIP
                    // screen.
                    bindDialog<LayoutDialogNovipBinding> {
                        layout = R.layout.layout_dialog_novip
                        action = { dialog ->
                            tvNovipClose.setOnClickListener {
                                dialog.dismiss()
                            }
                            btnNovipOk.setOnClickListener {
                                VipFragment.start(this@HomeFragment)
                                dialog.dismiss()
                            }
                        }
                    }.show(this@HomeFragment)
                }
            }

            imgYkq.setOnClickListener {
                ControlFragment.start(this@HomeFragment)
            }

            // A null value counts as false, so the first tap on a fresh model shows the list.
            imgShow.setOnClickListener {
                if (mViewModel.isShowList.value == true) {
                    mViewModel.isShowList.value = false
                } else {
                    mViewModel.isShowList.value = true
                }
            }
        }

    }

    /**
     * The connected device and the TV flag are only reset when CastHelper reports a real
     * disconnect; a failed disconnect leaves the UI unchanged.
     */
    fun onClickOffline(view: View) {
        CastHelper.offlineDevice { disconnected ->
            if (disconnected) {
                CastHelper.oConnectDeviceInfo.set(null)
                mViewModel.isShowTv.value = true
            }
        }
    }

    fun onClickLogin(view: View) {
        if (AhzyLib.userIsLogin(requireContext())) {
            AccountSettingFragment.start(this) //已登陆则显示个人中心
        } else {
            LoginActivity.start(this)
        }
    }

    /**
     * Login comes first; after it, a user who is already VIP gets no further screen.
     */
    fun onClickVip(view: View) {
        AhzyLoginActivity.executeAfterLogin(this) {
            if (!AhzyLib.userIsVip(requireContext())) {
                VipFragment.start(this)
            }
        }
    }

    /**
     * isBack is set before gotoMediaList, so it is set even when the mirroring prompt shows
     * instead of the list.
     */
    fun onClickVideo(view: View) {
        isBack = true
        gotoMediaList {
            VideoListFragment.start(this) //跳转视频列表
        }
    }

    fun onClickPhoto(view: View) {
        isBack = true
        gotoMediaList {
            PhotoListFragment.start(this)
        }
    }

    fun onClickMusic(view: View) {
        isBack = true
        gotoMediaList {
            MusicListFragment.start(this)
        }
    }

    /**
     * With a device connected and no mirror running, capture is requested straight away; otherwise
     * the device picker opens and its result comes back as REQUEST_CODE_MIRROR.
     */
    fun onClickMirror(view: View) {
        if (CastHelper.oConnectDeviceInfo.get() != null && mViewModel.oIsMirroring.value != true) {
            CastHelper.requestRecord(this)
        } else {
            DeviceFragment.start(this, REQUEST_CODE_MIRROR)
        }
    }

    fun onClickCloseMirror(view: View) {
        closeMirror(true)
    }

    /**
     * Ends mirroring, asking first when needConfirm is true; the silent path is used by the
     * device-cleared callback and by gotoMediaList, which has already asked.
     */
    fun closeMirror(needConfirm: Boolean) {
        // Takes the fragment explicitly and reads the application from it before calling
        // stopMirror.
        fun closeMirrorInner(fragment: HomeFragment) {
            val application = fragment.requireActivity().application
            CastHelper.stopMirror(application) { isSuccess ->
                CloseMirrorInnerCallback(fragment)(isSuccess)
                // On success the static flag, the connected device and the LiveData are all reset,
                // so onClickMirror will next open the device picker.
                if (isSuccess) {
                    isMirror = false
                    CastHelper.oConnectDeviceInfo.set(null)
                    fragment.mViewModel.oIsMirroring.value = false
                    fragment.toast("结束投屏")
                } else {
                    fragment.toast("停止失败")
                }
            }
        }

        if (needConfirm) {
            bindDialog<AhzyDialogCommonConfirmBinding> {
                layout = R.layout.ahzy_dialog_common_confirm
                widthScale = 0.9f
                action = { dialog ->
                    txtCommonConfirmContent.text = "结束投屏?"
                    txtCommonConfirmCancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    txtCommonConfirmOk.setOnClickListener {
                        dialog.dismiss()
                        closeMirrorInner(this@HomeFragment)
                    }
                }
            }.show(this)
        } else {
            closeMirrorInner(this)
        }

    }

    fun onClickConnectWifi(view: View) {
        val intent = Intent("android.settings.WIFI_SETTINGS")
        startActivity(intent)
    }

    /**
     * While mirroring, confirming only stops the mirror; action is not run in that branch, so the
     * user has to tap the media entry again to open the list.
     */
    private fun gotoMediaList(action: () -> Unit) {
        if (mViewModel.oIsMirroring.value == true) {
            bindDialog<AhzyDialogCommonConfirmBinding> {
                layout = R.layout.ahzy_dialog_common_confirm
                widthScale = 0.9f
                this.action = { dialog ->
                    txtCommonConfirmContent.text = "当前正在投屏哦，确定关闭投屏?"
                    txtCommonConfirmCancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    txtCommonConfirmOk.setOnClickListener {
                        dialog.dismiss()
                        closeMirror(false)
                    }
                }
            }.show(this)
        } else {
            action()
        }
    }

    /**
     * The callback is removed before super so the shared observable stops calling a fragment whose
     * view is gone.
     */
    override fun onDestroyView() {
        CastHelper.oConnectDeviceInfo.removeOnPropertyChangedCallback(connectDeviceCallback)
        super.onDestroyView()
    }

    /**
     * Runs on every return to the screen: it reloads the stored permission flag into progression
     * and refreshes the user, so login or VIP changes made elsewhere show up.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.progression.value = spGetBoolean(CommonConstants.SP_PERMISSION)
        mViewModel.refreshUser()
        if (isBack) {
            isBack = false
            AdUtil.showInterstitialAd(requireActivity()) {
            }
        }
    }

    /**
     * Runs after mirroring starts. The toast shows first; one second later the home intent sends
     * the app to the background so the phone screen shows what is cast.
     */
    private fun backToLauncher() {
        longToast("正在投屏，请稍候")
        launch {
            delay(1000)
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }

    /**
     * The flow runs in two steps. REQUEST_CODE_MIRROR comes back from DeviceFragment after a
     * device is picked and leads to CastHelper.requestRecord. REQUEST_CODE_RECORD carries the result
     * and data that are handed to CastHelper.startRecord.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult, requestCode: $requestCode, resultCode: $resultCode, data: $data")
        // Results other than RESULT_OK are ignored, so a cancelled picker or a denied capture
        // leaves the state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                CastHelper.REQUEST_CODE_RECORD -> {
                    // The loading state stays up until startRecord calls back, and is cleared
                    // whether or not the start succeeded.
                    mViewModel.setStateLoading("投屏中...")
                    CastHelper.startRecord(
                        requireActivity().application,
                        resultCode,
                        data
                    ) { isSuccess ->
                        mViewModel.setStateNormal()
                        Timber.d("onActivityResult startRecord:$isSuccess")
                        if (isSuccess) {
                            mViewModel.oIsMirroring.value = true
                            isMirror = true
                            backToLauncher()
                        } else {
                            toast("投屏失败")
                        }
                    }
                }

                REQUEST_CODE_MIRROR -> {
                    CastHelper.requestRecord(this)
                }
            }
        }
    }

    /**
     * The sheet of nearby and past TVs; a pick goes through login, then VIP or the daily free trial.
     * [pick], a TV tapped in the search dialog, is picked there at once.
     */
    fun showDeviceSheet(pick: DeviceInfo? = null) {
        // The TV flag is cleared and a new search starts before the sheet shows, so its lists fill
        // in while it is open.
        mViewModel.isShowTv.value = false
        refreshDeviceList()
        bindDialog<DialogBottomDeviceBinding>(BottomDeviceDialogInit(this, pick)).show(this)
    }

    /**
     * Each search result replaces the nearby list and rebuilds the history list in the order of
     * mDeviceHistoryInfoList, with one entry per saved device.
     */
    fun refreshDeviceList() {
        CastHelper.searchDevice { deviceInfos ->
            mViewModel.oDeviceInfoNearBy.value = deviceInfos
            // 匹配上了附近设备的话就用
            // 如果没有就用默认的

            mViewModel.oDeviceInfoHistory.value =
                mViewModel.mDeviceHistoryInfoList.map { deviceHistoryInfo ->
                    deviceInfos.firstOrNull {
                        // Matches by UDN: if saved device X is found nearby, the live DeviceInfo
                        // is used; if not, an empty DeviceInfo carrying only X's saved name stands
                        // in, so the history row still shows it.
                        it.device.identity.udn.identifierString == deviceHistoryInfo.deviceIdentity
                    } ?: DeviceInfo().apply { name = deviceHistoryInfo.name }
                }
        }
    }

    /**
     * 顶部Tab栏
     */

    private fun initTab() {
        // With a limit of 3 and three tabs, every list page stays alive once created instead of
        // being destroyed when off screen.
        mViewBinding.viewPager.offscreenPageLimit = mTabTxtList.size//因为ViewPager就默认可以存在一个，因此须设置OffscreenPageLimit
        mViewBinding.viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                override fun getCount(): Int {
                    return mTabTxtList.size
                }

                // getCount is 3, so positions run 0 to 2 in the same order as mTabTxtList: video,
                // photo, audio. Each page comes from the list fragment's getInstance, which is
                // given the child manager.
                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        0 -> VideoListFragment.getInstance(childFragmentManager)
                        1 -> PhotoListFragment.getInstance(childFragmentManager)
                        2 -> MusicListFragment.getInstance(childFragmentManager)
                        else -> PhotoListFragment.getInstance(childFragmentManager)
                    }
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return mTabTxtList[position]
                }
            }

        val myDrawable: IndicatorDrawable = object : IndicatorDrawable(requireContext()) {

            private val mTabIndicator: Bitmap

            // The indicator bitmap comes from ic_tablayout; its width and a height of 10 dp are
            // written into IndicatorDrawable's static fields, which are shared and not kept per
            // tab.
            init {
                val drawable =
                    this@HomeFragment.context?.getDrawable(R.drawable.ic_tablayout)
                // The non-null assertion fails if the fragment has no context or the drawable
                // cannot be loaded.
                mTabIndicator = drawable!!.toBitmap()
                IndicatorDrawable.indicatorWidth = mTabIndicator.width
                IndicatorDrawable.indicatorHeight = QMUIDisplayHelper.dp2px(requireContext(), 10)
            }

            override fun draw(canvas: Canvas) {
                // Draws the bitmap at the origin of the canvas; its size is not changed, so the
                // picture's own pixels set what shows.
                canvas.drawBitmap(mTabIndicator, 0f, 0f, mPaint)
            }
        }

        mViewBinding.tabLayout.setIndicatorDrawable(myDrawable)

        mViewBinding.tabLayout.setScrollMode(IQMUITabSegment.ScrollMode.Scroll)

        // The tabs take their titles from getPageTitle, which reads mTabTxtList.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)

        mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // An interstitial ad is requested on every tab change, whether by swipe or by tab tap.
            override fun onPageSelected(position: Int) {
                AdUtil.showInterstitialAd(requireActivity()) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    //判断系统版本是否不低于目标版本
    fun isAndroidTarget(targetVersion: Int): Boolean {
        return Build.VERSION.SDK_INT >= targetVersion
    }

    val PERMISSIONS =
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    val WIFI_STATS_PERMISSION_CODE = 2
    /**
     * On Android 10 (API 29) and above, GPS and Wi-Fi are checked before the location permission;
     * older versions go straight to the permission step.
     */
    fun onClickPermission(view: View) {
        //Android 10 及以上走 getPermission_2
        if (isAndroidTarget(Build.VERSION_CODES.Q)) getPermission_2() else getPermission_1()
    }

    /**
     * Once location is granted, whether already or after the prompt, Wi-Fi is switched on and two
     * scans start: one by the view model's wrapper and one by the system WifiManager.
     */
    fun getPermission_1() {
        if (XXPermissions.isGranted(requireContext(), *PERMISSIONS)) {
            mViewModel.iWifiManager?.openWifi()
            mViewModel.iWifiManager?.scanWifi()
            mViewModel.mWifiManager?.startScan()
        } else {
            AhzyPermissionKtx.requestPermissionsWithDescription(
                this,
                PERMISSIONS.toList(),
                "相关权限说明：获取位置信息权限\n用于获取附近的免费WiFi列表\n若拒绝该功能将无法使用",
                "需要同意权限才能获取附近的免费WiFi列表"
            ) {
                mViewModel.iWifiManager?.openWifi()
                mViewModel.iWifiManager?.scanWifi()
                mViewModel.mWifiManager?.startScan()
            }
        }
    }

    /**
     * The check and the request always use PERMISSIONS and the Wi-Fi explanation text; action runs
     * at once if access is already granted, or else after the user grants it.
     */
    fun getPermission(actionSwitcher: Array<String>, hint: String, action: () -> Unit) {
        if (XXPermissions.isGranted(requireContext(), *PERMISSIONS)) {
            action()
        } else {
            AhzyPermissionKtx.requestPermissionsWithDescription(
                this,
                PERMISSIONS.toList(),
                "相关权限说明：获取位置信息权限\n用于获取附近的免费WiFi列表\n若拒绝该功能将无法使用",
                "需要同意权限才能获取附近的免费WiFi列表"
            ) {
                action()
            }
        }

    }

    /**
     * The calls are nested, so each step starts only when the one before it calls back: GPS, then
     * Wi-Fi, then the permission.
     */
    fun getPermission_2() {
        mViewModel.checkAndEnableGps(requireContext()) {
            mViewModel.checkAndEnableWifi(requireContext()) {
                getPermission_1()
            }
        }

    }

    //适配wifi
    fun initWifi() {
        // An empty scan list is ignored, so the previous status and name stay. oPermissionStatus
        // is only ever set to true here, and only while Wi-Fi is enabled.
        mViewModel.iWifiManager?.setOnWifiChangeListener { listWifi ->
            if (listWifi.isNotEmpty()) {
                if (mViewModel.mWifiManager?.wifiState == WifiManager.WIFI_STATE_ENABLED)
                    mViewModel.oPermissionStatus.value = true
                // Both values come from the first connected network; with none connected, both
                // become null.
                mViewModel.isConnected.value = listWifi.firstOrNull { it.isConnected }?.isConnected
                mViewModel.oWifiName.value = listWifi.firstOrNull { it.isConnected }?.name()
            }
        }
    }

    fun openWifisettibg(view: View) {
        val intent = Intent("android.settings.WIFI_SETTINGS")
        startActivity(intent)
    }

    /**
     * Compares the day of the month with the stored last_launch_day. Today 15 and stored 14 gives
     * true; stored 15 gives false. A missing key reads as the default 0, which no day of the month
     * equals, so it also gives true.
     */
    fun isNextDay(): Boolean {
        val currentDay = getCurrDay()
        val lastDay = getCurrDayFromPreference()
        Log.d("TAG", "isNextDay: $currentDay--------$lastDay")
        return lastDay == null || currentDay != lastDay;
    }


    private fun getCurrDayFromPreference(): Int? {
        return spGetInt("last_launch_day", 0)
    }


    /**
     * Returns only the day of the month, from 1 to 31, in the default time zone; the month and
     * year are not included.
     */
    fun getCurrDay(): Int {
        val calendar = Calendar.getInstance()
        return calendar[Calendar.DAY_OF_MONTH]
    }
}
