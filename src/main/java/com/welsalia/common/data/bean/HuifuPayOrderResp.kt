package com.welsalia.common.data.bean

data class HuifuPayOrderResp(
    val orderId: String? = null,
    val payInfo: String? = null,
)
