/*
 * Shows a native ad with custom reward settings in a container the caller supplies, and follows
 * the activity lifecycle. show stores the container, reward callback, duration and gold, then
 * autoShow looks up the native ad unit for the switch key and either hides the container or shows
 * it. Each onStart re-runs autoShow, so the switch is re-checked on return. The ad is requested
 * once, guarded by mIsLoad.
 */
package com.welsalia.common.topon

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.common.common.AhzyAdUnitHelper
import com.welsalia.common.data.constants.AhzyAdConstants
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.nativee.DydsNativeAdHelper

class AhzyDydsNativeAdHelper(
    private val mActivity: FragmentActivity,
    private val mAdSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL //嵌套广告需要写一个总开关放在第一个位置，例如 ad_all
) : DefaultLifecycleObserver {

    private val mNativeAdHelper: DydsNativeAdHelper by lazy { DydsNativeAdHelper(mActivity) }

    private var mAtNativeAdView: FrameLayout? = null
    private var mIsLoad: Boolean = false
    private var mRewardListener: (() -> Unit)? = null

    private var mAdPlacementId: String? = null

    private var mDuration: Int? = null  // 自定义奖励 视频时长
    private var mGold: Int? = null  // 自定义奖励 金币数量

    /**
     * Observing from construction lets onStart call autoShow early; it does nothing until show
     * supplies a container. A switch key that isFirstCharDigit accepts throws
     * IllegalArgumentException.
     */
    init {
        mActivity.lifecycle.addObserver(this)

        //如果是数字开头，那么抛异常
        if (mAdSwitcher != null && AhzyInterstitialAdHelper.isFirstCharDigit(mAdSwitcher)) throw IllegalArgumentException("mAdSwitcher start with number")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        autoShow()
    }

    /**
     * 用于appear
     * @param atNativeAdView FrameLayout 展示广告内容的view
     * @param duration 自定义奖励 视频时长
     * @param gold 自定义奖励 金币数量
     * @param rewardCallback 奖励回调
     */
    fun show(
        atNativeAdView: FrameLayout,
        duration: Int? = null,
        gold: Int? = null,
        rewardCallback: (() -> Unit)? = null
    ) {
        mAtNativeAdView = atNativeAdView
        mRewardListener = rewardCallback
        mDuration = duration
        mGold = gold

        autoShow()
    }

    private fun autoShow() {
        if (mAtNativeAdView == null) return

        val adUnitInfo = AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.NATIVE, mAdSwitcher)
        mAdPlacementId = adUnitInfo?.thirdAdUnitId

        // A null switch always leads to show; otherwise adIsShow picks hide or show.
        if (mAdSwitcher != null && !AdOptionUtil.adIsShow(mAdSwitcher)) {
            hide()
        } else {
            show()
        }
    }

    private fun show() {
        val atNativeAdView = mAtNativeAdView ?: return
        // With no ad unit id the container's visibility is left unchanged and nothing loads.
        if (mAdPlacementId == null) return
        atNativeAdView.visibility = View.VISIBLE
        if (!mIsLoad) {
            // Duration, gold and the reward callback are handed over as they are at the first
            // load; values from a later show call do not reach the ad already requested.
            mNativeAdHelper.show(
                mAdPlacementId!!,
                atNativeAdView,
                mDuration,
                mGold,
                null,
                mRewardListener
            )
            // Set right after the request, so later onStart passes only toggle visibility.
            mIsLoad = true
        }
    }

    private fun hide() {
        val atNativeAdView = mAtNativeAdView ?: return
        atNativeAdView.visibility = View.GONE
    }
}
