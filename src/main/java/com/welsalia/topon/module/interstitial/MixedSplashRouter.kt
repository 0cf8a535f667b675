/*
 * Chooses between a CSJ splash ad and a full screen video once both prices are known, then reports
 * the winning price and shows the winner. The Ref holders are shared with whatever fills them, so
 * invoke polls them instead of receiving values. The price holders and the ad holders are read
 * separately. Errors go to the interstitial listener, and an unready video is also reported to the
 * global callback.
 */
package com.welsalia.topon.module.interstitial

import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

import timber.log.Timber

internal class MixedSplashRouter(
    private val splashEcpm: Ref.ObjectRef<Float?>,
    private val interEcpm: Ref.ObjectRef<Float?>,
    private val csjSplashAd: Ref.ObjectRef<CSJSplashAd?>,
    private val ttFullScreenVideoAd: Ref.ObjectRef<TTFullScreenVideoAd?>,
    private val winPriceCallback: ((Float) -> Unit)?,
    private val aTInterstitialAutoLoadListener: SimpleATInterstitialAutoEventListener?,
    private val activity: FragmentActivity,
    private val placementId: String,
    private val trackId: String,
    private val splashPlacementId: String
) {

    /**
     * Waits for both ecpm values, then shows the splash or the full screen video, whichever wins.
     */
    suspend operator fun invoke() {
        // Polls every 100 ms until both price holders are set, whatever the ad holders contain,
        // and has no other way out of the loop.
        do {
            delay(100L)
        } while (splashEcpm.element == null || interEcpm.element == null)

        Timber.d("showMixedSplash, splashEcpm: ${splashEcpm.element.toString()}, interEcpm: ${interEcpm.element.toString()}")

        // With neither ad loaded, the winning price is reported as 0 and an error is sent, even
        // though both prices are set.
        if (csjSplashAd.element == null && ttFullScreenVideoAd.element == null) {
            winPriceCallback?.invoke(0f)
            aTInterstitialAutoLoadListener?.onError(0, "splash ecpm == 0f && inter ecpm == 0f")
        } else if (splashEcpm.element!! > interEcpm.element!! || (csjSplashAd.element != null && ttFullScreenVideoAd.element == null)) {
            // The splash wins on a strictly higher price or when it is the only ad. For example,
            // 1200 against 800 reports 1.2. Equal prices with both ads go to the video.
            winPriceCallback?.invoke(splashEcpm.element!! / 1000)
            // Outside the RESUMED state the splash is neither shown nor reported as failed, though
            // its price was already reported.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.findViewById<FrameLayout>(android.R.id.content)?.let {
                    csjSplashAd.element?.setSplashAdListener(
                        SplashAdListenerImpl(
                            aTInterstitialAutoLoadListener,
                            splashPlacementId,
                            trackId,
                            csjSplashAd,
                            it
                        )
                    )
                    // The splash view is added directly onto the activity's content root.
                    it.addView(csjSplashAd.element?.splashView)
                }
            }
        } else {
            winPriceCallback?.invoke(interEcpm.element!! / 1000)
            // A missing ad or mediation manager counts as not ready.
            val isReady = ttFullScreenVideoAd.element?.mediationManager?.isReady ?: false
            if (!isReady) {
                aTInterstitialAutoLoadListener?.onError(0, "Not Ready")
                GroMoreLib.globalCallBack?.adError(
                    TopOnGlobalCallBack.AdType.INTERSTITIAL,
                    placementId,
                    trackId, "Not Ready"
                )
                // Returning here leaves no interaction listener set and nothing shown.
                return
            }

            // 设置广告会话监听回调
            ttFullScreenVideoAd.element?.setFullScreenVideoAdInteractionListener(
                FullScreenVideoInteractionListener(
                    aTInterstitialAutoLoadListener,
                    placementId,
                    trackId,
                    ttFullScreenVideoAd
                )
            )

            // Showing waits until the activity is resumed, and the ad is read from the holder at
            // that moment.
            activity.lifecycleScope.launchWhenResumed {
                MixedFullScreenVideoShower(
                    ttFullScreenVideoAd,
                    activity
                )()
            }
        }
    }
}
