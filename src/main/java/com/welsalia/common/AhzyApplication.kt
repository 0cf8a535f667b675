/*
 * Sets up analytics and the ad SDK before any consent is given, and counts started activities to
 * detect when the whole app goes to the background and comes back. After the policy is agreed,
 * afterAgreePolicy runs a fixed sequence of setup steps in one main-thread coroutine, then the
 * given action. The ad callback records statistics, analytics events and revenue for each ad
 * event. The statistics helper fills user, channel and version into each record, and uploads only
 * outside debug builds.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import cn.thinkingdata.analytics.TDAnalytics
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.umeng.commonsdk.UMConfigure
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.auditad.AhzyAuditAdImp
import com.welsalia.common.auditad.IAhzyAuditAd
import com.welsalia.common.common.AhzyAdUnitHelper
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.common.DuSdkHelper
import com.welsalia.common.data.constants.AhzyAdConstants
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.Url
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.MetaUtil
import com.welsalia.statistics.IStatisticsHelper
import com.welsalia.statistics.StatisticsConfig
import com.welsalia.statistics.StatisticsLib
import com.welsalia.statistics.db.entity.StatisticsEntity
import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The Application of an app built on AhzyLib. The app gives its parameters (IAhzyParamsProvider)
 * and starts Koin; Umeng is pre-initialised at once. Once the user has agreed to the privacy
 * policy, afterAgreePolicy starts what needs consent: Umeng and ThinkingData, statistics, the
 * device id SDK, the app's state and ad switches, audit ads, ad units, the ad SDK and the
 * automatic login. Coming back from the background after a while shows
 * the splash ad again (a hot launch), unless paused.
 */
abstract class AhzyApplication : Application(), IAhzyParamsProvider {

    /**
     * Thirty seconds in the background is needed before a return counts as a hot launch.
     */
    companion object {
        /** How long the app must stay in the background before a hot launch. */
        private const val HOT_LAUNCH_BACKGROUND_MILLIS = 30 * 1000L

        /**
         * Shows the device id over the splash in the debug build and the test channel, so a
         * tester can read it.
         */
        fun addDeviceIdView(container: FrameLayout) {
            // The cast throws if the application is not an AhzyApplication.
            val app = container.context.applicationContext as AhzyApplication
            // Release builds outside the test channel show nothing.
            if (!app.isDebug && AhzyLib.getUmengChannel(app) != AhzyCommonConstants.CHANNEL_TEST) return
            container.addView(TextView(container.context).apply {
                // Reading the id may create and store it on the first call.
                text = DevicesIdUtils.getDeviceId(app)
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#80000000"))
                textSize = 10f
            }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        }
    }

    /**
     * The audit-ad implementation; afterAgreePolicy fills it only while the app is auditing.
     */
    private val mAuditAd: IAhzyAuditAd = AhzyAuditAdImp()

    /** The ads of the app's own that the audit shows; loaded after the agreement while auditing. */
    val auditAdMaterialResp get() = mAuditAd.getAuditAdMaterialResp()

    fun auditAdMaterialJump(context: android.content.Context, auditAdMaterial: com.welsalia.common.data.bean.AuditAdMaterial) =
        mAuditAd.auditAdMaterialJump(context, auditAdMaterial)

    /**
     * While true, a return from the background opens no splash.
     */
    private var mBgSplashAdPaused = false
    /**
     * Count of started but not yet stopped activities; 0 means nothing is visible.
     */
    private var mStartedActivities = 0
    /**
     * Elapsed-realtime time at which the count last fell to 0. It stays 0 until the first time the
     * app goes to the background.
     */
    private var mBackgroundSince = 0L

    override fun onCreate() {
        super.onCreate()
        // Only a pre-init happens before consent; the full init waits for afterAgreePolicy.
        UMConfigure.preInit(this, MetaUtil.getUmengKey(this), MetaUtil.getUmengChannel(this))
        GroMoreLib.initFirst(this)
        // mStatisticsHelper is declared further down, but property initialisers run when the
        // object is built, which is before onCreate, so it is already set here.
        StatisticsLib.init(this, StatisticsConfig(statisticsHelper = mStatisticsHelper))
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Checked before the increment. mBackgroundSince > 0 keeps the cold start from
                // counting as a return from the background.
                val wasBackground = mStartedActivities == 0 && mBackgroundSince > 0
                mStartedActivities++
                if (wasBackground && activity !is AhzySplashActivity && !mBgSplashAdPaused
                    && SystemClock.elapsedRealtime() - mBackgroundSince >= HOT_LAUNCH_BACKGROUND_MILLIS
                    && AhzySpHelper.isAgreement(this@AhzyApplication) && AdOptionUtil.adIsShow(AhzyAdConstants.OPERATION_SPLASH_BG)
                ) {
                    // For example, if the last activity stopped at 100 000 ms and one starts at
                    // 135 000 ms, 35 s have passed, so with consent and the splash-ad switch on,
                    // the splash page opens again. A rotation stops and starts again within
                    // moments, so it stays under the limit.
                    splashActivityClass()?.let { AhzySplashActivity.hotLaunch(activity, it) }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // Only the stop that brings the count to 0 stamps the time.
                mStartedActivities--
                if (mStartedActivities == 0) mBackgroundSince = SystemClock.elapsedRealtime()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The launcher's splash page, which a hot launch opens again. */
    @Suppress("UNCHECKED_CAST")
    private fun splashActivityClass(): Class<out AhzySplashActivity>? {
        // The launcher activity's class name comes from the package's launch intent.
        val name = packageManager.getLaunchIntentForPackage(packageName)?.component?.className ?: return null
        // The cast checks nothing at runtime. takeIf does the real check, and a class that cannot
        // be loaded gives null through runCatching, so a hot launch is skipped.
        return runCatching { Class.forName(name) as Class<out AhzySplashActivity> }.getOrNull()
            ?.takeIf { AhzySplashActivity::class.java.isAssignableFrom(it) }
    }

    fun pauseBgSplashAd() {
        mBgSplashAdPaused = true
    }

    fun resumeBgSplashAd() {
        mBgSplashAdPaused = false
    }

    /**
     * Called with the growth of the ad revenue that reached an attribution event; an app that
     * reports revenue by hand overrides this.
     */
    open fun storeAdvertisingManualAddLtvValue(ahzyLib: AhzyLib, adAdd: Float?, ecpmAdd: Int?) {}

    /**
     * Shared across all ad types; only shows that come with ad info are counted.
     */
    private var mAdShowCount = 0

    /**
     * Installed only in afterAgreePolicy, before the ad SDK is initialised, so no ad event arrives
     * before consent.
     */
    private val mTopOnGlobalCallBack = object : TopOnGlobalCallBack {
        override fun adBegin(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String) {
            AhzyLib.addStatistics("ad", "begin", adType.name)
        }

        override fun adLoad(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?) {
            AhzyLib.addStatistics("ad", "load", adType.name)
        }

        override fun adShow(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?) {
            AhzyLib.addStatistics("ad", "show", adType.name)
            AhzyLib.gravityEngineTopOnAd(placementId, adInfo, adType, IGravityEnginePlugin.AdEvent.Show)
            // Without ad info there is nothing to credit, so revenue reporting is skipped.
            adInfo ?: return
            mAdShowCount++
            MainScope().launch {
                // Both store calls run in a main-thread coroutine; a failure is logged and does
                // not reach the ad SDK.
                runCatching {
                    AhzyLib.storeAdvertisingCollectAdIncome(placementId, adInfo, adType.name)
                    // An ecpm that does not parse as a number counts as 0.
                    AhzyLib.storeAdvertisingAddUserAdLtv((adInfo.ecpm.toFloatOrNull() ?: 0f) / 100000, mAdShowCount)
                }.onFailure { Timber.w(it, "adShow") }
            }
        }

        override fun adClick(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?) {
            AhzyLib.addStatistics("ad", "click", adType.name)
            AhzyLib.gravityEngineTopOnAd(placementId, adInfo, adType, IGravityEnginePlugin.AdEvent.Click)
        }

        override fun adClose(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?) {
            AhzyLib.addStatistics("ad", "close", adType.name)
        }

        override fun adError(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String, msg: String?) {
            // The error message goes into the record as JSON; a null message is stored as it
            // comes.
            AhzyLib.addStatistics("ad", "error", adType.name, org.json.JSONObject().put("msg", msg))
        }
    }

    private val mStatisticsHelper = object : IStatisticsHelper {
        override fun fillCommonInfo(statisticsEntity: StatisticsEntity) {
            // No saved user leaves userId null.
            statisticsEntity.userId = AhzySpHelper.getUser(this@AhzyApplication)?.userId?.toString()
            statisticsEntity.channel = AhzyLib.getUmengChannel(this@AhzyApplication)
            statisticsEntity.versionCode = versionCode
        }

        override suspend fun upload(statisticsEntityList: List<StatisticsEntity>): Boolean {
            // In debug builds nothing is uploaded and false is returned.
            if (isDebug) return false
            // The coroutineScope makes upload wait for any coroutines uploadStatistics starts in
            // it. If it throws, the exception leaves upload instead of reaching return true.
            kotlinx.coroutines.coroutineScope { uploadStatistics(statisticsEntityList, this@AhzyApplication) }
            return true
        }
    }

    /**
     * Starts what needs the user's consent, then calls action on the main thread. Each step that
     * fails is only logged, so the splash always goes on.
     */
    fun afterAgreePolicy(action: () -> Unit) {
        // Every step runs in one main-thread coroutine in order, so each step's result is ready
        // for the steps after it.
        MainScope().launch {
            val channel = AhzyLib.getUmengChannel(this@AhzyApplication)
            // Umeng and ThinkingData share one runCatching, so a failure in UMConfigure.init also
            // skips TDAnalytics.
            runCatching {
                UMConfigure.init(this@AhzyApplication, MetaUtil.getUmengKey(this@AhzyApplication), channel, UMConfigure.DEVICE_TYPE_PHONE, "")
                TDAnalytics.init(this@AhzyApplication, thinkingDataAppId, Url.TD_SERVER_URL)
            }.onFailure { Timber.w(it, "analytics") }
            runCatching { DuSdkHelper.init(this@AhzyApplication, smApiKey) }.onFailure { Timber.w(it, "DuSdk") }
            // If fetching the options fails, AdOptionUtil.mAdOptionInfo keeps whatever it held
            // before.
            runCatching {
                val api = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                val info = api.getAdOptionInfo(packetSha, channel, versionCode)
                val testState = AhzyLib.ahzyConfig.testConfig?.appState
                // A forced audit wins over a test-config state; otherwise a test state replaces
                // the server's app status; otherwise the server's answer is kept.
                AdOptionUtil.mAdOptionInfo = when {
                    AhzyLib.ahzyConfig.forceAppAudit -> info.copy(appStatus = AhzyServerConstants.AD_OPTION_APP_STATUS_AUDITING)
                    testState != null -> info.copy(appStatus = testState)
                    else -> info
                }
            }.onFailure { Timber.w(it, "ad option") }
            // The audit check reads the options just stored, so a failed fetch leaves this
            // decision to the earlier value.
            if (AdOptionUtil.appIsAuditing()) runCatching { mAuditAd.requestAuditAd() }.onFailure { Timber.w(it, "audit ad") }
            // Called outside runCatching, so its failure would end the coroutine before the action
            // runs.
            AhzyAdUnitHelper.queryAdUnitInfo()
            GroMoreLib.setTopOnGlobalCallBack(mTopOnGlobalCallBack)
            runCatching { GroMoreLib.init(this@AhzyApplication, groMoreAppId, isDebug, channel, true) }
                .onFailure { Timber.w(it, "ad sdk") }
            runCatching {
                // A saved login is renewed; otherwise the device-number login is tried when the
                // config allows it, and its result is ignored.
                if (AhzyLib.userIsLogin(this@AhzyApplication)) AhzyLib.autoLogin()
                else if (AhzyLib.ahzyConfig.supportDeviceNumLogin) AhzyLib.deviceNumLogin { _, _, _ -> }
            }.onFailure { Timber.w(it, "login") }
            // Runs last, after the ad SDK and login steps, on the main thread.
            action()
        }
    }
}
