package com.welsalia.common.data.bean

/**
 * An order for a good, by the buyer's packet id, at a price in yuan.
 */
data class PayOrderReq(
    val channel: String,
    val couponId: Long? = null,
    val goodId: Long,
    val uversalId: Long?,
    val price: Double,
    val reducedSwitch: Boolean? = null,
    val payType: String? = null,
    val extra: Map<String, Any>? = null,
)
