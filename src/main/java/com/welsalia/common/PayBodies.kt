/*
 * Shares a few steps across channels. orderReq builds each order request, pluginResult and
 * alipayResult turn a plugin's callback into a suspended result, afterPaid queries the order after
 * a short wait, and payFailed reports thrown errors. The without-token bodies skip the user and
 * paySuccess and hand the backend's status object to their callback. The Fuiou Alipay body returns
 * once the plugin is started and leaves the rest to FuiouAliPayCallback. A refusal from a plugin
 * goes to the callback with the plugin's code, while a thrown error is counted with
 * addFailStatistics under the channel's action.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.HuifuPayOrderResp
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent
import kotlin.coroutines.resume

/*
 * The bodies of AhzyLib's pay front-ends for WeChat Pay, Alipay and Fuiou: each asks the backend
 * for an order, hands it to the channel's plugin, then asks the backend whether the order was
 * paid. Only a paid order counts: it is reported, the user is queried again (for the new VIP
 * state) and the callback gets success.
 */

private val api get() = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)

/**
 * The second request field is always null here. user is null only for the without-token orders,
 * whose goodId is 0, and payType names the channel, for example "WECHAT" or "ALIPAY".
 */
private fun orderReq(app: Application, goodId: Long, user: User?, price: Double, reducedSwitch: Boolean?, payType: String, extraInfo: Map<String, Any>?) =
    PayOrderReq(AhzyLib.getUmengChannel(app), null, goodId, user?.packetId, price, reducedSwitch, payType, extraInfo)

/**
 * The isActive check makes a late or repeated plugin answer a no-op instead of resuming a
 * coroutine that is already done.
 */
private suspend fun pluginResult(start: ((Boolean, Int?, String?) -> Unit) -> Unit): Triple<Boolean, Int?, String?> =
    suspendCancellableCoroutine { cont -> start { ok, code, msg -> if (cont.isActive) cont.resume(Triple(ok, code, msg)) } }

/**
 * Runs only once the plugin reported success, and the backend's order status decides: an order the
 * backend does not see as paid still fails with ERROR_CODE_UNKNOWN.
 */
private suspend fun AhzyLib.afterPaid(app: Application, orderId: String, price: Double, goodId: Long, payMethod: String, action: String,
                                      callback: (Boolean?, Int?, String?) -> Unit) {
    // Waits 500 ms before a single status query; there is no retry, so a payment the backend
    // records later than that reads as unpaid.
    delay(500)
    if (!api.queryOrderStatus(orderId)) {
        addFailStatistics(action, Throwable("order $orderId unpaid"))
        callback(false, ERROR_CODE_UNKNOWN, "支付未完成")
        return
    }
    // paySuccess gets a HuifuPayOrderResp holding only the order id, whatever the channel;
    // payMethod is the channel label the caller passed.
    paySuccess(price.toFloat(), HuifuPayOrderResp(orderId, null), goodId, app, callback, payMethod)
}

/**
 * Used for anything thrown while ordering or paying; the callback gets the throwable's message.
 */
private fun payFailed(action: String, e: Throwable, callback: (Boolean?, Int?, String?) -> Unit) {
    AhzyLib.addFailStatistics(action, e)
    callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
}

/**
 * Order of work: plugin check, order creation under runWithCheckAuth, the plugin payment, then
 * afterPaid. A missing WeChat plugin returns ERROR_CODE_UNREGISTER before any request is made.
 */
internal suspend fun AhzyLib.wePayBody(app: Application, goodId: Long, user: User, price: Double, reducedSwitch: Boolean?,
                                       extraInfo: Map<String, Any>?, callback: (Boolean?, Int?, String?) -> Unit) {
    val plugin = mWeChatLoginPayPlugin ?: return callback(false, ERROR_CODE_UNREGISTER, "please register wechat plugin first!!!")
    runCatching {
        val order = runWithCheckAuth { api.wePayOrder(orderReq(app, goodId, user, price, reducedSwitch, "WECHAT", extraInfo)) }
        val (ok, code, msg) = pluginResult { plugin.wePay(order.payInfo, it) }
        // A plugin refusal passes on the plugin's own code, falling back to ERROR_CODE_UNKNOWN
        // when it gave none; no fail statistics are recorded on this path.
        if (!ok) return callback(false, code ?: ERROR_CODE_UNKNOWN, msg)
        afterPaid(app, order.orderId, price, goodId, "微信", AhzyCommonConstants.STATISTICS_ACTION_WEPAY, callback)
    }.onFailure { payFailed(AhzyCommonConstants.STATISTICS_ACTION_WEPAY, it, callback) }
}

internal suspend fun AhzyLib.aliPayBody(user: User, price: Double, goodId: Long, app: Application, callback: (Boolean?, Int?, String?) -> Unit,
                                        reducedSwitch: Boolean?, extraInfo: Map<String, Any>?, activity: Activity) {
    val plugin = mAlipayPlugin ?: return callback(false, ERROR_CODE_UNREGISTER, "please register alipay plugin first!!!")
    runCatching {
        val order = runWithCheckAuth { api.aliPayOrder(orderReq(app, goodId, user, price, reducedSwitch, "ALIPAY", extraInfo)) }
        val (ok, status, memo) = alipayResult(plugin, activity, order.payInfo)
        // An Alipay status of "8000" goes on to the backend check even when ok is false. Any other
        // failure reports the status parsed as an int, so "6001" becomes 6001, and a non-numeric
        // status becomes ERROR_CODE_UNKNOWN.
        if (!ok && status != "8000") return callback(false, status.toIntOrNull() ?: ERROR_CODE_UNKNOWN, memo)
        afterPaid(app, order.orderId, price, goodId, "支付宝", AhzyCommonConstants.STATISTICS_ACTION_ALIPAY, callback)
    }.onFailure { payFailed(AhzyCommonConstants.STATISTICS_ACTION_ALIPAY, it, callback) }
}

/**
 * Works like pluginResult but keeps Alipay's status as a string so callers can compare it with
 * "8000".
 */
private suspend fun alipayResult(plugin: com.welsalia.common.plugin.IAliPayPlugin, activity: Activity, orderInfo: String) =
    suspendCancellableCoroutine<Triple<Boolean, String, String?>> { cont ->
        plugin.aliPay(activity, orderInfo) { ok, status, memo -> if (cont.isActive) cont.resume(Triple(ok, status, memo)) }
    }

/**
 * pay adapts each channel's plugin to one (ok, code, message) triple, so the ordering, status
 * query and error handling here serve both channels.
 */
private suspend fun withOutTokenBody(app: Application, price: Double, goodName: String, reducedSwitch: Boolean?, extraInfo: Map<String, Any>?,
                                     payType: String, callback: (Boolean?, OrderStatusWithOutTokenResp?, Int?, String?) -> Unit,
                                     pay: suspend (payInfo: String) -> Triple<Boolean, Int?, String?>) {
    runCatching {
        // The "goodName" pair is added last, so it replaces any "goodName" key the caller put in
        // extraInfo.
        val extra = (extraInfo ?: emptyMap()) + ("goodName" to goodName)
        // Sent without runWithCheckAuth, unlike the orders of a logged-in user.
        val order = api.payOrderWithOutToken(orderReq(app, 0, null, price, reducedSwitch, payType, extra))
        val (ok, code, msg) = pay(order.payInfo)
        if (!ok) return callback(false, null, code ?: AhzyLib.ERROR_CODE_UNKNOWN, msg)
        delay(500)
        val status = api.queryOrderStatusWithOutToken(order.orderId)
        // Both outcomes pass the status object to the callback, so the caller gets the backend's
        // answer even for an unpaid order.
        if (status.status) callback(true, status, null, null) else callback(false, status, AhzyLib.ERROR_CODE_UNKNOWN, "支付未完成")
    }.onFailure {
        // Every failure here is counted under the single action "pay_without_token", whatever the
        // channel.
        AhzyLib.addFailStatistics("pay_without_token", it)
        callback(false, null, AhzyLib.ERROR_CODE_UNKNOWN, it.message)
    }
}

internal suspend fun AhzyLib.wePayWithOutTokenBody(app: Application, price: Double, goodName: String, reducedSwitch: Boolean?,
                                                   extraInfo: Map<String, Any>?, callback: (Boolean?, OrderStatusWithOutTokenResp?, Int?, String?) -> Unit) {
    val plugin = mWeChatLoginPayPlugin ?: return callback(false, null, ERROR_CODE_UNREGISTER, "please register wechat plugin first!!!")
    withOutTokenBody(app, price, goodName, reducedSwitch, extraInfo, "WECHAT", callback) { payInfo ->
        pluginResult { plugin.wePay(payInfo, it) }
    }
}

internal suspend fun AhzyLib.aliPayWithOutTokenBody(app: Application, price: Double, goodName: String, reducedSwitch: Boolean?,
                                                    extraInfo: Map<String, Any>?, callback: (Boolean?, OrderStatusWithOutTokenResp?, Int?, String?) -> Unit,
                                                    activity: Activity) {
    val plugin = mAlipayPlugin ?: return callback(false, null, ERROR_CODE_UNREGISTER, "please register alipay plugin first!!!")
    withOutTokenBody(app, price, goodName, reducedSwitch, extraInfo, "ALIPAY", callback) { payInfo ->
        val (ok, status, memo) = alipayResult(plugin, activity, payInfo)
        // Folds the "8000" rule of aliPayBody into ok. The status string becomes the code, or null
        // when it isn't numeric, and withOutTokenBody then falls back to ERROR_CODE_UNKNOWN.
        Triple(ok || status == "8000", status.toIntOrNull(), memo)
    }
}

/**
 * Does not wait for the payment: the plugin gets a FuiouAliPayCallback carrying the order, price
 * and good, and that callback carries the flow on once the plugin answers.
 */
internal suspend fun AhzyLib.fuiouAliPayBody(activity: Activity, goodName: String, price: Double, callback: (Boolean?, Int?, String?) -> Unit,
                                             app: Application, goodId: Long, user: User, reducedSwitch: Boolean?, extraInfo: Map<String, Any>?) {
    val plugin = mFuiouPayPlugin ?: return callback(false, ERROR_CODE_UNREGISTER, "please register fuiou pay plugin first!!!")
    runCatching {
        val order: FuiouPayOrderResp = runWithCheckAuth { api.fuiouPayOrder(orderReq(app, goodId, user, price, reducedSwitch, "FUIOU_ALIPAY", extraInfo)) }
        // The plugin gets the price in hundredths, so a price of 6.5 is passed as 650.
        plugin.aliPay(activity, goodName, goodName, (price * 100).toLong(), order, FuiouAliPayCallback(callback, api, order, price, goodId, app))
    }.onFailure { payFailed(AhzyCommonConstants.STATISTICS_ACTION_FUIOU_ALIPAY, it, callback) }
}

internal suspend fun AhzyLib.fuiouWepayBody(activity: Activity, goodName: String, price: Double, callback: (Boolean?, Int?, String?) -> Unit,
                                            app: Application, goodId: Long, user: User, reducedSwitch: Boolean?, extraInfo: Map<String, Any>?) {
    val plugin = mFuiouWePayPlugin ?: return callback(false, ERROR_CODE_UNREGISTER, "please register fuiou wepay plugin first!!!")
    runCatching {
        val order: FuiouPayOrderResp = runWithCheckAuth { api.fuiouPayOrder(orderReq(app, goodId, user, price, reducedSwitch, "FUIOU_WECHAT", extraInfo)) }
        // The plugin's middle value, an order id, is ignored; only ok and code decide what happens
        // next.
        val (ok, _, code) = suspendCancellableCoroutine<Triple<Boolean, String, String>> { cont ->
            plugin.wechatPay(activity, goodName, goodName, (price * 100).toLong(), order) { ok, orderId, code ->
                if (cont.isActive) cont.resume(Triple(ok, orderId, code))
            }
        }
        // Codes "8000" and "3" go on to the backend check as if ok. Other codes fail with the code
        // as an int, or ERROR_CODE_UNKNOWN when it is not numeric.
        if (!ok && code != "8000" && code != "3") return callback(false, code.toIntOrNull() ?: ERROR_CODE_UNKNOWN, null)
        delay(500)
        // Uses queryFuiouOrderStatus rather than afterPaid. The !! throws when the order came back
        // without an id, which ends in payFailed.
        if (!api.queryFuiouOrderStatus(order.orderId!!)) return callback(false, ERROR_CODE_UNKNOWN, null)
        paySuccess(price.toFloat(), HuifuPayOrderResp(order.orderId, null), goodId, app, callback, "微信")
    }.onFailure { payFailed(AhzyCommonConstants.STATISTICS_ACTION_FUIOU_WEPAY, it, callback) }
}

/**
 * Applies for an Alipay recurring-payment agreement for a good; the callback gets the record id
 * that queryAlipaySign checks later.
 */
internal suspend fun AhzyLib.applyAlipaySignBody(activity: Activity, callback: (Boolean?, Long?, Int?, String?) -> Unit, app: Application,
                                                 goodId: Long, price: Double, discountPrice: Double, extraInfo: Map<String, Any>?) {
    // On every failure path the callback's second value is goodId; only a successful sign carries
    // sign.recordId.
    val plugin = mAlipayPlugin ?: return callback(false, goodId, ERROR_CODE_UNREGISTER, "please register alipay plugin first!!!")
    runCatching {
        // The user is fetched before signing, and a failure there is caught below like the later
        // steps.
        val user = getUserInfo(app)
        // discountPrice is added after the caller's entries and replaces any of theirs;
        // reducedSwitch is always null for a sign request.
        val extra = (extraInfo ?: emptyMap()) + ("discountPrice" to discountPrice)
        val sign = runWithCheckAuth { api.applyAlipaySign(orderReq(app, goodId, user, price, null, "ALIPAY_SIGN", extra)) }
        // The plugin answers with one Boolean, and false is reported as ERROR_CODE_USER_CANCEL.
        val signed = suspendCancellableCoroutine<Boolean> { cont ->
            plugin.sign(activity, sign.signUrl) { if (cont.isActive) cont.resume(it) }
        }
        if (signed) callback(true, sign.recordId, null, null) else callback(false, goodId, ERROR_CODE_USER_CANCEL, "签约未完成")
    }.onFailure {
        addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_ALIPAY_SIGN, it)
        callback(false, goodId, ERROR_CODE_UNKNOWN, it.message)
    }
}

/**
 * Chains signing and its check. A successful sign starts queryAlipaySign for the record in a new
 * MainScope, and any exception there counts as not paid. A null realPrice or discountPrice is sent
 * as 0.0.
 */
internal suspend fun AhzyLib.applyAlipayPaySignBody(app: Application, goodInfo: GoodInfo, callback: (Boolean?, Int?, String?) -> Unit,
                                                    extraInfo: Map<String, Any>?, activity: Activity) {
    applyAlipaySignBody(activity, { ok, recordId, code, msg ->
        if (ok != true || recordId == null) {
            callback(false, code, msg)
        } else {
            MainScope().launch {
                val paid = runCatching { queryAlipaySign(goodInfo, recordId) }.getOrDefault(false)
                if (paid) callback(true, null, null) else callback(false, ERROR_CODE_UNKNOWN, "签约支付未完成")
            }
        }
    }, app, goodInfo.id, goodInfo.realPrice ?: 0.0, goodInfo.discountPrice ?: 0.0, extraInfo)
}
