/*
 * Each instance belongs to one activity and holds at most one live feed ad. show creates a
 * trackId, loads one ad at the requested size, destroys the previously held ad, and hooks the
 * container up for click and show reports. It then renders the ad and puts its view in the
 * container. The activity's ON_DESTROY destroys whichever ad is held last.
 */
package com.welsalia.topon.module.nativee

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack.AdType.NATIVE
import java.util.UUID

/**
 * Loads one feed ad per show call, renders it into the container at the given size and reports
 * each stage to the listener and the global callback.
 */
class NativeAdHelper2(private val mActivity: FragmentActivity) {

    /**
     * One loader is created per helper and reused for every show call.
     */
    private val mAdNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity)

    private var mTTFeedAd: TTFeedAd? = null

    init {
        // Because the observer is added in init, it covers every ad this instance loads, not only
        // the first.
        mActivity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mTTFeedAd?.destroy()
        })
    }

    fun show(
        placementId: String,
        adContainer: FrameLayout,
        width: Int?,
        height: Int? = null,
        userData: String? = null,
        listener: SimpleATNativeNetworkListener? = null,
    ) {
        val trackId = UUID.randomUUID().toString()
        GroMoreLib.globalCallBack?.adBegin(NATIVE, placementId, trackId)
        // Sizes are turned from pixels into dp by dividing by density. For example, 1080 px at
        // density 3 gives 360. A null width falls back to the container's current width, and a
        // null height becomes 0.
        val density = mActivity.resources.displayMetrics.density
        val slot = AdSlot.Builder().setCodeId(placementId).setAdCount(1)
            .setExpressViewAcceptedSize((width ?: adContainer.width) / density, (height ?: 0) / density)
            .apply { userData?.let { setUserData(it) } }
            .build()
        mAdNativeLoader.loadFeedAd(slot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                listener?.onError(code, message)
                GroMoreLib.globalCallBack?.adError(NATIVE, placementId, trackId, message)
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                listener?.onFeedAdLoad(ads)
                // A null or empty list is reported to the global callback as an error, after the
                // listener has already received the list.
                val ad = ads?.firstOrNull() ?: run {
                    GroMoreLib.globalCallBack?.adError(NATIVE, placementId, trackId, "native ad is empty")
                    return
                }
                // The previous ad is destroyed before being replaced, so only one ad is live per
                // helper.
                mTTFeedAd?.destroy()
                mTTFeedAd = ad
                GroMoreLib.globalCallBack?.adLoad(NATIVE, placementId, trackId, ad.mediationManager?.bestEcpm)
                // A render listener is attached only when the caller passed a listener.
                listener?.let { ad.setExpressRenderListener(it) }
                // The container serves as both the registered view and the clickable view.
                ad.registerViewForInteraction(adContainer, adContainer, object : TTNativeAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, nativeAd: TTNativeAd?) {
                        GroMoreLib.globalCallBack?.adClick(NATIVE, placementId, trackId, ad.mediationManager?.showEcpm)
                    }

                    // Creative clicks are not reported.
                    override fun onAdCreativeClick(view: View?, nativeAd: TTNativeAd?) {}

                    override fun onAdShow(nativeAd: TTNativeAd?) {
                        GroMoreLib.globalCallBack?.adShow(NATIVE, placementId, trackId, ad.mediationManager?.showEcpm)
                    }
                })
                ad.render()
                // Earlier contents, such as a previous ad, are cleared before the new ad's view is
                // added.
                adContainer.removeAllViews()
                adContainer.addView(ad.adView)
            }
        })
    }
}
