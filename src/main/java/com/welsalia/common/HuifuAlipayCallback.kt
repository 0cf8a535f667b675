/*
 * Turns the result code of a Huifu Alipay payment into one call of the (success, error code,
 * message) callback. Code 8000 finishes the order through AhzyLib.paySuccess right away. Code 3
 * waits 500 ms and then asks the server for the order status. Any other code is recorded as a
 * failure statistic and reported with that code as a number.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.HuifuPayOrderResp
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HuifuAlipayCallback(
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val payPrice: Float,
    private val huifuPayOrder: HuifuPayOrderResp,
    private val goodId: Long,
    private val app: Application,
    private val ahzyApi: AhzyApi
) : (Boolean, String?, String) -> Unit {
    override fun invoke(status: Boolean, payMsg: String?, resultCode: String) {
        when (resultCode) {
            "8000" -> {
                // The work runs in a new MainScope coroutine, so invoke returns before the
                // callback fires; if paySuccess throws, the failure is reported with
                // ERROR_CODE_UNKNOWN and no message.
                MainScope().launch {
                    runCatching {
                        AhzyLib.paySuccess(
                            payPrice = payPrice,
                            resp = huifuPayOrder,
                            goodId = goodId,
                            application = app,
                            callback = callback
                        )
                    }.onFailure {
                        callback.invoke(false, AhzyLib.ERROR_CODE_UNKNOWN, null)
                    }
                }
            }

            "3" -> {
                MainScope().launch {
                    delay(500L)
                    runCatching {
                        // Comparing with true means only a true status counts as paid, while null
                        // or false reports ERROR_CODE_UNKNOWN; an exception from the query or from
                        // paySuccess is reported with its message.
                        if (true == ahzyApi.queryHuifuOrderStatus(huifuPayOrder.orderId)) {
                            AhzyLib.paySuccess(
                                payPrice = payPrice,
                                resp = huifuPayOrder,
                                goodId = goodId,
                                application = app,
                                callback = callback
                            )
                        } else {
                            callback.invoke(false, AhzyLib.ERROR_CODE_UNKNOWN, null)
                        }
                    }.onFailure { e ->
                        callback.invoke(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
                    }
                }
            }

            else -> {
                // payMsg is wrapped in a Throwable only for the statistics; toInt throws
                // NumberFormatException if resultCode is not a decimal integer, and for example
                // "123" is passed on as 123.
                AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUIFU_ALIPAY, Throwable(payMsg))
                callback.invoke(false, resultCode.toInt(), payMsg)
            }
        }
    }
}
