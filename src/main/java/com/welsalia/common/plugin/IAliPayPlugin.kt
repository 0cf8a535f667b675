package com.welsalia.common.plugin

import android.app.Activity

/**
 * Alipay, through Alipay's SDK.
 */
interface IAliPayPlugin {

    /**
     * Pays an order the backend prepared: orderInfo is its signed Alipay order string. The
     * callback gets Alipay's result status ("9000" is paid).
     */
    fun aliPay(activity: Activity, orderInfo: String, callback: (isSuccess: Boolean, resultStatus: String, memo: String?) -> Unit)

    /**
     * Opens Alipay's page for signing a recurring-payment agreement.
     */
    fun sign(activity: Activity, signUrl: String, callback: (isSuccess: Boolean) -> Unit)
}
