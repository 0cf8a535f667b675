/*
 * Starts the ad SDK with mediation enabled. initFirst sets a per-process WebView data directory.
 * init builds a TTAdConfig or takes one from the caller, calls TTAdSdk.init, and then suspends
 * until TTAdSdk.start reports back. A single privacy flag drives a generated TTCustomController
 * unless the caller passes its own controller. The object also keeps one global callback, which
 * the rest of the module reads through globalCallBack.
 */
package com.welsalia.topon

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

object GroMoreLib {

    private var mTopOnGlobalCallBack: TopOnGlobalCallBack? = null

    /**
     * 非主进程时，为WebView设置以进程名为后缀的数据目录
     */
    fun initFirst(application: Application) {

        // Application.getProcessName and WebView.setDataDirectorySuffix both need API 28 (P), so
        // older devices skip this step entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (application.packageName != processName) {
                // The platform rejects this call once WebView has been used in the process, so it
                // must run early. The main process, whose name equals the package name, keeps the
                // default directory.
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    suspend fun init(
        application: Application,
        appId: String,
        debug: Boolean,
        channel: String,
        privacySwitcher: Boolean,
        ttCustomController: TTCustomController? = null,
        mediationConfigUserInfoForSegment: MediationConfigUserInfoForSegment? = null
    ) {

        // Builds the config from the plain arguments and then delegates to the suspending overload
        // below.
        init(
            application,
            buildConfig(
                appId,
                ttCustomController,
                debug,
                privacySwitcher,
                mediationConfigUserInfoForSegment
            )
        )
    }

    suspend fun init(application: Application, ttAdConfig: TTAdConfig) {
        // Registers the configuration first; start then brings the SDK up with it and reports the
        // result through its callback.
        TTAdSdk.init(application, ttAdConfig)
        // 使用协程
        suspendCoroutine<Unit> {
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    Timber.d("success")
                    it.resume(Unit)

                }

                override fun fail(p0: Int, p1: String?) {
                    Timber.e("fail, p0: $p0, p1: $p1")
                    // A failure is only logged, with its code and message at error level. It is
                    // not thrown to the caller.
                    it.resume(Unit)
                }
            })
        }
    }

    /**
     * Replaces any earlier callback, since only one is held at a time.
     */
    fun setTopOnGlobalCallBack(topOnGlobalCallBack: TopOnGlobalCallBack){
        mTopOnGlobalCallBack = topOnGlobalCallBack
    }

    /**
     * A read-only view for this module. It stays null until setTopOnGlobalCallBack has been
     * called.
     */
    internal val globalCallBack: TopOnGlobalCallBack? get() = mTopOnGlobalCallBack

    /**
     * Maps the single flag onto every query. With true, phone state, storage, Android ID, audio,
     * Wi-Fi, location and OAID are all allowed; with false, all of them are denied.
     */
    private fun getTTCustomController(privacySwitcher: Boolean): TTCustomController {
        return object : TTCustomController() {

            override fun isCanUsePhoneState(): Boolean = privacySwitcher

            override fun isCanUseWriteExternal(): Boolean = privacySwitcher

            override fun isCanUseAndroidId(): Boolean = privacySwitcher

            override fun isCanUsePermissionRecordAudio(): Boolean = privacySwitcher

            override fun isCanUseWifiState(): Boolean = privacySwitcher

            override fun getMediationPrivacyConfig(): IMediationPrivacyConfig {
                return object : IMediationPrivacyConfig {
                    /**
                     * This is the only inverted answer. With privacySwitcher false, this returns
                     * true (personalised ads limited) while every other query returns false.
                     */
                    override fun isLimitPersonalAds(): Boolean = !privacySwitcher

                    override fun isProgrammaticRecommend(): Boolean = privacySwitcher

                    override fun isCanUseOaid(): Boolean = privacySwitcher

                    override fun getCustomAppList(): MutableList<String>? = null

                    override fun getCustomDevImeis(): MutableList<String>? = null
                }
            }

            override fun isCanUseLocation(): Boolean = privacySwitcher

        }
    }

    /**
     * Mediation is always enabled. When the caller supplies a controller, it is used instead of
     * the generated one, and privacySwitcher then has no effect.
     */
    private fun buildConfig(
        appId: String,
        ttCustomController: TTCustomController?,
        debug: Boolean,
        privacySwitcher: Boolean,
        mediationConfigUserInfoForSegment: MediationConfigUserInfoForSegment?
    ): TTAdConfig {

        val config = TTAdConfig.Builder()
            .appId(appId)
            .useMediation(true)
            .customController(ttCustomController ?: getTTCustomController(privacySwitcher))
            .debug(debug).apply {
                // The mediation config is attached only when segment info is given. With null,
                // setMediationConfig is never called.
                mediationConfigUserInfoForSegment?.let {
                    this.setMediationConfig(
                        MediationConfig.Builder()
                            .setMediationConfigUserInfoForSegment(it)
                            .build()
                    )
                }
            }
            .build()
        return config
    }

}
