/*
 * Huifu order answer: a required orderId, every other field optional.
 */
package com.welsalia.common.data.bean

data class HuifuPayOrderResp(
    val orderId: String,
    val payInfo: String? = null,
    val transAmt: Float? = null,
    val originalId: String? = null,
    val path: String? = null,
)
