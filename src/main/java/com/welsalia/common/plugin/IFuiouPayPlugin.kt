/*
 * Declares an Alipay payment plugin: init takes a store code and one of three environments, and
 * aliPay reports success, an order id and a message through its callback.
 */
package com.welsalia.common.plugin

import android.app.Activity
import com.welsalia.common.data.bean.FuiouPayOrderResp

interface IFuiouPayPlugin {
    enum class PayEnv {
        DEV, TEST, PROD
    }

    fun init(storeCode: String, payEnv: PayEnv)
    fun aliPay(
        activity: Activity,
        goodName: String,
        goodDetail: String,
        amount: Long,
        fuiouPayOrderResp: FuiouPayOrderResp,
        callback: (isSuccess: Boolean, orderId: String, firstCodeMsg: String) -> Unit
    )
}
