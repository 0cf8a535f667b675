/*
 * Places an Alipay order through the Huifu backend, hands it to a registered plugin, and reports
 * the outcome through a (success, error code, message) callback. huifuAlipayBody posts a
 * PayOrderReq through the AhzyApi it gets from Koin. On a token-invalid or token-refresh HTTP
 * error, it clears or refreshes the stored credentials and retries the same request once; any
 * other error propagates. The plugin receives the order id, the amount and a lambda that queries
 * the order status. When the plugin reports success, paySuccess runs in a new MainScope coroutine
 * to upload statistics, reload the user and signal success.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.HuifuPayOrderResp
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Exceptions from ordering, the retry and the plugin hand-off are caught and turned into a failure
 * callback with ERROR_CODE_UNKNOWN. Success is reported only later, from paySuccess, after the
 * plugin confirms payment.
 */
internal suspend fun AhzyLib.huifuAlipayBody(
    price: Double,
    activity: Activity,
    goodName: String,
    callback: (Boolean?, Int?, String?) -> Unit,
    app: Application,
    goodId: Long,
    user: User,
    reducedSwitch: Boolean?,
    extraInfo: Map<String, Any>?,
) {
    try {
        // KoinJavaComponent.get needs Koin to be started, so the DI graph must be running before a
        // payment begins.
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)

        // 401 需重新登录，424 需刷新 token，成功后重新下单
        val resp: HuifuPayOrderResp = try {
            // Each retry branch below rebuilds an identical request from the same arguments, so
            // any change to these fields must be made in all four copies.
            ahzyApi.huifuPayOrder(
                PayOrderReq(
                    getUmengChannel(app),
                    null,
                    goodId = goodId,
                    uversalId = user.packetId,
                    price = price,
                    reducedSwitch = reducedSwitch,
                    payType = AhzyServerConstants.HUIFUPAY_TYPE_ALIPAY,
                    extra = extraInfo,
                )
            )
        } catch (t: Throwable) {
            // Only an HttpException yields a status code. Any other Throwable maps to null and
            // falls to else, which rethrows it unchanged.
            when ((t as? HttpException)?.code()) {
                AhzyServerConstants.HTTP_CODE_TOKEN_INVALID -> {
                    val context = KoinJavaComponent.get<Application>(Application::class.java)
                    // Stored user info is cleared for every login type, before any re-login is
                    // attempted.
                    clearUserInfo(context)
                    when (getLastLoginType()) {
                        LoginType.WECHAT, LoginType.QQ, LoginType.HUAWEI, LoginType.PHONE -> {
                            // These login types are not renewed here. The login screen opens in a
                            // new task, and the original error is rethrown, so the payment ends in
                            // a failure callback.
                            WeChatLoginActivity.startNewTask(context)
                            throw t
                        }
                        LoginType.DEVICE_NUM -> {
                            if (ahzyConfig.supportDeviceNumLogin) {
                                var loginSuccess = false
                                // loginSuccess is read as soon as this call returns. A retry
                                // happens only if the callback has already set it to true by then;
                                // otherwise t is rethrown.
                                deviceNumLogin { success, _, _ ->
                                    loginSuccess = success == true
                                }
                                if (!loginSuccess) {
                                    throw t
                                }
                                // The retry's response becomes resp. If the retry throws, that new
                                // exception, not t, reaches the outer catch.
                                ahzyApi.huifuPayOrder(
                                    PayOrderReq(
                                        getUmengChannel(app),
                                        null,
                                        goodId = goodId,
                                        uversalId = user.packetId,
                                        price = price,
                                        reducedSwitch = reducedSwitch,
                                        payType = AhzyServerConstants.HUIFUPAY_TYPE_ALIPAY,
                                        extra = extraInfo,
                                    )
                                )
                            } else {
                                throw t
                            }
                        }
                        // An unknown login type behaves like DEVICE_NUM when device-number login
                        // is supported. Otherwise it behaves like the account-based types and
                        // opens the login screen.
                        LoginType.UNKNOWN -> {
                            if (ahzyConfig.supportDeviceNumLogin) {
                                var loginSuccess = false
                                deviceNumLogin { success, _, _ ->
                                    loginSuccess = success == true
                                }
                                if (!loginSuccess) {
                                    throw t
                                }
                                ahzyApi.huifuPayOrder(
                                    PayOrderReq(
                                        getUmengChannel(app),
                                        null,
                                        goodId = goodId,
                                        uversalId = user.packetId,
                                        price = price,
                                        reducedSwitch = reducedSwitch,
                                        payType = AhzyServerConstants.HUIFUPAY_TYPE_ALIPAY,
                                        extra = extraInfo,
                                    )
                                )
                            } else {
                                WeChatLoginActivity.startNewTask(context)
                                throw t
                            }
                        }
                    }
                }
                AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH -> {
                    val context = KoinJavaComponent.get<Application>(Application::class.java)
                    // With no stored auth token info there is nothing to refresh, so the original
                    // error is rethrown.
                    val authTokenInfo = AhzySpHelper.getAuthTokenInfo(context)
                    if (authTokenInfo == null) {
                        throw t
                    }
                    // A null result from refreshToken counts as a failed refresh and rethrows t. A
                    // non-null result triggers the single retry.
                    refreshToken(
                        context,
                        authTokenInfo.refresh_token
                    )?.let {
                        ahzyApi.huifuPayOrder(
                            PayOrderReq(
                                getUmengChannel(app),
                                null,
                                goodId = goodId,
                                uversalId = user.packetId,
                                price = price,
                                reducedSwitch = reducedSwitch,
                                payType = AhzyServerConstants.HUIFUPAY_TYPE_ALIPAY,
                                extra = extraInfo,
                            )
                        )
                    } ?: throw t
                }
                else -> throw t
            }
        }
        // The server's amount is preferred over the requested price, and that is what the plugin
        // and paySuccess receive. For example, price 9.9 with transAmt 6.6 gives 6.6; if transAmt
        // is null, 9.9 is used.
        val payPrice = resp.transAmt ?: price.toFloat()

        // With no plugin set, nothing is shown and callback reports it unregistered. A null orderId
        // throws into the outer catch.
        mHuifuAliPayPlugin?.aliPay(
            activity,
            goodName,
            payPrice,
            resp.orderId!!,
            {
                // The plugin can call this lambda to query the order status. The !! above has
                // already ensured orderId is non-null here.
                ahzyApi.queryHuifuOrderStatus(resp.orderId)
            }) { success, _, firstCodeMsg ->
            if (success == true) {
                // 支付成功
                MainScope().launch {
                    // A fresh MainScope is created so that the suspend function paySuccess can run
                    // from the plugin's plain callback. This scope is not tied to the activity.
                    paySuccess(payPrice, resp, goodId, app, callback)
                }
            } else {
                // Cancelled or failed in the plugin.
                callback(false, AhzyLib.ERROR_CODE_UNKNOWN, firstCodeMsg)
            }
        } ?: callback(false, ERROR_CODE_UNREGISTER, "please register huifu alipay plugin first!!!")
    } catch (e: Exception) {
        // Each failure is logged and counted under the Huifu Alipay statistics action before the
        // callback fires.
        Timber.w(e, "alipay error")
        addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUIFU_ALIPAY, e)
        (e as? RetrofitException)?.run {
            callback(false, AhzyLib.ERROR_CODE_UNKNOWN, this.commonResponse?.msg)
        } ?: run {
            callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
        }
    }
}

/**
 * Runs the post-payment steps in this order: both uploads with the amount in cents, then the
 * user-info reload, then the success callback. Callers therefore see success only after
 * queryUserInfo returns.
 */
internal suspend fun AhzyLib.paySuccess(
    payPrice: Float,
    resp: HuifuPayOrderResp,
    goodId: Long,
    application: Application,
    callback: (Boolean, Int?, String?) -> Unit,
    payMethod: String = "支付宝"
) {
    // Converts to cents by rounding, so 9.9 becomes 990.
    storeAdvertisingUserPayUpload((payPrice * 100).roundToInt())
    // 引力引擎
    gravityEngineUserPay(
        (payPrice * 100).roundToInt(),
        resp.orderId!!,
        goodId.toString(),
        payMethod
    )

    // The user is reloaded before success is reported, so state that depends on the purchase is
    // fresh when the callback runs.
    queryUserInfo(application)

    // A success call carries no error code and no message.
    callback(true, null, null)
}
