/*
 * Gives empty default bodies for the feed load and express render callbacks, so a subclass
 * overrides only the events it needs. DydsNativeAdHelper.show calls only its onError.
 */
package com.welsalia.topon.module.nativee

import android.view.View

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

open class SimpleATNativeNetworkListener : TTAdNative.FeedAdListener, MediationExpressRenderListener {

    override fun onFeedAdLoad(p0: MutableList<TTFeedAd>?) {
    }

    override fun onError(p0: Int, p1: String?) {
    }

    override fun onAdClick() {
    }

    override fun onAdShow() {
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
    }
}
