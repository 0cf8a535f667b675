package com.welsalia.common.plugin

import android.app.Activity

/**
 * aliPay suspends. queryOrderState is a separate suspend check of the order state, apart from the
 * result callback.
 */
interface IHuifuAliPayPlugin {
    /**
     * 支付宝支付
     * @param activity 触发支付的 Activity
     * @param goodName 商品名称
     * @param amount 支付金额（元）
     * @param outTradeNo 商户订单号
     * @param queryOrderState 查询订单状态
     * @param callback 支付回调：(是否成功, 订单号, 状态码)
     */
    suspend fun aliPay(
        activity: Activity,
        goodName: String,
        amount: Float,
        outTradeNo: String,
        queryOrderState: suspend () -> Boolean,
        callback: (isSuccess: Boolean, orderId: String, firstCodeMsg: String) -> Unit,
    )
}
