/*
 * Shows a banner ad in a container the caller supplies, and follows the activity lifecycle. show
 * stores the container and listener, then autoShow looks up the banner ad unit for the switch key.
 * If the switch is off, autoShow hides the container; otherwise it makes the container visible and
 * loads the ad. The helper observes the activity, so autoShow runs again on each onStart and
 * re-checks the switch when the user returns. The ad itself is requested at most once per
 * instance, guarded by mIsLoad.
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
import com.welsalia.topon.module.banner.BannerAdHelper2
import com.welsalia.topon.module.banner.SimpleATBannerListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class AhzyBannerAdHelper(
    private val mActivity: FragmentActivity,
    private val mAdSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL //嵌套广告需要写一个总开关放在第一个位置，例如 ad_all
) : DefaultLifecycleObserver {

    private val mBannerAdHelper: BannerAdHelper2 by lazy { BannerAdHelper2(mActivity) }

    private var mBannerContainerView: FrameLayout? = null
    private var mIsLoad: Boolean = false
    private var mBannerListener: ((isLoaded: Boolean) -> Unit)? = null

    private var mAdPlacementId: String? = null

    /**
     * Registering here means onStart can fire before show; autoShow then returns early because no
     * container is set. A switch key for which isFirstCharDigit is true is rejected with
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
     * @param atBannerView FrameLayout 需要显示的view
     * @param bannerAdListener ((isLoaded: Boolean) -> Unit)? 广告加载状态回调
     */
    fun show(
        atBannerView: FrameLayout,
        bannerAdListener: ((isLoaded: Boolean) -> Unit)? = null
    ) {
        mBannerContainerView = atBannerView
        mBannerListener = bannerAdListener

        autoShow()
    }

    private fun autoShow() {
        if (mBannerContainerView == null) return

        val adUnitInfo = AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.BANNER, mAdSwitcher)
        // The id is looked up again on every pass, so a later onStart picks up the current ad unit
        // for this switch.
        mAdPlacementId = adUnitInfo?.thirdAdUnitId

        // A null switch skips the check and always goes to show; otherwise adIsShow decides
        // between hiding and showing.
        if (mAdSwitcher != null && !AdOptionUtil.adIsShow(mAdSwitcher)) {
            hide()
        } else {
            show()
        }
    }

    private fun show() {
        val bannerContainerView = mBannerContainerView ?: return
        // Without an ad unit id, the method returns before touching visibility, so the container
        // keeps whatever visibility it had.
        if (mAdPlacementId == null) return
        bannerContainerView.visibility = View.VISIBLE
        if (!mIsLoad) {
            mBannerAdHelper.show(
                bannerContainerView,
                mAdPlacementId!!,
                null,
                null,
                object : SimpleATBannerListener() {
                    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                        super.onNativeExpressAdLoad(ads)

                        // The listener is read when the callback fires, so the one from the latest
                        // show call receives the result.
                        mBannerListener?.invoke(true)
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        mBannerListener?.invoke(false)
                    }
                })
            // The flag is set as soon as the request is made, not on success, so an error is not
            // followed by another request from this instance.
            mIsLoad = true
        }
    }

    private fun hide() {
        val bannerContainerView = mBannerContainerView ?: return
        bannerContainerView.visibility = View.GONE
    }
}
