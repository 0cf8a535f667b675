/*
 * Loads one express banner through the ad SDK for a placement and puts its view into a caller's
 * container, reporting each step to GroMoreLib.globalCallBack and to an optional
 * SimpleATBannerListener. Each show call builds an AdSlot sized in dp; on load it stores the first
 * returned ad in mBannerAd, wires the click, show, render and dislike callbacks, and swaps the ad
 * view into the container. mBannerAd is the only state shared between calls, and a lifecycle
 * observer destroys it on ON_DESTROY.
 */
package com.welsalia.topon.module.banner

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import timber.log.Timber
import java.util.UUID

class BannerAdHelper2(private val mActivity: FragmentActivity) {

    private val mAdNativeLoader = TTAdSdk.getAdManager().createAdNative(mActivity)
    private var mBannerAd: TTNativeExpressAd? = null

    init {
        // This observer is registered in the constructor, so the current banner is destroyed when
        // the activity is destroyed without the caller calling release.
        mActivity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        release()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Returns the ecpm of the ad as shown, which is reported with click, show and close events.
     */
    private fun getAdInfo(): MediationAdEcpmInfo? {
        return mBannerAd?.mediationManager?.showEcpm
    }

    /**
     * Returns the best ecpm of the mediation, which is reported only with the load event.
     */
    private fun getLoadAdInfo(): MediationAdEcpmInfo? {
        return mBannerAd?.mediationManager?.bestEcpm
    }

    /**
     * Divides by screen density, using 1 when the density is not positive, and adds 0.5. The
     * result stays a Float, so 1080 px at density 3.0 gives 360.5.
     */
    private fun px2Dp(px: Int): Float {
        val density = mActivity.resources.displayMetrics.density
        val realDensity = if (density > 0) density else 1F
        return (px / realDensity) + 0.5f
    }

    fun show(
        adContainer: FrameLayout,
        placementId: String,
        height: Int? = null,
        width: Int? = null,
        simpleATBannerListener: SimpleATBannerListener? = null
    ) {
        // A fresh id for each call ties together every global callback event from this one load.
        val mTrackId = UUID.randomUUID().toString()
        GroMoreLib.globalCallBack?.adBegin(TopOnGlobalCallBack.AdType.BANNER, placementId, mTrackId)

        // Without an explicit width, the container's current width is used, which is 0 before it
        // has been laid out. A 0 is passed on as 0F rather than converted, and the height defaults
        // to 0 in the same way.
        val trueWidth = (width ?: adContainer.width)
        val trueHeight = (height ?: 0)
        val mAdSize = AdSlot.Builder()
            .setCodeId(placementId)
            .setExpressViewAcceptedSize(
                if (trueWidth == 0) 0F else px2Dp(trueWidth),
                if (trueHeight == 0) 0F else px2Dp(trueHeight)
            )
            .setAdCount(1)
            .build()
        mAdNativeLoader.loadBannerExpressAd(mAdSize, object : TTAdNative.NativeExpressAdListener {
            override fun onError(i: Int, s: String) {
                Timber.e("onError, i: $i, s: $s")
                simpleATBannerListener?.onError(i, s)
                GroMoreLib.globalCallBack?.adError(TopOnGlobalCallBack.AdType.BANNER, placementId, mTrackId, s)
            }

            override fun onNativeExpressAdLoad(list: MutableList<out TTNativeExpressAd>?) {
                // A null or empty list is reported as an error with code 0, and the container is
                // left untouched.
                if (list.isNullOrEmpty()) {
                    simpleATBannerListener?.onError(0, "banner load success, but list is null")
                    GroMoreLib.globalCallBack?.adError(TopOnGlobalCallBack.AdType.BANNER, placementId, mTrackId, "banner load success, but list is null")
                    return
                }
                // Only the first ad in the list is kept, and a banner of an earlier show is
                // destroyed. getAdInfo and getLoadAdInfo read whichever ad was stored last.
                mBannerAd?.destroy()
                mBannerAd = list[0]
                GroMoreLib.globalCallBack?.adLoad(TopOnGlobalCallBack.AdType.BANNER, placementId, mTrackId, getLoadAdInfo())
                mBannerAd!!.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, i: Int) {
                        Timber.d("onAdClicked, view: $view, i: $i")
                        simpleATBannerListener?.onAdClicked(view, i)
                        GroMoreLib.globalCallBack?.adClick(TopOnGlobalCallBack.AdType.BANNER, placementId, mTrackId, getAdInfo())
                    }

                    override fun onAdShow(view: View?, i: Int) {
                        Timber.d("onAdShow, view: $view, i: $i")
                        simpleATBannerListener?.onAdShow(view, i)
                        GroMoreLib.globalCallBack?.adShow(TopOnGlobalCallBack.AdType.BANNER, placementId, mTrackId, getAdInfo())
                    }

                    // Render results go only to the caller's listener, not to the global callback.
                    override fun onRenderFail(view: View?, s: String, i: Int) {
                        Timber.d("onRenderFail, view: $view, s: $s, i: $i")
                        simpleATBannerListener?.onRenderFail(view, s, i)
                    }

                    override fun onRenderSuccess(view: View?, v: Float, v1: Float) {
                        Timber.d("onRenderSuccess, view: $view, v: $v, v1: $v1")
                        simpleATBannerListener?.onRenderSuccess(view, v, v1)
                    }

                })
                mBannerAd!!.setDislikeCallback(mActivity, object : TTAdDislike.DislikeInteractionCallback {
                    // Choosing a dislike option is reported to the global callback as a close, but
                    // the ad view is not removed here.
                    override fun onSelected(i: Int, s: String, b: Boolean) {
                        Timber.d("onSelected, i: $i, s: $s, b: $b")
                        GroMoreLib.globalCallBack?.adClose(TopOnGlobalCallBack.AdType.BANNER, placementId, mTrackId, getAdInfo())
                    }

                    override fun onCancel() {}

                    override fun onShow() {
                        Timber.d("onShow")
                    }

                })
                // If the ad has no view, nothing is added. Otherwise, any earlier views in the
                // container are removed first, so only this banner is shown.
                mBannerAd!!.expressAdView?.let {
                    adContainer.apply {
                        removeAllViews()
                        addView(it)
                    }
                }
            }

        })
    }

    private fun release() {
        mBannerAd?.destroy()
    }
}
