/*
 * One ad income report: platform, ad type, placement and request ids and amount, with device,
 * version code and channel.
 */
package com.welsalia.common.data.bean

data class StoreAdvertisingAdIncome(
    val crepe: String,
    val devicesId: String,
    val versionCode: Int,
    val adPlatform: String,
    val incomeAmount: Double,
    val umengChannel: String,
    val adType: String,
    val requestId: String,
    val placementId: String,
)
