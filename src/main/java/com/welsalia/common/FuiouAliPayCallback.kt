/*
 * Handles the outcome of an Alipay payment on a Fuiou order. For the two codes checked first, it
 * waits 500 ms on the main scope, asks AhzyApi for the order status, and only if that returns true
 * records the amount with the store-advertising and gravity-engine pay calls, refreshes user info
 * and reports success. Every other code is logged as a fail statistic and given to callback as an
 * integer with the message.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class FuiouAliPayCallback(
    private val callback: (success: Boolean, code: Int?, msg: String?) -> Unit,
    private val ahzyApi: AhzyApi,
    private val fuiouPayOrder: FuiouPayOrderResp,
    private val price: Double,
    private val goodId: Long,
    private val app: Application,
) : (Boolean, String?, String) -> Unit {
    override fun invoke(success: Boolean, message: String?, code: String) {
        // These result codes are not final; the order status is confirmed with the server
        if (code == "8000" || code == "3") {
            MainScope().launch {
                delay(500)
                try {
                    if (!ahzyApi.queryFuiouOrderStatus(fuiouPayOrder.orderId!!)) {
                        // A false status result stops here with the unknown-error code and no
                        // message, so no payment is recorded.
                        callback(false, AhzyLib.ERROR_CODE_UNKNOWN, null)
                        return@launch
                    }
                    // The price becomes whole cents by rounding: 0.29 * 100 is 28.999999999999996,
                    // which gives 29.
                    val payAmount = (price * 100).roundToInt()
                    AhzyLib.storeAdvertisingUserPayUpload(payAmount)
                    AhzyLib.gravityEngineUserPay(
                        payAmount,
                        fuiouPayOrder.orderId,
                        goodId.toString(),
                        "支付宝",
                    )
                    AhzyLib.queryUserInfo(app)
                    callback(true, null, null)
                } catch (e: Throwable) {
                    // Any exception from the status query or the reporting calls becomes a failure
                    // carrying its message.
                    callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
                }
            }
        } else {
            AhzyLib.addFailStatistics(
                AhzyCommonConstants.STATISTICS_ACTION_FUIOU_ALIPAY,
                Throwable(message),
            )
            callback(false, code.toInt(), message)
        }
    }
}
