/*
 * Creates a Huifu WeChat Pay order on the server and hands it to the registered Huifu WePay plugin
 * to open the payment. The order request is sent through the Koin-provided AhzyApi. If the token
 * is invalid, the user is logged out, and the order is retried once only after a successful
 * device-number login. If the token needs refreshing, it is refreshed and the order is retried
 * once. Every failure is logged, recorded in the statistics and reported through the callback as a
 * failure.
 */
package com.welsalia.common

import android.app.Activity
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
 * The callback receives success, an error code and a message; its outcome after a successful order
 * comes from HuifuWepayCallback.
 */
internal suspend fun huifuWepayBody(
    price: Double,
    activity: Activity,
    goodName: String,
    callback: (Boolean, Int?, String?) -> Unit,
    app: Application,
    goodId: Long,
    user: User,
    reducedSwitch: Boolean?,
    extraInfo: Map<String, Any>?
) {
    try {
        val mApi: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)
        // The request is built once and reused unchanged for any retry below.
        val payOrderReq = PayOrderReq(
            AhzyLib.getUmengChannel(app),
            null,
            goodId,
            user.packetId,
            price,
            reducedSwitch = reducedSwitch,
            payType = AhzyServerConstants.HUIFUPAY_TYPE_WEPAY,
            extra = extraInfo
        )
        // The value is the first order response or, after a recovered token error, the response of
        // the single retry; errors from the retry are not caught here.
        var payOrderResp = try {
            mApi.huifuPayOrder(payOrderReq)
        } catch (e: Throwable) {
            // An invalid token always clears the stored user info before the branch chooses
            // between login recovery and rethrowing.
            if (e is HttpException && e.code() == AhzyServerConstants.HTTP_CODE_TOKEN_INVALID) {
                val application: Application = KoinJavaComponent.get(Application::class.java)
                AhzyLib.clearUserInfo(application)
                when (AhzyLib.getLastLoginType()) {
                    LoginType.QQ,
                    LoginType.HUAWEI,
                    LoginType.WECHAT,
                    LoginType.PHONE -> {

                        WeChatLoginActivity.startNewTask(application)

                        //在预支付时直接抛出异常
                        throw e
                    }

                    LoginType.DEVICE_NUM -> {
                        // Device-number recovery runs only when the config supports it; otherwise
                        // the original error is rethrown.
                        if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                            throw e
                        }
                        var flag = false
                        AhzyLib.deviceNumLogin { success, _, _ ->
                            flag = success
                        }
                        // The retry happens only when deviceNumLogin reported success through its
                        // callback.
                        if (!flag) {
                            throw e
                        }
                        // The retry result becomes payOrderResp; a second failure goes to the
                        // outer catch.
                        mApi.huifuPayOrder(payOrderReq)
                    }

                    LoginType.UNKNOWN -> {
                        if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                            var flag = false
                            AhzyLib.deviceNumLogin { success, _, _ ->
                                flag = success
                            }
                            if (!flag) {
                                throw e
                            }
                            mApi.huifuPayOrder(payOrderReq)
                        } else {
                            // Without device-number support, an unknown login type sends the user
                            // to the WeChat login screen.
                            WeChatLoginActivity.startNewTask(application)
                            throw e
                        }
                    }

                }
            } else if (e is HttpException && e.code() == AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH) {
                //刷新token
                val application: Application = KoinJavaComponent.get(Application::class.java)
                // A missing stored token, or a refreshToken call that returns null, rethrows the
                // original error.
                val authTokenInfo = AhzySpHelper.getAuthTokenInfo(application)
                    ?: throw e
                AhzyLib.refreshToken(application, authTokenInfo.refresh_token)
                    ?: throw e
                mApi.huifuPayOrder(payOrderReq)
            } else {
                // Any other error skips recovery and is reported by the outer catch.
                throw e
            }
        }
        //未返回实付金额时使用原价
        val realPayPrice = payOrderResp.transAmt ?: price.toFloat()
        // When mHuifuWePayPlugin is null, no payment starts and callback reports it unregistered.
        AhzyLib.mHuifuWePayPlugin?.wechatPay(
            activity,
            goodName,
            realPayPrice,
            payOrderResp.orderId!!,
            payOrderResp.originalId!!,
            payOrderResp.path!!
            , callback = HuifuWepayCallback(callback, mApi, payOrderResp, realPayPrice, goodId, app)
        ) ?: callback(false, AhzyLib.ERROR_CODE_UNREGISTER, "please register huifu wepay plugin first!!!")
    } catch (e: Exception) {
        Timber.w(e, "wepay error")
        // The failure is recorded under the Huifu WePay statistics action.
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUIFU_WEPAY, e)
        // For a RetrofitException, the server's message is passed on, which may be null; otherwise
        // the exception's message is used.
        if (e is RetrofitException) {
            callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.commonResponse?.msg)
        } else {
            callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
        }
    }
}
