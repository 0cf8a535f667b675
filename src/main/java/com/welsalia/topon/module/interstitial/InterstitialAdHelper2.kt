/*
 * Loads full-screen video interstitials through TTAdSdk and reports each request's events to the
 * optional listener and GroMoreLib.globalCallBack under one random trackId. autoShow keeps the
 * loaded ad in a shared ref. Once the video is cached, it attaches
 * FullScreenVideoInteractionListener and passes the ref to MixedFullScreenVideoShower when the
 * activity is resumed. showMixedSplash starts a splash load and a video load side by side, puts
 * each ad and eCPM into refs as results arrive, and hands all the refs to MixedSplashRouter. The
 * two listener classes turn SDK show, click and close events into the same reporting.
 */
package com.welsalia.topon.module.interstitial

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Interstitials: a full-screen video shown as soon as it loads, or, mixed with a splash, whichever
 * of the two bids higher.
 */
object InterstitialAdHelper2 {

    fun autoShow(activity: FragmentActivity, placementId: String, listener: SimpleATInterstitialAutoEventListener? = null) {
        // A fresh trackId per call ties this request's begin, load, show, click, close and error
        // reports together.
        val trackId = UUID.randomUUID().toString()
        GroMoreLib.globalCallBack?.adBegin(TopOnGlobalCallBack.AdType.INTERSTITIAL, placementId, trackId)
        // The ref is filled on load and read later by the interaction listener and the shower, so
        // they see the ad even though it arrives asynchronously.
        val adRef = Ref.ObjectRef<TTFullScreenVideoAd?>()
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
            AdSlot.Builder().setCodeId(placementId).build(),
            object : TTAdNative.FullScreenVideoAdListener {
                // A load failure goes to the listener, then to the global callback, and nothing is
                // shown.
                override fun onError(code: Int, message: String?) {
                    listener?.onError(code, message)
                    GroMoreLib.globalCallBack?.adError(TopOnGlobalCallBack.AdType.INTERSTITIAL, placementId, trackId, message)
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    // The ad is stored before anyone is told, so later callbacks find it in the
                    // ref.
                    adRef.element = ad
                    listener?.onFullScreenVideoAdLoad(ad)
                    GroMoreLib.globalCallBack?.adLoad(
                        TopOnGlobalCallBack.AdType.INTERSTITIAL, placementId, trackId, ad?.mediationManager?.bestEcpm
                    )
                }

                override fun onFullScreenVideoCached() {
                    // This overload without the ad is only forwarded; showing starts from the
                    // overload that receives the ad.
                    listener?.onFullScreenVideoCached()
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    listener?.onFullScreenVideoCached(ad)
                    // Event reporting is attached before showing is scheduled, so the first show
                    // event is not missed.
                    ad?.setFullScreenVideoAdInteractionListener(
                        FullScreenVideoInteractionListener(listener, placementId, trackId, adRef)
                    )
                    // launchWhenResumed holds the show while the activity is not resumed, and
                    // lifecycleScope drops it if the activity is destroyed first.
                    activity.lifecycleScope.launchWhenResumed { MixedFullScreenVideoShower(adRef, activity)() }
                }
            })
    }

    /**
     * Loads a splash and a full-screen video at once and shows the one with the higher eCPM;
     * winPriceCallback gets the winner's price.
     */
    fun showMixedSplash(
        activity: FragmentActivity,
        placementId: String,
        splashPlacementId: String,
        winPriceCallback: ((Float) -> Unit)?,
        listener: SimpleATInterstitialAutoEventListener?,
    ) {
        val trackId = UUID.randomUUID().toString()
        GroMoreLib.globalCallBack?.adBegin(TopOnGlobalCallBack.AdType.INTERSTITIAL, placementId, trackId)
        // Each eCPM ref stays null while its load is pending and becomes a number when it ends; 0
        // stands for a failure or a missing price.
        val splashEcpm = Ref.ObjectRef<Float?>()
        val interEcpm = Ref.ObjectRef<Float?>()
        val splashAd = Ref.ObjectRef<CSJSplashAd?>()
        val videoAd = Ref.ObjectRef<TTFullScreenVideoAd?>()
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The splash is asked for at the full display size in pixels.
        val metrics = activity.resources.displayMetrics
        adNative.loadSplashAd(
            AdSlot.Builder().setCodeId(splashPlacementId).setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels).build(),
            object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    splashAd.element = ad
                    // The eCPM string is parsed to a float, so "12.5" becomes 12.5f. A missing or
                    // unparsable value becomes 0, the same as a failed load.
                    splashEcpm.element = ad?.mediationManager?.bestEcpm?.ecpm?.toFloatOrNull() ?: 0f
                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    // A failed splash load still sets a value, so its ref does not stay null.
                    splashEcpm.element = 0f
                }

                // Render results are ignored; only the load outcome is recorded for the
                // comparison.
                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {}

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {}
            }, 5000
        )
        // The video load starts on the same loader right away, without waiting for the splash
        // result.
        adNative.loadFullScreenVideoAd(AdSlot.Builder().setCodeId(placementId).build(),
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    // A failed video counts as eCPM 0.
                    interEcpm.element = 0f
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    videoAd.element = ad
                    // The video is stored and the listener is told, but no global adLoad is
                    // reported here, unlike in autoShow.
                    listener?.onFullScreenVideoAdLoad(ad)
                }

                override fun onFullScreenVideoCached() {}

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    // The video's price is recorded only once it is cached, so a video that is
                    // loaded but not yet cached still reads null.
                    interEcpm.element = ad?.mediationManager?.bestEcpm?.ecpm?.toFloatOrNull() ?: 0f
                }
            })
        // The router starts at once, while both loads may still be pending. It receives the refs
        // themselves rather than their current values, and lifecycleScope cancels it if the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            MixedSplashRouter(
                splashEcpm, interEcpm, splashAd, videoAd, winPriceCallback, listener,
                activity, placementId, trackId, splashPlacementId
            )()
        }
    }
}

/**
 * Passes a mixed splash's events to the interstitial listener and the global callback, and takes
 * the splash off the screen when it closes.
 */
internal class SplashAdListenerImpl(
    private val listener: SimpleATInterstitialAutoEventListener?,
    private val placementId: String,
    private val trackId: String,
    private val splashAd: Ref.ObjectRef<CSJSplashAd?>,
    private val container: FrameLayout,
) : CSJSplashAd.SplashAdListener {

    /**
     * Splash events are reported as AdType.SPLASH, with the placement and trackId this listener
     * was built with.
     */
    override fun onSplashAdShow(ad: CSJSplashAd?) {
        listener?.onAdShow()
        GroMoreLib.globalCallBack?.adShow(TopOnGlobalCallBack.AdType.SPLASH, placementId, trackId, ad?.mediationManager?.showEcpm)
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        // A splash click reaches the listener as onAdVideoBarClick, the listener's only click
        // event.
        listener?.onAdVideoBarClick()
        GroMoreLib.globalCallBack?.adClick(TopOnGlobalCallBack.AdType.SPLASH, placementId, trackId, ad?.mediationManager?.showEcpm)
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        // The splash view leaves the container before the close is reported.
        container.removeView(ad?.splashView)
        listener?.onAdClose()
        GroMoreLib.globalCallBack?.adClose(TopOnGlobalCallBack.AdType.SPLASH, placementId, trackId, ad?.mediationManager?.showEcpm)
        // Clearing the shared ref drops the closed splash, so later readers of the ref see no
        // splash.
        splashAd.element = null
    }
}

/**
 * Passes a full-screen video's events to the interstitial listener and the global callback.
 */
internal class FullScreenVideoInteractionListener(
    private val listener: SimpleATInterstitialAutoEventListener?,
    private val placementId: String,
    private val trackId: String,
    private val videoAd: Ref.ObjectRef<TTFullScreenVideoAd?>,
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * The getter reads the ref at each event, so it reports the showEcpm of the ad held at that
     * moment, or null when the ref is empty.
     */
    private val adInfo get() = videoAd.element?.mediationManager?.showEcpm

    override fun onAdShow() {
        listener?.onAdShow()
        GroMoreLib.globalCallBack?.adShow(TopOnGlobalCallBack.AdType.INTERSTITIAL, placementId, trackId, adInfo)
    }

    override fun onAdVideoBarClick() {
        listener?.onAdVideoBarClick()
        GroMoreLib.globalCallBack?.adClick(TopOnGlobalCallBack.AdType.INTERSTITIAL, placementId, trackId, adInfo)
    }

    override fun onAdClose() {
        listener?.onAdClose()
        GroMoreLib.globalCallBack?.adClose(TopOnGlobalCallBack.AdType.INTERSTITIAL, placementId, trackId, adInfo)
    }

    /**
     * Completion and skipping reach only the listener, not the global callback.
     */
    override fun onVideoComplete() {
        listener?.onVideoComplete()
    }

    override fun onSkippedVideo() {
        listener?.onSkippedVideo()
    }
}
