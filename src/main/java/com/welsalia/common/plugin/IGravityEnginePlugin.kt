/*
 * Declares the app's calls into the engine; the enums fix the values an ad report can carry.
 */
package com.welsalia.common.plugin

import org.json.JSONObject

/**
 * The gravity engine: user registration, login and ad events for attribution.
 */
interface IGravityEnginePlugin {

    enum class AdPlatform { Csj, Gdt, Ks, Baidu, Mint, Other }

    enum class AdType { Splash, Interstitial, Reward, Banner, Native }

    enum class AdEvent { Show, Click }

    /**
     * Typed as Any?, so callers have to cast the result.
     */
    fun getGravityEngineSDKInstance(): Any?

    fun getGravityChannel(): String?

    suspend fun getGravityUserInfo(): JSONObject?

    fun userRegistered(): Boolean

    fun register()

    fun login()

    fun logout()

    fun pay(payAmount: Int, orderId: String, payReason: String, payMethod: String)

    fun flush()

    /**
     * ecpm, duration and isPlayOver may be null when an event has no such value.
     */
    fun gravityEngineTrackAd(
        adUnionType: String,
        adPlacementId: String,
        adSourceId: String,
        adnType: AdPlatform,
        adType: AdType,
        adEvent: AdEvent,
        ecpm: Float?,
        duration: Int?,
        isPlayOver: Boolean?
    )
}
