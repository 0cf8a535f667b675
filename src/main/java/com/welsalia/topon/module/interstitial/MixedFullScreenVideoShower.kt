/*
 * Shows the full screen video held in the shared holder on the given activity, reading it at call
 * time, so an empty holder does nothing.
 */
package com.welsalia.topon.module.interstitial

import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

import kotlin.jvm.internal.Ref

internal class MixedFullScreenVideoShower(
    private val ttFullScreenVideoAd: Ref.ObjectRef<TTFullScreenVideoAd?>,
    private val activity: FragmentActivity
) {

    operator fun invoke() {
        ttFullScreenVideoAd.element?.showFullScreenVideoAd(activity)
    }
}
