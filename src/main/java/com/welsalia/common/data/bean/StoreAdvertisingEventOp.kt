package com.welsalia.common.data.bean

/**
 * An attribution event and the condition that sends it: eventType compared by operator to
 * opValue (and opValueTwo, joined by logic).
 */
data class StoreAdvertisingEventOp(
    val eventType: String,
    val operator: String,
    val opValue: Int,
    val opValueTwo: Int? = null,
    val logic: String? = null,
    val cvType: String? = null,
    val bdAdsLaunch: Boolean = false,
)
