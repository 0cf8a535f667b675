package com.welsalia.topon

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * Told of every ad's life, for tracking and revenue: begin (a request starts), load, show, click,
 * close and error, each with the placement and the id of that one request.
 */
interface TopOnGlobalCallBack {

    enum class AdType { SPLASH, INTERSTITIAL, REWARD, BANNER, NATIVE }

    fun adBegin(adType: AdType, placementId: String, trackId: String)

    fun adLoad(adType: AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?)

    fun adShow(adType: AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?)

    fun adClick(adType: AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?)

    fun adClose(adType: AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?)

    fun adError(adType: AdType, placementId: String, trackId: String, msg: String?)
}
