/*
 * Order status by order id; status is false unless set.
 */
package com.welsalia.common.data.bean

data class OrderStatusWithOutTokenResp(
    val orderId: String? = null,
    val status: Boolean = false,
)
