/*
 * Runs the launch screen: it shows an optional test-channel config dialog and the privacy dialog
 * until the user agrees, then shows an audit ad, one or two splash ads, or nothing, before calling
 * the subclass's enterApp. The overridden showSplashAd is the branch point. Without agreement it
 * opens the dialogs. A hot launch goes straight to realShowSplashAd. A cold start goes through
 * afterAgreePolicy. realShowSplashAd may wait while the user track id is still the default, then
 * hands over to the base class's showSplashAd. The shared flags drive the flow: mIsHotLaunch is
 * read in onCreate, mIsFirstSplashAdShowed switches getPlacementId to the second placement, and
 * mAdShowSuccess limits preloading. All loops run in MainScope and stop when onDestroy cancels it.
 */
package com.welsalia.common.module

import android.app.Activity
import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.lifecycle.MutableLiveData

import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.AhzyTestConfig
import com.welsalia.common.data.constants.AhzyAdConstants
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyIntentConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.R
import com.welsalia.common.common.AhzyAdUnitHelper
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.common.UmengHelper
import com.welsalia.common.databinding.AhzyDialogTestConfigBinding
import com.welsalia.common.module.policy.PrivacyPolicyHelper
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.widget.AhzyAuditAdView
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.splash.GroMoreSplashAdActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.rainy.dialog.bindDialog

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * Subclasses supply enterApp. The activity is its own coroutine scope backed by MainScope, so
 * every launch here runs on the main thread.
 */
abstract class AhzySplashActivity : GroMoreSplashAdActivity(), CoroutineScope {

    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * Set by whichever of onSplashShow or onSplashClosed reaches its cold-start branch first, so
     * those two paths call preLoadAd at most once per activity.
     */
    private var mAdShowSuccess = false

    /**
     * Stays false while the first splash ad is pending. onSplashClosed sets it before asking for
     * the second ad, which moves getPlacementId and the switch check in realShowSplashAd to the
     * second placement.
     */
    protected var mIsFirstSplashAdShowed = false

    /**
     * Built lazily so its layout params can match the container type. With padding as 10 dp in
     * pixels, the button is 6 × padding wide and 3.2 × padding high (60 × 32 dp, with the height
     * truncated to whole pixels). It sits 40 dp from the top. Only the FrameLayout branch sets
     * gravity END.
     */
    private val mSkipView: QMUIRoundButton by lazy {
        QMUIRoundButton(this).apply {
            val padding = QMUIDisplayHelper.dp2px(this@AhzySplashActivity, 10)
            val margin = QMUIDisplayHelper.dp2px(this@AhzySplashActivity, 4)
            layoutParams =
                if (this@AhzySplashActivity.findViewById<View>(R.id.splashAdContainer) is FrameLayout) {
                    FrameLayout.LayoutParams(
                        padding * 6,
                        (padding * 3.2).toInt()
                    ).apply {
                        topMargin = margin * 10
                        leftMargin = padding
                        rightMargin = padding
                        gravity = Gravity.END
                    }
                } else {
                    ViewGroup.MarginLayoutParams(
                        padding * 6,
                        (padding * 3.2).toInt()
                    ).apply {
                        topMargin = margin * 10
                        leftMargin = padding
                        rightMargin = padding
                    }
                }
            gravity = Gravity.CENTER
            setBgData(ColorStateList.valueOf(Color.parseColor("#30000000")))
            (background as QMUIRoundButtonDrawable).setIsRadiusAdjustBounds(true)
            textSize = 10f
            setTextColor(Color.WHITE)
            text = "\u8df3\u8fc7 5"
        }
    }

    /**
     * Built once, on first access, from the ad unit info AhzyAdUnitHelper holds at that moment. A
     * type whose info is null adds no entry, so the list may be empty, and later updates from
     * loopQueryAdUnitInfo do not change it.
     */
    private val mPreLoadAdConfigList by lazy {
        val preLoadAdConfigList = ArrayList<PreLoadAdConfig>()
        AhzyAdUnitHelper.getAdUnitInfoByType(AhzyAdUnitHelper.AdUnitType.INTERSTITIAL)?.let {
            preLoadAdConfigList.add(
                PreLoadAdConfig(
                    it.map { it.thirdAdUnitId }.toTypedArray(),
                    TopOnGlobalCallBack.AdType.INTERSTITIAL
                )
            )
        }
        AhzyAdUnitHelper.getAdUnitInfoByType(AhzyAdUnitHelper.AdUnitType.REWARDED_VIDEO)?.let {
            preLoadAdConfigList.add(
                PreLoadAdConfig(
                    it.map { it.thirdAdUnitId }.toTypedArray(),
                    TopOnGlobalCallBack.AdType.REWARD
                )
            )
        }
        AhzyAdUnitHelper.getAdUnitInfoByType(AhzyAdUnitHelper.AdUnitType.NATIVE)?.let {
            preLoadAdConfigList.add(
                PreLoadAdConfig(
                    it.map { it.thirdAdUnitId }.toTypedArray(),
                    TopOnGlobalCallBack.AdType.NATIVE
                )
            )
        }
        preLoadAdConfigList
    }

    /**
     * Pairs the third-party unit ids of one ad type with that type, for preLoadAd to turn into
     * preload requests.
     */
    protected data class PreLoadAdConfig(
        val placementIdArr: Array<String>,
        val adType: TopOnGlobalCallBack.AdType
    )

    private var mIsHotLaunch = false

    val isHotLaunch get() = mIsHotLaunch

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that any override the base onCreate reaches already sees
        // the hot-launch flag.
        mIsHotLaunch = intent.getBooleanExtra(AhzyIntentConstants.INTENT_HOT_LAUNCH, false)

        super.onCreate(savedInstanceState)
    }

    /**
     * The fake progress starts first, and the choice waits for the application's post-agreement
     * callback. Audit mode takes priority over the splash switch. A splash that is switched on but
     * has no first placement id goes straight to onSplashClosed. Polling of ad unit info starts
     * after the choice, whichever branch ran.
     */
    open fun afterAgreePolicy() {
        startProgress()
        val app = application as AhzyApplication
        app.afterAgreePolicy {
            when {
                AdOptionUtil.appIsAuditing() -> showAuditAd()
                AdOptionUtil.adIsShow(AhzyAdConstants.OPERATION_SPLASH) -> {
                    if (!getFirstPlacementId().isNullOrEmpty()) realShowSplashAd()
                    else onSplashClosed()
                }
                else -> onSplashClosed()
            }
            loopQueryAdUnitInfo()
        }
    }

    /**
     * 每秒循环查询一次广告位信息
     */
    private fun loopQueryAdUnitInfo() {
        // Runs until onDestroy cancels the scope. The delay comes first, so the first query
        // happens one second after start.
        launch {
            while (true) {
                delay(1000L)
                AhzyAdUnitHelper.queryAdUnitInfo()
            }
        }
    }

    /**
     * Without audit open-screen material the splash is treated as closed. Otherwise a full-size
     * audit ad view is added to the container, and its two callbacks perform the material's jump
     * and close the splash.
     */
    private fun showAuditAd() {
        val app = application as AhzyApplication
        val openScreen = app.auditAdMaterialResp?.openScreen
        if (openScreen == null) {
            onSplashClosed()
            return
        }
        findViewById<FrameLayout>(R.id.splashAdContainer).addView(
            AhzyAuditAdView(
                this,
                TopOnGlobalCallBack.AdType.SPLASH,
                openScreen.material,
                { app.auditAdMaterialJump(this, openScreen) },
                { onSplashClosed() }),
            FrameLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )
        )
    }

    /**
     * On a hot launch nothing is preloaded, but the device-id view is added on every show.
     */
    override fun onSplashShow(csjSplashAd: CSJSplashAd?) {
        if (!mIsHotLaunch && !mAdShowSuccess) {
            mAdShowSuccess = true
            preLoadAd()
        }
        AhzyApplication.addDeviceIdView(findViewById<FrameLayout>(R.id.splashAdContainer))
    }

    /**
     * In milliseconds. It also sets the default-track-id wait (10000 / 1000 = 10 checks) and the
     * progress step (10000 / 80 = 125 ms).
     */
    override val timeout: Int
        get() = 10000

    override val isNeedLoadNext: Boolean
        get() = false

    /**
     * 预加载插屏、激励、信息流及开屏广告
     */
    open fun preLoadAd() {
        // Each config becomes one request with a fixed numeric code per ad type. A config of any
        // other type adds nothing.
        val mPreLoadInfoList = ArrayList<MediationPreloadRequestInfo>()
        if (isNeedPreLoadAd()) {
            mPreLoadAdConfigList?.forEach {
                if (it.adType == TopOnGlobalCallBack.AdType.REWARD) {
                    mPreLoadInfoList.add(
                        MediationPreloadRequestInfo(
                            7,
                            AdSlot.Builder().build(),
                            it.placementIdArr.toList()
                        )
                    )
                } else if (it.adType == TopOnGlobalCallBack.AdType.INTERSTITIAL) {
                    mPreLoadInfoList.add(
                        MediationPreloadRequestInfo(
                            8,
                            AdSlot.Builder().build(),
                            it.placementIdArr.toList()
                        )
                    )
                } else if (it.adType == TopOnGlobalCallBack.AdType.NATIVE) {
                    mPreLoadInfoList.add(
                        MediationPreloadRequestInfo(
                            5,
                            AdSlot.Builder().build(),
                            it.placementIdArr.toList()
                        )
                    )
                }
            }
            // The second splash id is added only when it differs, so the same placement is not
            // requested twice; a missing first id is left out, and with no id nothing is asked.
            val placementIdList = mutableListOf(getFirstPlacementId()).filterNot { it.isNullOrEmpty() }.toMutableList()
            if (mIsSupportSecondSplashAd && getSecondPlacementId() != getFirstPlacementId()) placementIdList.add(
                getSecondPlacementId()
            )
            if (placementIdList.isNotEmpty()) mPreLoadInfoList.add(// 开屏
                MediationPreloadRequestInfo(
                    3,
                    AdSlot.Builder().build(),
                    placementIdList
                )
            )
        }
        // Nothing is sent when the list is empty or the SDK is not ready yet. The count passed is
        // the number of requests built.
        if (mPreLoadInfoList.isNotEmpty() && TTAdSdk.isSdkReady()) {
            TTAdSdk.getMediationManager().preload(this, mPreLoadInfoList.toList(), mPreLoadInfoList.size, 2)
        }
    }

    /**
     * 是否需要预加载广告
     */
    protected open fun isNeedPreLoadAd() =
        AdOptionUtil.appIsOnline() && AhzySpHelper.getUser(KoinJavaComponent.get(Application::class.java))?.mStatus != true

    /**
     * On a cold start, the first close preloads if onSplashShow has not already done so. With a
     * second splash supported, the first close marks the first ad done and asks for the second
     * without finishing. If the second is refused, realShowSplashAd calls back here, and because
     * the flag is now set the app is entered. A hot launch skips enterApp and only finishes.
     */
    override fun onSplashClosed() {
        if (!mIsHotLaunch) {
            if (!mAdShowSuccess) {
                mAdShowSuccess = true
                preLoadAd()
            }
            // 支持第二个开屏广告时, 第一个关闭后再展示第二个
            if (mIsSupportSecondSplashAd) {
                if (!mIsFirstSplashAdShowed) {
                    mIsFirstSplashAdShowed = true
                    realShowSplashAd()
                    return
                }
                enterApp()
            } else {
                enterApp()
            }
        }
        finish()
    }

    /**
     * A hot launch uses the background placement through getFirstPlacementId. Otherwise the id
     * follows mIsFirstSplashAdShowed when a second splash is supported. The chosen id must be
     * non-null, or the assertion throws, so the callers shown check it first.
     */
    final override fun getPlacementId(): String {
        return when {
            mIsHotLaunch -> getFirstPlacementId()
            mIsSupportSecondSplashAd -> {
                if (!mIsFirstSplashAdShowed) getFirstPlacementId()
                else getSecondPlacementId()
            }
            else -> getFirstPlacementId()
        }!!
    }

    /**
     * 关闭广告后进入业务逻辑, 一般是进入主界面的
     */
    protected abstract fun enterApp()

    /**
     * Evaluated once on first use, so both the switch and the presence of the second id are fixed
     * from then on for this activity.
     */
    protected val mIsSupportSecondSplashAd by lazy {
        AdOptionUtil.adIsShow(AhzyAdConstants.OPERATION_SPLASH_2) && (!getSecondPlacementId().isNullOrEmpty())
    }

    /**
     * 动画模拟进度
     */
    val oProgress = MutableLiveData(0)

    /**
     * Shows the current splash ad only after its switch and placement id pass, and otherwise
     * treats it as closed. While the user still has the default track id, it first polls once per
     * second until the id changes or the countdown ends.
     */
    protected fun realShowSplashAd() {
        fun toShowSplashAd() {
            // Rechecked at show time because the switch and the ad unit info may change during the
            // wait; the second ad checks its own.
            if (AdOptionUtil.adIsShow(if (mIsFirstSplashAdShowed) AhzyAdConstants.OPERATION_SPLASH_2 else AhzyAdConstants.OPERATION_SPLASH)) {
                if (!(if (mIsFirstSplashAdShowed) getSecondPlacementId() else getFirstPlacementId()).isNullOrEmpty()) {
                    super.showSplashAd()
                } else onSplashClosed()
            } else onSplashClosed()
        }
        // 默认用户状态时, 每秒检查一次, 状态变化或倒计时结束后再展示广告
        if (AdOptionUtil.userIsDefaultTrackId()) {
            Timber.d("realShowSplashAd1")
            launch {
                // Example: a release build with timeout 10000 gives 10 checks one second apart. A
                // debug build gives a single check after one second.
                val countDown = if ((application as AhzyApplication).isDebug) 1 else timeout / 1000
                // Only reached when timeout is under 1000 in a release build, and then the ad is
                // shown at once.
                if (1 > countDown) {
                    toShowSplashAd()
                } else {
                    for (i in 1..countDown) {
                        delay(1000L)
                        if (!AdOptionUtil.userIsDefaultTrackId()) {
                            toShowSplashAd()
                            break
                        }
                        // At the final tick the ad is shown even if the id is still the default
                        // one.
                        if (i == countDown) {
                            toShowSplashAd()
                        }
                    }
                }
            }
        } else {
            Timber.d("realShowSplashAd2")
            toShowSplashAd()
        }
    }

    /**
     * Records a page-view event, then delegates. disAgreeCallback defaults to null.
     */
    protected open fun showPrivacyPolicyDialog(
        disAgreeCallback: (() -> Unit)? = null,
        agreeCallback: () -> Unit
    ) {
        // 友盟: 页面事件记录
        UmengHelper.addAppViewScreenEvent(this, "首次启动协议")
        PrivacyPolicyHelper.showPrivacyPolicyDialog(this, disAgreeCallback, agreeCallback)
    }

    /**
     * Subclasses return false to skip the test config dialog on the test channel.
     */
    protected open fun showTestConfigDialog() = true

    /**
     * Without agreement, the test channel first offers the config dialog, and either of its
     * buttons then leads to the privacy dialog. With agreement, a hot launch starts the progress
     * and shows the ad directly, skipping afterAgreePolicy and its application setup. A cold start
     * goes through afterAgreePolicy.
     */
    override fun showSplashAd() {
        if (!AhzySpHelper.isAgreement(this)) {
            if (AhzyLib.getUmengChannel(this) == AhzyCommonConstants.CHANNEL_TEST && showTestConfigDialog()) {
                // These hold the latest pick of each radio group. An unrecognised checked id keeps
                // the previous value.
                var channel: String? = null
                var state: String? = null
                bindDialog<AhzyDialogTestConfigBinding> {
                    setLayout(R.layout.ahzy_dialog_test_config)
                    setWidthScale(0.85f)
                    setCanceledOnTouchOutside(false)
                    setCanceledOnBackPressed(false)
                    setAction { mBinding, dialog ->
                        mBinding.channelRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                            // 根据选中的 RadioButton 的 ID 来获取文本
                            channel = when (checkedId) {
                                R.id.vivoRadioButton -> AhzyCommonConstants.CHANNEL_VIVO
                                R.id.oppoRadioButton -> AhzyCommonConstants.CHANNEL_OPPO
                                R.id.huaweiRadioButton -> AhzyCommonConstants.CHANNEL_HUAWEI
                                R.id.xiaomiRadioButton -> AhzyCommonConstants.CHANNEL_XIAOMI
                                R.id.honorRadioButton -> AhzyCommonConstants.CHANNEL_HONOR
                                R.id.qqRadioButton -> AhzyCommonConstants.CHANNEL_QQ
                                R.id.baiduRadioButton -> AhzyCommonConstants.CHANNEL_BAIDU
                                R.id.toutiaoRadioButton -> AhzyCommonConstants.CHANNEL_TOUTIAO
                                R.id.kuaishouRadioButton -> AhzyCommonConstants.CHANNEL_KUAISHOU
                                else -> channel
                            }
                        }
                        mBinding.appStateRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                            state = when (checkedId) {
                                R.id.auditRadioButton -> AhzyServerConstants.AD_OPTION_APP_STATUS_AUDITING
                                R.id.onlineRadioButton -> AhzyServerConstants.AD_OPTION_APP_STATUS_ONLINE
                                R.id.advertisingRadioButton -> AhzyCommonConstants.AD_OPTION_APP_STATUS_ADVERTISING
                                else -> state
                            }
                        }
                        mBinding.setOnClickCancel {
                            dialog?.dismiss()
                            showSplashAdPrivacyPolicyDialog()
                        }
                        mBinding.setOnClickConfirm {
                            Timber.d("test config, channel: ${channel}, appState: ${state}")
                            // The test config is stored only when at least one group has a
                            // non-empty pick. Cancel stores nothing.
                            if (!channel.isNullOrEmpty() || !state.isNullOrEmpty()) {
                                AhzyLib.ahzyConfig.testConfig =
                                    AhzyTestConfig(
                                        channel,
                                        state
                                    )
                            }
                            dialog?.dismiss()
                            showSplashAdPrivacyPolicyDialog()
                        }
                    }
                }.show(this)
            } else {
                showSplashAdPrivacyPolicyDialog()
            }
        } else {
            if (mIsHotLaunch) {
                // 热启动的时候, 进度条没有启动, 需要主动启动进度条
                startProgress()
                realShowSplashAd()
            } else afterAgreePolicy()
        }
    }

    /**
     * Only the agree path is wired. The agreement is saved before afterAgreePolicy, so a later
     * launch skips the dialogs.
     */
    private fun showSplashAdPrivacyPolicyDialog() {
        showPrivacyPolicyDialog(
            agreeCallback = {
                AhzySpHelper.setAgreement(this)
                afterAgreePolicy()
            }
        )
    }

    /**
     * A hot launch reads the background splash operation and a cold start reads the normal one.
     * The result is null when that unit info is missing.
     */
    private fun getFirstPlacementId(): String? {
        return if (mIsHotLaunch) {
            AhzyAdUnitHelper.getAdUnitInfo(
                AhzyAdUnitHelper.AdUnitType.SPLASH,
                AhzyAdConstants.OPERATION_SPLASH_BG
            )?.thirdAdUnitId
        } else {
            AhzyAdUnitHelper.getAdUnitInfo(
                AhzyAdUnitHelper.AdUnitType.SPLASH,
                AhzyAdConstants.OPERATION_SPLASH
            )?.thirdAdUnitId
        }
    }

    /**
     * Null when no unit info exists for the second splash operation, which also turns
     * mIsSupportSecondSplashAd off.
     */
    private fun getSecondPlacementId(): String? {
        return AhzyAdUnitHelper.getAdUnitInfo(
            AhzyAdUnitHelper.AdUnitType.SPLASH,
            AhzyAdConstants.OPERATION_SPLASH_2
        )?.thirdAdUnitId
    }

    /**
     * 启动进度条动画
     */
    private fun startProgress() {
        // 模拟加载进度
        launch {
            // With timeout 10000, each step waits 125 ms, so the value climbs from 0 to 80 in
            // about 10 seconds and then the loop ends.
            delay(timeout / 80L)
            while (oProgress.value!! < 80) {
                oProgress.value = oProgress.value!! + 1
                delay(timeout / 80L)
            }
        }
    }

    override fun onDestroy() {
        // Cancels MainScope, which stops the polling, countdown and progress loops before the
        // activity is torn down.
        cancel()
        super.onDestroy()
    }

    companion object {
        fun hotLaunch(
            activity: Activity,
            splashActivityClass: Class<out AhzySplashActivity>
        ) {
            // Starts the given splash subclass with the hot-launch extra set to true, which
            // onCreate reads into mIsHotLaunch.
            IntentStarter.create(activity)
                .withData(AhzyIntentConstants.INTENT_HOT_LAUNCH, true)
                .startActivity(splashActivityClass)
        }
    }
}
