/*
 * Places a Huifu WeChat-pay order on the server, then passes the returned order to the registered
 * Huifu plugin, which runs the payment through a mini program. Authentication errors on the order
 * call are handled inline. An invalid token clears the user and either reopens login or tries a
 * silent device-number login and retries once. A token needing refresh is refreshed and the order
 * is retried once. Exceptions are logged, counted as failures and reported through the callback;
 * the plugin's outcome goes to HuifuWepaySilentCallback, which wraps the caller's callback.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import timber.log.Timber

/**
 * The callback receives a success flag, an error code and a message. reducedSwitch and extraInfo
 * go into the order request unchanged.
 */
suspend fun huifuWepaySilentBody(
    price: Double,
    goodName: String,
    callback: (success: Boolean, errCode: Int?, errMsg: String?) -> Unit,
    app: Application,
    goodId: Long,
    user: User,
    reducedSwitch: Boolean? = null,
    extraInfo: Map<String, Any>?,
) {

    try {
        val api = KoinJavaComponent.get(AhzyApi::class.java)

        val payOrderReq = PayOrderReq(
            channel = AhzyLib.getUmengChannel(app),//渠道号
            goodId = goodId,//商品id
            uversalId = user.packetId,
            price = price,//需要支付的价格
            reducedSwitch = reducedSwitch,
            payType = AhzyServerConstants.HUIFUPAY_TYPE_WEPAY,//支付方式
            extra = extraInfo
        )

        // This yields the first order response or the response of a single retry. Every branch
        // that cannot produce one rethrows the original HttpException, so the outer catch reports
        // it.
        val huifuPayOrderResp = try {
            // 后台调下单接口
            api.huifuPayOrder(payOrderReq)

        } catch (e: HttpException) {

            // Only the token-invalid and token-needs-refresh codes are recovered; any other HTTP
            // code is rethrown.
            when (e.code()) {
                // 登录失效
                AhzyServerConstants.HTTP_CODE_TOKEN_INVALID -> {
                    val application = KoinJavaComponent.get(Application::class.java)
                    AhzyLib.clearUserInfo(application)
                    // Phone, WeChat, Huawei and QQ logins are sent back to the login screen and
                    // the payment fails. Device-number and unknown logins may log in again
                    // silently.
                    when (AhzyLib.getLastLoginType()) {
                        LoginType.PHONE,
                        LoginType.WECHAT,
                        LoginType.HUAWEI,
                        LoginType.QQ -> {
                            // 在线登录 重进微信登陆页
                            WeChatLoginActivity.startNewTask(application)
                            throw e
                        }
                        LoginType.DEVICE_NUM -> {
                            if (AhzyLib.ahzyConfig.supportDeviceNumLogin != true) {
                                throw e
                            } else {
                                // The flag is read only after deviceNumLogin returns. If the
                                // callback has not run by then, it stays false and the original
                                // error is rethrown.
                                var loginSuccess = false
                                AhzyLib.deviceNumLogin { s1, _, _ ->
                                    loginSuccess = s1
                                }
                                if (loginSuccess) {
                                    // 静默登录完成 重试一次支付接口
                                    api.huifuPayOrder(payOrderReq)
                                } else {
                                    throw e
                                }
                            }
                        }
                        // An unknown login type tries device-number login only when it is enabled.
                        // Otherwise it reopens the login screen, as the online types do.
                        LoginType.UNKNOWN -> {
                            if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                var loginSuccess = false
                                AhzyLib.deviceNumLogin { s1, _, _ ->
                                    loginSuccess = s1
                                }
                                if (loginSuccess) {
                                    // 静默登录完成 重试一次支付接口
                                    api.huifuPayOrder(payOrderReq)
                                } else {
                                    throw e
                                }
                            } else {
                                WeChatLoginActivity.startNewTask(application)
                                throw e
                            }
                        }
                    }
                }
                // token 过期 刷新后重试一次支付接口
                AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH -> {
                    val application = KoinJavaComponent.get(Application::class.java)
                    // If no token info is stored, or refreshToken returns null, the original error
                    // is rethrown. The retry runs only after a successful refresh.
                    val authTokenInfo = AhzySpHelper.getAuthTokenInfo(application)
                        ?: throw e

                    AhzyLib.refreshToken(application, authTokenInfo.refresh_token) ?: throw e

                    api.huifuPayOrder(payOrderReq)
                }
                else -> throw e
            }

        }


        // The server's transAmt wins when present. For example, price 9.9 with a null transAmt
        // gives 9.9f. This amount goes to both the plugin and the callback wrapper.
        val finalPrice = huifuPayOrderResp.transAmt ?: price.toFloat()

        // A missing orderId, originalId or path throws here and is reported through the callback,
        // and so is a plugin that was never registered.
        AhzyLib.mHuifuWePayPlugin?.wechatPaySilent(
            goodName = goodName,
            amount = finalPrice,
            outTradeNo = huifuPayOrderResp.orderId!!,
            miniAppOriginId = huifuPayOrderResp.originalId!!,
            miniAppPath = huifuPayOrderResp.path!!,
            callback = HuifuWepaySilentCallback(
                callback,
                api,
                huifuPayOrderResp,
                finalPrice,
                goodId,
                app
            )
        ) ?: callback(false, AhzyLib.ERROR_CODE_UNREGISTER, "please register huifu wepay plugin first!!!")

    } catch (e: Exception) {
        // This also catches rethrown HttpExceptions, failed retries and the null assertions below.
        Timber.w(e, "wepay error")
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUIFU_WEPAY, e)


        // For a RetrofitException the server's msg is reported, which may be null, instead of the
        // exception message.
        if (e is RetrofitException) {
            callback.invoke(false, AhzyLib.ERROR_CODE_UNKNOWN, e.commonResponse?.msg)
        } else {
            callback.invoke(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
        }
    }


}
