/*
 * Declares a WeChat payment plugin shaped like the Alipay one, except that init also takes a
 * WeChat app id.
 */
package com.welsalia.common.plugin

import android.app.Activity
import com.welsalia.common.data.bean.FuiouPayOrderResp

interface IFuiouWePayPlugin {
    enum class PayEnv {
        DEV, TEST, PROD
    }

    fun init(storeCode: String, wxAppId: String, payEnv: PayEnv)
    fun wechatPay(
        activity: Activity,
        goodName: String,
        goodDetail: String,
        amount: Long,
        fuiouPayOrderResp: FuiouPayOrderResp,
        callback: (isSuccess: Boolean, orderId: String, firstCodeMsg: String) -> Unit
    )
}
