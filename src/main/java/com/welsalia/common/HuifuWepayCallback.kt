/*
 * Turns the result code of a Huifu WeChat payment into one call of the (success, error code,
 * message) callback. Codes 8000 and 3 both wait 500 ms and then query the server for the order
 * status. Only a confirmed order is reported as paid, after the payment is uploaded for
 * advertising and analytics and the user info is refreshed. Other codes are recorded as failures.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.HuifuPayOrderResp
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class HuifuWepayCallback(
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val ahzyApi: AhzyApi,
    private val huifuPayOrder: HuifuPayOrderResp,
    private val payPrice: Float,
    private val goodId: Long,
    private val app: Application
) : (Boolean, String?, String) -> Unit {
    override fun invoke(status: Boolean, payMsg: String?, resultCode: String) {
        when (resultCode) {
            "8000", "3" -> {
                MainScope().launch {
                    delay(500L)
                    runCatching {
                        val status = ahzyApi.queryHuifuOrderStatus(huifuPayOrder.orderId)
                        // Code 8000 is not trusted on its own here, so the server status decides,
                        // and null or false reports ERROR_CODE_UNKNOWN.
                        if (true == status) {
                            // Converts the price to hundredths with rounding rather than
                            // truncation, so a float product such as 1289.9999 becomes 1290.
                            val payAmount = (payPrice * 100).roundToInt()
                            AhzyLib.storeAdvertisingUserPayUpload(payAmount)
                            AhzyLib.gravityEngineUserPay(
                                payAmount,
                                huifuPayOrder.orderId,
                                "$goodId",
                                "微信"
                            )
                            AhzyLib.queryUserInfo(app)
                            // Success is reported only after the upload, analytics and user-info
                            // calls return without throwing; if any of them throws, onFailure
                            // reports ERROR_CODE_UNKNOWN even though the order was confirmed.
                            callback.invoke(true, null, null)
                        } else {
                            callback.invoke(false, AhzyLib.ERROR_CODE_UNKNOWN, null)
                        }
                    }.onFailure { e ->
                        callback.invoke(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
                    }
                }
            }

            else -> {
                AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUIFU_WEPAY, Throwable(payMsg))
                // toInt throws NumberFormatException when resultCode is not a decimal integer.
                callback.invoke(false, resultCode.toInt(), payMsg)
            }
        }
    }
}
