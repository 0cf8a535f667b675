/*
 * Gives empty default bodies for every full-screen video load callback and every playback
 * interaction callback. A subclass can therefore serve as both listener kinds and override only
 * the events it needs. Both caching overloads do nothing here.
 */
package com.welsalia.topon.module.interstitial

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

open class SimpleATInterstitialAutoEventListener : TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    // 加载接口
    override fun onFullScreenVideoAdLoad(p0: TTFullScreenVideoAd?) {
    }

    override fun onFullScreenVideoCached() {
    }

    override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {
    }

    override fun onError(p0: Int, p1: String?) {
    }

    // 展示回调
    override fun onAdShow() {
    }

    override fun onAdVideoBarClick() {
    }

    override fun onAdClose() {
    }

    override fun onVideoComplete() {
    }

    override fun onSkippedVideo() {
    }
}
