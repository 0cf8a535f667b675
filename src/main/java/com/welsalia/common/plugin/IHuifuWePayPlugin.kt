package com.welsalia.common.plugin

import android.app.Activity

/**
 * Both pay methods need a mini program original id and page path. business defaults to "normal".
 * Because it sits before callback, a call with a trailing lambda keeps that default.
 * wechatPaySilent takes no Activity.
 */
interface IHuifuWePayPlugin {
    /**
     * SDK 初始化
     */
    fun init(wxAppId: String)

    /**
     * 微信支付
     *
     * @param activity 触发支付的 Activity
     * @param goodName 商品名称
     * @param amount 支付金额（元）
     * @param outTradeNo 商户订单号
     * @param miniAppOriginId 小程序原始 ID
     * @param miniAppPath 小程序页面路径
     * @param business 业务编码，默认 "normal"
     * @param callback 支付回调：(是否成功, 订单号, 状态码 firstCodeMsg)
     */
    fun wechatPay(
        activity: Activity,
        goodName: String,
        amount: Float,
        outTradeNo: String,
        miniAppOriginId: String,
        miniAppPath: String,
        business: String = "normal",
        callback: (isSuccess: Boolean, orderId: String, firstCodeMsg: String) -> Unit
    )

    /**
     * 不需要 Activity 的微信支付
     *
     * @param goodName 商品名称
     * @param amount 支付金额（元）
     * @param outTradeNo 商户订单号
     * @param miniAppOriginId 小程序原始 ID
     * @param miniAppPath 小程序页面路径
     * @param business 业务编码，默认 "normal"
     * @param callback 支付回调
     */
    fun wechatPaySilent(
        goodName: String,
        amount: Float,
        outTradeNo: String,
        miniAppOriginId: String,
        miniAppPath: String,
        business: String = "normal",
        callback: (isSuccess: Boolean, orderId: String, firstCodeMsg: String) -> Unit
    )
}
