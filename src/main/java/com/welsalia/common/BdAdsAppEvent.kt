package com.welsalia.common

/**
 * An event for the ad platform's conversion tracking, with its value.
 */
data class BdAdsAppEvent(val eventName: String, val value: Double?)

internal fun bdAdsAppSubmitEvent(event: BdAdsAppEvent) {
    AhzyLib.getStoreAdvertisingPlugin()?.bdAdsAppSubmitEvent(event.eventName, event.value)
}
