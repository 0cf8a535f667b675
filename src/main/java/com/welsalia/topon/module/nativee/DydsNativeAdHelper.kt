/*
 * Loads one feed ad per show call into a caller-supplied FrameLayout and reports begin, load,
 * error, show and click events to GroMoreLib.globalCallBack under a UUID made fresh for that call.
 * A loaded ad with a view is bound to click, show and reward listeners and added to the container.
 * A load error or a missing ad view puts the SDK backup view there instead, if one exists. Only
 * the latest ad is held: the previous one is destroyed when replaced, and the current one when the
 * activity is destroyed.
 */
package com.welsalia.topon.module.nativee

import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack.AdType.NATIVE
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

class DydsNativeAdHelper(
    private val mActivity: FragmentActivity
) {
    private var mAdNativeLoader: TTAdNative? = null

    /**
     * Latest loaded ad, replaced on each non-empty load and read by pause, resume, release and
     * both eCPM getters.
     */
    private var mTTFeedAd: TTFeedAd? = null

    init {
        // The loader is made once per helper from the activity, and the observer ties ad cleanup
        // to that activity's ON_DESTROY.
        mAdNativeLoader = TTAdSdk.getAdManager().createAdNative(mActivity)
        mActivity.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> release()
                else -> {}
            }
        })
    }

    /**
     * eCPM of the ad as shown, read from whichever ad is current at call time; it is sent with
     * show and click events and is null when no ad is held.
     */
    private val adInfo get() = mTTFeedAd?.mediationManager?.showEcpm

    /**
     * Best eCPM from mediation, sent with the load event.
     */
    private val loadAdInfo get() = mTTFeedAd?.mediationManager?.bestEcpm

    fun show(
        placementId: String,
        adContainerView: FrameLayout,
        duration: Int? = null,
        gold: Int? = null,
        aTNativeNetworkListener: SimpleATNativeNetworkListener? = null,
        rewardCallback: (() -> Unit)? = null
    ) {
        // Pairs every event of this one show call in the global callback.
        val adUnionKey = UUID.randomUUID().toString()
        GroMoreLib.globalCallBack?.adBegin(NATIVE, placementId, adUnionKey)

        val userData = JSONArray()
        // Reward data is sent only when both duration and gold are given. For example, 30 and 5
        // give two name/value entries with values "30" and "5"; otherwise the user data is the
        // empty array "[]".
        if (duration != null && gold != null) {
            val map = JSONObject()
            map.put("name", "ec_reward_duration")
            map.put("value", duration.toString())
            userData.put(map)

            val goldMap = JSONObject()
            goldMap.put("name", "ec_reward_gold")
            goldMap.put("value", gold.toString())
            userData.put(goldMap)
        }

        //调用广告前清除容器所有view，避免重叠
        adContainerView.removeAllViews()
        val adSlot = AdSlot.Builder()
            .setCodeId(placementId) //广告位id
            .setAdCount(1) //请求广告数量
            .setUserData(userData.toString())

            .build()
        // Of the caller's listener only onError is invoked; success is handled here.
        mAdNativeLoader?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                Timber.e("onError, i: $code, s: $message")
                TTAdSdk.getEcMallBackUpView()?.let {
                    adContainerView.addView(it)
                }
                aTNativeNetworkListener?.onError(code, message)
                GroMoreLib.globalCallBack?.adError(NATIVE, placementId, adUnionKey, message)
            }

            override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
                Timber.d("onFeedAdLoad, list: $list")
                // Only the first ad is used, matching the single-ad request.
                if (list.isNullOrEmpty().not()) {
                    // An ad of an earlier show is destroyed before this one takes its place.
                    mTTFeedAd?.destroy()
                    mTTFeedAd = list?.get(0)
                    val adView = mTTFeedAd?.adView
                    if (adView != null) {
                        mTTFeedAd?.let { bindAdListener(placementId, adUnionKey, adContainerView, it, rewardCallback) }
                        adContainerView.addView(adView)
                    } else {
                        TTAdSdk.getEcMallBackUpView()?.let {
                            adContainerView.addView(it)
                        }
                    }
                    // The load event is reported even when the backup view was added instead of
                    // the ad.
                    GroMoreLib.globalCallBack?.adLoad(NATIVE, placementId, adUnionKey, loadAdInfo)
                } else {
                    // An empty result adds no backup view and does not reach the caller's
                    // listener.
                    GroMoreLib.globalCallBack?.adError(NATIVE, placementId, adUnionKey, "native ad is empty")
                }
            }
        })
    }

    private fun bindAdListener(
        placementId: String,
        adUnionKey: String,
        adContainerView: FrameLayout,
        ad: TTFeedAd,
        rewardCallback: (() -> Unit)? = null
    ) {
        // The reward callback runs each time the SDK delivers the matching event code, so it may
        // run more than once.
        ad.setAdInteractionListener { code, map ->
            Timber.d("bindAdListener, code: $code, map: $map")
            // 事件码为 2 时回调奖励
            if (code == 2 && rewardCallback != null) {
                rewardCallback.invoke()
            }
        }
        // The container serves both as the ad's container and as its clickable view.
        ad.registerViewForInteraction(adContainerView, adContainerView, object : TTNativeAd.AdInteractionListener {
            override fun onAdClicked(p0: View?, p1: TTNativeAd?) {
                Timber.d("onAdClicked, p0: $p0, p1: $p1")
                GroMoreLib.globalCallBack?.adClick(NATIVE, placementId, adUnionKey, adInfo)
            }

            override fun onAdCreativeClick(p0: View?, p1: TTNativeAd?) {
                Timber.d("onAdCreativeClick, p0: $p0, p1: $p1")
            }

            override fun onAdShow(p0: TTNativeAd?) {
                Timber.d("onAdShow, p0: $p0")
                GroMoreLib.globalCallBack?.adShow(NATIVE, placementId, adUnionKey, adInfo)
            }
        })
    }

    fun pause() {
        // Only visibility changes; nothing happens when no ad or ad view exists.
        mTTFeedAd?.adView?.visibility = View.GONE
    }

    fun resume() {
        mTTFeedAd?.adView?.visibility = View.VISIBLE
    }

    private fun release() {
        // The reference is kept after destroy; this runs only from the ON_DESTROY observer.
        mTTFeedAd?.destroy()
    }
}
