/*
 * Loads one splash ad per show() call for a fixed placement and puts its view into the caller's
 * container when the activity is resumed. It passes load, render, show, click, close and failure
 * events to the optional listener and to GroMoreLib.globalCallBack. A trackId made in show() is
 * captured by the proxy listener built for that load, so adBegin and every later report for it
 * share one id. The last loaded ad is destroyed on ON_DESTROY, and preLoad warms the cache without
 * needing an instance.
 */
package com.welsalia.topon.module.splash

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

import java.util.UUID

import timber.log.Timber

/**
 * @property mTimeout default 5000
 * @property mATSplashAdListener 加载及展示回调
 */
class SplashAdHelper constructor(
    private val mActivity: FragmentActivity,
    private val mPlacementId: String,
    private val mTimeout: Int = 5000,
    private var mATSplashAdListener: SimpleATSplashAdListener? = null,
) {
    private val mSplashAd: TTAdNative
    /**
     * Null until the first load succeeds, so both ecpm getters return null before then.
     */
    private var mCSJSplashAd: CSJSplashAd? = null
    /**
     * Set by show() before loading starts, so the proxy listener attaches the ad to the container
     * from the latest call.
     */
    private var mAdContainer: ViewGroup? = null

    // 是否需要开启开屏广告
    private var mNeedShowAd = true
    private var mNeedLoadNext = false

    /**
     * Registering here ties cleanup to the activity, so callers never call release() themselves;
     * release() is private and runs only on ON_DESTROY.
     */
    init {
        mActivity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        release()
                    }
                    else -> {
                    }
                }
            }
        })
        mSplashAd = TTAdSdk.getAdManager().createAdNative(mActivity)
    }

    /**
     * 获取广告相关信息
     */
    private fun getAdInfo(): MediationAdEcpmInfo? {
        // Ecpm of the ad that was shown; it goes with the show, click and close reports.
        return mCSJSplashAd?.mediationManager?.showEcpm
    }

    /**
     * 获取加载后最佳广告的相关信息
     */
    private fun getLoadAdInfo(): MediationAdEcpmInfo? {
        // Attached only to the adLoad report; the show-time reports use showEcpm instead.
        return mCSJSplashAd?.mediationManager?.bestEcpm
    }

    /**
     * Each call builds a new listener closed over one trackId, so events from different show()
     * calls never share an id.
     */
    private fun getProxyAtSplashAdListener(trackId: String): TTAdNative.CSJSplashAdListener {
        return object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
                Timber.d("onSplashLoadSuccess, csjSplashAd: $csjSplashAd")
                // Stored before the display check so ecpm lookups and release() reach this ad even
                // when it is never attached; an ad of an earlier show is destroyed first.
                mCSJSplashAd?.mediationManager?.destroy()
                mCSJSplashAd = csjSplashAd
                // When the activity is below RESUMED (for example STARTED because the user left
                // during loading), the ad is stored but never attached and no display listener is
                // set, so no show, click or close reports follow; the load reports below still
                // fire.
                if (mActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && mNeedShowAd) {
                    mAdContainer?.let { container ->
                        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                            override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
                                Timber.d("onSplashAdShow, p0: $csjSplashAd")
                                mATSplashAdListener?.onSplashAdShow(csjSplashAd)
                                GroMoreLib.globalCallBack?.adShow(
                                    TopOnGlobalCallBack.AdType.SPLASH,
                                    mPlacementId,
                                    trackId,
                                    getAdInfo()
                                )
                            }

                            override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
                                Timber.d("onSplashAdClick, p0: $csjSplashAd")
                                mATSplashAdListener?.onSplashAdClick(csjSplashAd)
                                GroMoreLib.globalCallBack?.adClick(
                                    TopOnGlobalCallBack.AdType.SPLASH,
                                    mPlacementId,
                                    trackId,
                                    getAdInfo()
                                )
                            }

                            override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
                                Timber.d("onSplashAdClose, p0: $p0, p1: $p1")
                                // Clears the container before notifying, so listeners see the
                                // splash view already removed.
                                mAdContainer?.removeAllViews()
                                mATSplashAdListener?.onSplashAdClose(p0, p1)
                                GroMoreLib.globalCallBack?.adClose(
                                    TopOnGlobalCallBack.AdType.SPLASH,
                                    placementId = mPlacementId,
                                    trackId,
                                    getAdInfo()
                                )
                            }
                        })
                        container.removeAllViews()
                        container.addView(csjSplashAd.splashView)
                    }
                }
                // Reached whether or not the ad was attached, so a load report does not mean the
                // ad was shown.
                mATSplashAdListener?.onSplashLoadSuccess(csjSplashAd)
                GroMoreLib.globalCallBack?.adLoad(
                    TopOnGlobalCallBack.AdType.SPLASH,
                    mPlacementId,
                    trackId,
                    getLoadAdInfo()
                )
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                Timber.e("onSplashLoadFail, p0: $error")
                mATSplashAdListener?.onSplashLoadFail(error)
                // The message is null when the SDK passes a null error.
                GroMoreLib.globalCallBack?.adError(
                    TopOnGlobalCallBack.AdType.SPLASH,
                    mPlacementId,
                    trackId,
                    error?.msg
                )
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                Timber.d("onSplashRenderSuccess, p0: $csjSplashAd")
                mATSplashAdListener?.onSplashRenderSuccess(csjSplashAd)
            }

            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, error: CSJAdError?) {
                Timber.e("onSplashRenderFail, p0: $csjSplashAd, p1: $error")
                mATSplashAdListener?.onSplashRenderFail(csjSplashAd, error)
            }
        }
    }

    /**
     * width and height are in pixels; each call starts a new tracked cycle and replaces the
     * container that any pending load will attach to.
     */
    fun show(
        adContainer: ViewGroup,
        width: Int? = null,
        height: Int? = null,
    ) {
        // 生成本次广告的trackId
        val trackId = UUID.randomUUID().toString()
        GroMoreLib.globalCallBack?.adBegin(
            TopOnGlobalCallBack.AdType.SPLASH,
            mPlacementId,
            trackId
        )
        mAdContainer = adContainer
        // 未指定宽高时使用屏幕宽度和屏幕真实高度
        val realWidth = width ?: mActivity.resources.displayMetrics.widthPixels
        // getRealSize counts the full display, including system bars, so on a 1080x2400 screen the
        // height is 2400 even if the app window is shorter.
        val realHeight = height ?: run {
            val wm = mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            point.y
        }

        /**
         * dp 和 px 转换
         */
        fun Int.px2Dp(): Float {
            val density = mActivity.resources.displayMetrics.density
            // Divides pixels by density, treating a non-positive density as 1, then adds 0.5. At
            // density 3.0, 1080 px gives 360.5 and 2400 px gives 800.5. These values go to the
            // express size, while the image size stays in pixels.
            return this / (if (density <= 0f) 1f else density) + 0.5f
        }

        // 开屏广告参数配置
        val adSlot = AdSlot.Builder()
            .setCodeId(mPlacementId)
            .setImageAcceptedSize(realWidth, realHeight)
            .setExpressViewAcceptedSize(
                realWidth.px2Dp(), realHeight.px2Dp()
            )
            .build()
        // Reset on every show so the ad loaded for this call can be attached.
        mNeedShowAd = true
        // mTimeout goes straight to the SDK load call; results arrive through the proxy listener
        // bound to this trackId.
        mSplashAd.loadSplashAd(adSlot, getProxyAtSplashAdListener(trackId), mTimeout)
    }

    /**
     * Destroys the last loaded ad (earlier ones were destroyed as the next loaded); if nothing
     * loaded, nothing happens.
     */
    private fun release() {
        // 页面销毁时释放广告资源
        mCSJSplashAd?.mediationManager?.destroy()
    }

    companion object {

        /**
         * Needs no helper instance; asks the mediation manager to preload the given placement with
         * an empty ad slot, using the value the code marks as the splash ad type.
         */
        fun preLoad(activity: Activity, placementId: String) {
            TTAdSdk.getMediationManager().preload(
                activity,
                listOf(
                    MediationPreloadRequestInfo(
                        // 开屏广告类型
                        3,
                        AdSlot.Builder().build(),
                        listOf(placementId)
                    )
                ),
                1,
                1
            )
        }
    }
}
