package com.welsalia.topon.module.splash

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.welsalia.common.R

/**
 * A splash page: its layout holds a splashAdContainer, and showSplashAd loads the splash ad of
 * getPlacementId() into it. The ad's show reaches onSplashShow; its close, or any failure, reaches
 * onSplashClosed.
 */
abstract class GroMoreSplashAdActivity : AppCompatActivity() {

    /** How long the ad may take to load, in milliseconds. */
    protected open val timeout: Int = 5000

    /** Whether the next splash ad is loaded ahead once this one closes. */
    protected open val isNeedLoadNext: Boolean = false

    abstract fun getLayoutId(): Int

    abstract fun getPlacementId(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        showSplashAd()
    }

    open fun showSplashAd() {
        val placementId = getPlacementId()
        SplashAdHelper(this, placementId, timeout, object : SimpleATSplashAdListener() {
            override fun onSplashLoadFail(error: CSJAdError?) = onSplashClosed()

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) = onSplashClosed()

            override fun onSplashAdShow(ad: CSJSplashAd?) = onSplashShow(ad)

            override fun onSplashAdClose(ad: CSJSplashAd?, closeCode: Int) {
                if (isNeedLoadNext) SplashAdHelper.preLoad(this@GroMoreSplashAdActivity, placementId)
                onSplashClosed()
            }
        }).show(findViewById<ViewGroup>(R.id.splashAdContainer))
    }

    open fun onSplashShow(csjSplashAd: CSJSplashAd?) {}

    abstract fun onSplashClosed()
}
