/*
 * Gives empty bodies for both SDK banner listener interfaces, so a caller overrides only the
 * callbacks it needs. BannerAdHelper2 forwards errors, clicks, shows and render results to it.
 */
package com.welsalia.topon.module.banner

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

open class SimpleATBannerListener : TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, i: Int) {}

    override fun onAdShow(view: View?, i: Int) {

    }

    override fun onRenderFail(view: View?, s: String?, i: Int) {

    }

    override fun onRenderSuccess(view: View?, v: Float, v1: Float) {

    }

    override fun onError(i: Int, s: String?) {

    }

    /**
     * BannerAdHelper2 never calls this one.
     */
    override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {

    }

}
