/*
 * Wraps the common ad helpers. Rewarded and interstitial ads run the given action once they
 * succeed, and native ads are placed into a caller's container.
 */
package com.belnevel.yuail.util

import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.welsalia.common.topon.AhzyInterstitialAdHelper
import com.welsalia.common.topon.AhzyNativeAdHelper
import com.welsalia.common.topon.AhzyRewardAdHelper

/**
 * 显示广告
 */
object AdUtil {

    /**
     * 显示激励广告
     */
    fun showRewardAd(fragmentActivity: FragmentActivity, action: () -> Unit) {
        // The action runs only when the reward is reported as earned. An ad that closes without a
        // reward drops the action.
        AhzyRewardAdHelper.show2(fragmentActivity, successAction = { _, isReward ->
            if (isReward) {
                action.invoke()
            }
        })
    }

    /**
     * 显示插屏广告
     */
    fun showInterstitialAd(fragmentActivity: FragmentActivity, action: () -> Unit) {
        // Here any success callback runs the action, since there is no reward check.
        AhzyInterstitialAdHelper.show2(fragmentActivity, successAction = {
            action.invoke()
        })
    }

    fun showNativeAd(fragmentActivity: FragmentActivity, atNativeAdView: FrameLayout) {
        AhzyNativeAdHelper(fragmentActivity).showWithATNativeAdView(atNativeAdView)
    }

}
