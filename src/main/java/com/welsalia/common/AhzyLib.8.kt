package com.welsalia.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.ContentFrameLayout
import com.welsalia.common.plugin.IAsmLogPlugin
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.plugin.IWeChatCustomerServicePlugin
import com.welsalia.topon.TopOnGlobalCallBack
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds optional plugins. Each call below does nothing, or returns null or false, while its plugin
 * is unset.
 */
object AhzyLib {
    private var mWeChatCustomerServicePlugin: IWeChatCustomerServicePlugin? = null
    private var mGravityEnginePlugin: IGravityEnginePlugin? = null
    private var mAsmLogPlugin: IAsmLogPlugin? = null

    /**
     * With no customer-service plugin set, neither callback runs.
     */
    suspend fun startCustomerService(context: Context, successCallback: () -> Unit, failCallback: (Throwable) -> Unit) {
        mWeChatCustomerServicePlugin?.startCustomerService(context, successCallback, failCallback)
    }

    fun startCustomerService(activity: Activity, customerServiceUrl: String, successCallback: () -> Unit, failCallback: (Throwable) -> Unit) {
        openOtherApp(activity, customerServiceUrl, successCallback, failCallback)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun openOtherApp(
        activity: Activity,
        schemaUrl: String,
        successCallback: () -> Unit,
        failCallback: (Throwable) -> Unit
    ) {
        // Resolves to null when the activity has no window or content frame. That case is thrown
        // below and reported through failCallback.
        val rootView =
            activity.window?.decorView?.rootView?.findViewById<ContentFrameLayout>(android.R.id.content)
        try {
            rootView?.let {
                val otherAppWebView = WebView(activity)

                // A 1x1 size keeps the web view out of sight while it still sits in the layout and
                // loads the URL.
                otherAppWebView.layoutParams = ViewGroup.LayoutParams(
                    1, 1
                )
                with(otherAppWebView.settings) {
                    javaScriptEnabled = true
                    allowFileAccess = true
                    domStorageEnabled = true
                    setAppCacheEnabled(true)
                    databaseEnabled = true
                    allowFileAccessFromFileURLs = true


                    // Hidden 1x1 web view: removed from the root layout once loading ends or fails
                    otherAppWebView.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // The view is detached before the callback, so each load leaves
                            // nothing behind in the layout.
                            rootView.removeView(otherAppWebView)
                            successCallback()
                        }

                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)
                            rootView.removeView(otherAppWebView)
                            // If the error is null, the Throwable is created with a null message.
                            failCallback(Throwable(error?.description?.toString()))
                        }
                    }

                    otherAppWebView.loadUrl(schemaUrl)

                    rootView.addView(otherAppWebView)
                }
            } ?: run {
                // 获取根布局失败
                throw Throwable("未找到根布局")
            }
        } catch (t: Throwable) {
            // This only catches failures thrown while setting up. Results from the WebViewClient
            // arrive later, outside this try.
            failCallback(t)
        }

    }

    fun getGravityEngineSDKInstance(): Any? {
        return mGravityEnginePlugin?.getGravityEngineSDKInstance()
    }

    fun getGravityChannel(): String? {
        return mGravityEnginePlugin?.getGravityChannel()
    }

    suspend fun getGravityUserInfo(): JSONObject? {
        return mGravityEnginePlugin?.getGravityUserInfo()
    }

    internal fun gravityEngineUserRegistered(): Boolean {
        // Reports false when no gravity engine plugin is set.
        return mGravityEnginePlugin?.userRegistered() ?: false
    }

    internal fun gravityEngineUserRegister() {
        // Each register, login and logout is followed by a flush, so the event is sent right away
        // instead of waiting in a batch.
        mGravityEnginePlugin?.register()
        mGravityEnginePlugin?.flush()
    }

    internal fun gravityEngineUserLogin() {
        mGravityEnginePlugin?.login()
        mGravityEnginePlugin?.flush()
    }

    internal fun gravityEngineUserLogout() {
        mGravityEnginePlugin?.logout()
        mGravityEnginePlugin?.flush()
    }

    /**
     * ADN：是指<font color="#e53333">广告的变现方式</font>。<br>
     *
     * @param topOnNetWorkFirmId
     * 6:MINTEGRAL;
     * 8:GDT;
     * 15:TT;
     * 22:百度;
     * 28:快手;
     * 46:TT bidding;
     * 其他:OTHER;
     */
    private fun topOnNetWorkFirmIdToGravityEngineAdPlatform(topOnNetWorkFirmId: Int) =
        when (topOnNetWorkFirmId) {
            6 -> {
                IGravityEnginePlugin.AdPlatform.Mint
            }

            8 -> {
                IGravityEnginePlugin.AdPlatform.Gdt
            }

            // Both firm ids 15 and 46 map to Csj.
            15, 46 -> {
                IGravityEnginePlugin.AdPlatform.Csj
            }

            22 -> {
                IGravityEnginePlugin.AdPlatform.Baidu
            }

            28 -> {
                IGravityEnginePlugin.AdPlatform.Ks
            }

            else -> {
                IGravityEnginePlugin.AdPlatform.Other
            }
        }

    /**
     * The match is exact and case-sensitive. Any other name, including an empty one, becomes
     * Other.
     */
    private fun groMoreNetWorkNameToGravityEngineAdPlatform(groMoreNetWorkName: String) =
        when (groMoreNetWorkName) {
            "pangle" -> {
                IGravityEnginePlugin.AdPlatform.Csj
            }

            "ks" -> {
                IGravityEnginePlugin.AdPlatform.Ks
            }

            "gdt" -> {
                IGravityEnginePlugin.AdPlatform.Gdt
            }

            "baidu" -> {
                IGravityEnginePlugin.AdPlatform.Baidu
            }

            else -> {
                IGravityEnginePlugin.AdPlatform.Other
            }
        }

    private fun topOnAdTypeToGravityEngineAdType(topOnAdType: TopOnGlobalCallBack.AdType) =
        when (topOnAdType) {
            TopOnGlobalCallBack.AdType.SPLASH -> {
                IGravityEnginePlugin.AdType.Splash
            }

            TopOnGlobalCallBack.AdType.INTERSTITIAL -> {
                IGravityEnginePlugin.AdType.Interstitial
            }

            TopOnGlobalCallBack.AdType.REWARD -> {
                IGravityEnginePlugin.AdType.Reward
            }

            TopOnGlobalCallBack.AdType.BANNER -> {
                IGravityEnginePlugin.AdType.Banner
            }

            TopOnGlobalCallBack.AdType.NATIVE -> {
                IGravityEnginePlugin.AdType.Native
            }

            else -> {
                // Returning null here makes gravityEngineTopOnAd skip tracking for this ad type.
                null
            }
        }

    internal fun gravityEngineTopOnAd(
        placementId: String,
        adInfo: MediationAdEcpmInfo?,
        adType: TopOnGlobalCallBack.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        duration: Int? = null,
        isPlayOver: Boolean? = null
    ) {
        // Returning early skips the mapping work when nothing would receive the event.
        if (mGravityEnginePlugin == null) {
            return
        }
        // Nothing is tracked when adInfo is null or the ad type has no mapping.
        adInfo?.apply {
            topOnAdTypeToGravityEngineAdType(adType)?.apply {
                gravityEngineTopOnAd(
                    placementId,
                    slotId,
                    groMoreNetWorkNameToGravityEngineAdPlatform(sdkName ?: customSdkName),
                    this,
                    adEvent,
                    ecpm.toFloat() / 100,
                    duration,
                    isPlayOver
                )
            }
        }
    }

    /**
     * @param adPlacementId 广告位置
     * @param adSourceId 广告id
     * @param adnType 广告的变现方式
     * @param adType 广告类型
     * @param adEvent 事件类型
     * @param ecpm 广告价格
     * @param duration 广告时长
     * @param isPlayOver 广告有效播放结束
     */
    internal fun gravityEngineTopOnAd(
        adPlacementId: String,
        adSourceId: String,
        adnType: IGravityEnginePlugin.AdPlatform,
        adType: IGravityEnginePlugin.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        ecpm: Float? = null,
        duration: Int? = null,
        isPlayOver: Boolean? = null
    ) {
        Timber.d("gravityEngineTopOnAd, adPlacementId: $adPlacementId, adSourceId: $adSourceId, adnType: ${adnType.name}, adType: ${adType.name}, adEvent: ${adEvent.name}, ecpm:$ecpm, duration: $duration, isPlayOver: $isPlayOver")
        mGravityEnginePlugin?.gravityEngineTrackAd(
            "topon",
            adPlacementId,
            adSourceId,
            adnType,
            adType,
            adEvent,
            ecpm,
            duration,
            isPlayOver
        )
        // Every ad event is flushed as soon as it is tracked.
        mGravityEnginePlugin?.flush()
    }

    /**
     * The plugin is stored first, then initialised with the buffer size and file storage limits.
     * The defaults are 10 and 200.
     */
    fun registerAsmLogPlugin(asmLogPlugin: IAsmLogPlugin, bufferSize: Int = 10, fileMaxStorage: Int = 200) {
        this.mAsmLogPlugin = asmLogPlugin
        asmLogPlugin?.init(bufferSize, fileMaxStorage)
    }

    /**
     * Does nothing until registerAsmLogPlugin has been called.
     */
    internal suspend fun uploadAsmLogFile() {
        mAsmLogPlugin?.uploadAsmLogFile()
    }
}
