/*
 * Stand-in for the Alipay plugin (on Alipay's SDK), which no registry serves: a payment or an
 * agreement is never made, the user leaves it.
 */
package com.welsalia.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.welsalia.common.plugin.IAliPayPlugin

class AliPayPlugin : IAliPayPlugin {

    /** Alipay's status of a payment the user left. */
    private val statusUserCancel = "6001"

    private val main = Handler(Looper.getMainLooper())

    override fun aliPay(activity: Activity, orderInfo: String, callback: (Boolean, String, String?) -> Unit) {
        main.post { callback(false, statusUserCancel, "用户中途取消") }
    }

    override fun sign(activity: Activity, signUrl: String, callback: (Boolean) -> Unit) {
        main.post { callback(false) }
    }
}
