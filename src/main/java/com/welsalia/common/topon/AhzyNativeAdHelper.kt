/*
 * Shows a native feed ad in a container the caller supplies, with optional width and height, and
 * follows the activity lifecycle. showWithATNativeAdView stores the container, size and load
 * listener, then autoShow looks up the native ad unit for the switch key. If the switch is off,
 * the container is hidden; otherwise it is made visible and the ad is requested once, guarded by
 * mIsLoad. Each onStart re-runs autoShow, so returning to the activity re-checks the switch and
 * can hide or reveal an already loaded ad.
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
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.welsalia.topon.module.nativee.SimpleATNativeNetworkListener
import com.bytedance.sdk.openadsdk.TTFeedAd

class AhzyNativeAdHelper(
    private val mActivity: FragmentActivity,
    private val mAdSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL //嵌套广告需要写一个总开关放在第一个位置，例如 ad_all
) : DefaultLifecycleObserver {

    private val mNativeAdHelper: NativeAdHelper2 by lazy { NativeAdHelper2(mActivity) }

    private var mAtNativeAdView: FrameLayout? = null
    private var mNativeAdListener: ((isLoaded: Boolean) -> Unit)? = null
    private var mIsLoad: Boolean = false

    private var mAdPlacementId: String? = null

    /**
     * Width and height are passed to the first load only; later calls store new values, but they
     * are never sent.
     */
    private var mWidth: Int? = null
    private var mHeight: Int? = null

    /**
     * onStart can reach autoShow before any container is given; it returns early then. A switch
     * key for which isFirstCharDigit is true throws IllegalArgumentException.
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
     * @param atNativeAdView FrameLayout 需要显示的view
     * @param nativeAdListener ((isLoaded: Boolean) -> Unit)? 广告加载状态回调
     */
    fun showWithATNativeAdView(
        atNativeAdView: FrameLayout,
        width: Int? = null,
        height: Int? = null,
        nativeAdListener: ((isLoaded: Boolean) -> Unit)? = null
    ) {
        mAtNativeAdView = atNativeAdView
        mNativeAdListener = nativeAdListener
        mWidth = width
        mHeight = height

        autoShow()
    }

    private fun autoShow() {
        if (mAtNativeAdView == null) return

        val adUnitInfo = AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.NATIVE, mAdSwitcher)
        mAdPlacementId = adUnitInfo?.thirdAdUnitId

        // A null switch skips the check and always shows; otherwise adIsShow decides.
        if (mAdSwitcher != null && !AdOptionUtil.adIsShow(mAdSwitcher)) {
            hide()
        } else {
            show()
        }
    }

    private fun show() {
        val atNativeAdView = mAtNativeAdView ?: return
        // Missing ad unit id means no visibility change and no request.
        if (mAdPlacementId == null) return
        atNativeAdView.visibility = View.VISIBLE
        if (!mIsLoad) {
            mNativeAdHelper.show(
                mAdPlacementId!!,
                atNativeAdView,
                mWidth,
                mHeight,
                null,
                object : SimpleATNativeNetworkListener() {
                    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                        super.onFeedAdLoad(ads)

                        // Reports true whenever this callback fires, even if ads is null or empty;
                        // the listener is read at that moment, so the latest one set by
                        // showWithATNativeAdView is used.
                        mNativeAdListener?.invoke(true)
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        mNativeAdListener?.invoke(false)
                    }
                })
            // Set on request rather than on success, so an error is not followed by another
            // request from this instance.
            mIsLoad = true
        }
    }

    private fun hide() {
        val atNativeAdView = mAtNativeAdView ?: return
        atNativeAdView.visibility = View.GONE
    }
}
