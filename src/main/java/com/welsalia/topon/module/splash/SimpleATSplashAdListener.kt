/*
 * Gives both the splash load listener and the splash display listener empty bodies, so a subclass
 * overrides only what it needs. SplashAdHelper forwards all seven of these events to it. The class
 * is abstract with no abstract members, so callers pass a subclass or an anonymous object.
 */
package com.welsalia.topon.module.splash

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

/**
 * 具体回调可在多个页面实现
 */
abstract class SimpleATSplashAdListener : TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}
    override fun onSplashLoadFail(error: CSJAdError?) {}
    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {}
    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {}
    override fun onSplashAdShow(ad: CSJSplashAd?) {}
    override fun onSplashAdClick(ad: CSJSplashAd?) {}
    override fun onSplashAdClose(ad: CSJSplashAd?, closeCode: Int) {}
}
