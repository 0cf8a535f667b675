/*
 * Loads one reward video per autoShow call through TTAdSdk under a fresh trackId, reporting the
 * begin at once. Load results and errors go to the listener first, then to the global callback.
 * When the video is cached with an ad, an interaction listener forwards every play event to the
 * listener and also sends show, click and close to the global callback. The video is then shown
 * once the activity is resumed.
 */
package com.welsalia.topon.module.reward

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import java.util.UUID

/**
 * Reward videos: loaded and shown as soon as the page is resumed; the listener gets the load and
 * play events, the global callback the tracking ones.
 */
object RewardAdHelper2 {

    fun autoShow(activity: FragmentActivity, placementId: String, listener: SimpleATRewardVideoAutoEventListener? = null) {
        // The trackId links every report of this single request.
        val trackId = UUID.randomUUID().toString()
        val type = TopOnGlobalCallBack.AdType.REWARD
        GroMoreLib.globalCallBack?.adBegin(type, placementId, trackId)
        // A new loader is created for each call.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
            AdSlot.Builder().setCodeId(placementId).build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    listener?.onError(code, message)
                    // An error ends the request with no retry.
                    GroMoreLib.globalCallBack?.adError(type, placementId, trackId, message)
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    listener?.onRewardVideoAdLoad(ad)
                    // Load reports use bestEcpm, while show, click and close use showEcpm.
                    GroMoreLib.globalCallBack?.adLoad(type, placementId, trackId, ad?.mediationManager?.bestEcpm)
                }

                override fun onRewardVideoCached() {
                    // This overload without the ad is only forwarded; the overload that receives
                    // the ad drives showing.
                    listener?.onRewardVideoCached()
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    listener?.onRewardVideoCached(ad)
                    // With a null ad the listener is still told, but nothing is shown and no
                    // further events follow.
                    ad ?: return
                    // The lambda reads showEcpm at each event rather than once at caching time.
                    val adInfo = { ad.mediationManager?.showEcpm }
                    ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            listener?.onAdShow()
                            GroMoreLib.globalCallBack?.adShow(type, placementId, trackId, adInfo())
                        }

                        override fun onAdVideoBarClick() {
                            listener?.onAdVideoBarClick()
                            GroMoreLib.globalCallBack?.adClick(type, placementId, trackId, adInfo())
                        }

                        override fun onAdClose() {
                            listener?.onAdClose()
                            GroMoreLib.globalCallBack?.adClose(type, placementId, trackId, adInfo())
                        }

                        override fun onVideoComplete() {
                            // Completion, video errors, rewards and skips reach only the listener.
                            listener?.onVideoComplete()
                        }

                        override fun onVideoError() {
                            listener?.onVideoError()
                        }

                        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extra: Bundle?) {
                            // Reward details are passed on unchanged, and the listener decides
                            // what isRewardValid means for the app.
                            listener?.onRewardArrived(isRewardValid, rewardType, extra)
                        }

                        override fun onRewardVerify(verify: Boolean, amount: Int, name: String?, code: Int, msg: String?) {
                            listener?.onRewardVerify(verify, amount, name, code, msg)
                        }

                        override fun onSkippedVideo() {
                            listener?.onSkippedVideo()
                        }
                    })
                    // launchWhenResumed delays the show until the activity is resumed; if it is
                    // destroyed first, the video is never shown.
                    activity.lifecycleScope.launchWhenResumed { ad.showRewardVideoAd(activity) }
                }
            })
    }
}
