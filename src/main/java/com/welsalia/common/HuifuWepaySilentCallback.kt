/*
 * Turns a Huifu WeChat payment result into one success or failure callback. Codes 8000 and 3 are
 * checked against the server's order status, and only a paid order triggers amount upload,
 * pay-event reporting and a user-info refresh before success. Other codes are logged as failures
 * and forwarded.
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

internal class HuifuWepaySilentCallback(
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val ahzyApi: AhzyApi,
    private val huifuPayOrder: HuifuPayOrderResp,
    private val payPrice: Float,
    private val goodId: Long,
    private val app: Application,
) : (Boolean, String?, String) -> Unit {
    override fun invoke(success: Boolean, msg: String?, code: String) {
        // The success flag is not read; only these two codes lead to the server check.
        if (code == "8000" || code == "3") {
            MainScope().launch {
                // This runs on the main dispatcher and waits 500 ms before querying, so the
                // callback is also invoked from the main thread.
                delay(500)
                try {
                    val orderStatus = ahzyApi.queryHuifuOrderStatus(huifuPayOrder.orderId)
                    if (orderStatus) {
                        // 上传用户支付金额
                        val finalPayPrice = (payPrice * 100).roundToInt()
                        // The amount is passed in hundredths, rounded to Int, so 9.9 becomes 990.
                        AhzyLib.storeAdvertisingUserPayUpload(finalPayPrice)
                        // 上报支付事件
                        AhzyLib.gravityEngineUserPay(
                            finalPayPrice,
                            huifuPayOrder.orderId, goodId.toString(), "微信"
                        )
                        // 刷新用户信息
                        AhzyLib.queryUserInfo(app)
                        // 支付成功
                        callback(true, null, null)
                    } else {
                        // An unpaid order and any exception below both report the unknown error
                        // code.
                        callback(false, AhzyLib.ERROR_CODE_UNKNOWN, null)
                    }
                } catch (e: Throwable) {
                    callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
                }
            }
        } else {
            // The failure is recorded, with msg wrapped in a Throwable, before the caller is told.
            AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUIFU_WEPAY, Throwable(msg))
            callback(false, code.toInt(), msg)
        }
    }
}
