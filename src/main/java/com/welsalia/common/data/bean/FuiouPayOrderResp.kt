/*
 * Order id and payment info of a Fuiou order, both optional.
 */
package com.welsalia.common.data.bean

data class FuiouPayOrderResp(
    val orderId: String? = null,
    val payInfo: String? = null,
)
