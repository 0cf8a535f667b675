/*
 * Gives every callback of the reward-video load listener and the reward-ad interaction listener an
 * empty body, so one object can serve as both. A subclass overrides only the events it needs, and
 * because the class is open it can also be used as it is, as a listener that does nothing.
 */
package com.welsalia.topon.module.reward

import android.os.Bundle

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * 具体回调可在多个页面实现
 */
open class SimpleATRewardVideoAutoEventListener : TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    override fun onError(code: Int, message: String?) {}
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

    /**
     * Both cached overloads are implemented because the interface declares both; this no-argument
     * one is marked deprecated.
     */
    @Deprecated("Deprecated")
    override fun onRewardVideoCached() {}
    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}

    override fun onAdShow() {}
    override fun onAdVideoBarClick() {}
    override fun onAdClose() {}
    override fun onVideoComplete() {}
    override fun onVideoError() {}
    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extra: Bundle?) {}

    @Deprecated("Deprecated")
    override fun onRewardVerify(
        verified: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        code: Int,
        msg: String?
    ) {
    }

    override fun onSkippedVideo() {}
}
