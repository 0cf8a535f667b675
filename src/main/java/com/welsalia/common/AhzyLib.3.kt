package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import java.security.InvalidParameterException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Payment entry points. Most methods follow the same order: resolve the Application from Koin,
 * check the stored user, pause the background splash ad, then run the matching body in a new
 * MainScope coroutine. Results come back through the callback, not as a return value.
 */
class AhzyLib {

    @Deprecated(
        message = "使用pay和reducedPay"
    )
    fun pay(
        activity: Activity,
        payChannel: PayChannel,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // A missing user here throws instead of calling the callback with 10004 as wePay and
        // aliPay do. Callers must catch it.
        getUserInfo(activity) ?: throw RuntimeException("please login first")
        when (payChannel) {
            PayChannel.WEPAY -> {
                wePay(goodId, price, reducedSwitch, extraInfo, callback)
            }

            PayChannel.ALIPAY -> {
                aliPay(activity, goodId, price, reducedSwitch, extraInfo, callback)
            }

            else -> throw InvalidParameterException("please call pay(activity: Activity, payChannel: PayChannel, goodInfo: GoodInfo, callback: (success: Boolean, errCode: Int?, failMsg: String?) -> Unit)")
        }
    }

    /**
     * This overload always charges the non-reduced price. It passes false both to
     * getGoodFinalPrice and as reducedSwitch; reducedPay passes true to both. The two flags must
     * stay equal or the quoted price and the switch will disagree.
     */
    fun pay(
        activity: Activity,
        payChannel: PayChannel,
        goodInfo: GoodInfo,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        when (payChannel) {
            PayChannel.FUIOU_WEPAY -> {
                fuiouWepay(
                    activity,
                    goodInfo.name ?: "会员商品",
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }

            PayChannel.FUIOU_ALIPAY -> {
                fuiouAliPay(
                    activity,
                    goodInfo.name ?: "会员商品",
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }

            PayChannel.HUIFU_ALIPAY -> {
                huifuAlipay(
                    activity,
                    goodInfo.name ?: "会员商品",
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }

            PayChannel.HUIFU_WEPAY -> {
                huifuWepay(
                    activity,
                    goodInfo.name ?: "会员商品",
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }

            else -> {
                // Channels other than the four FUIOU and HUIFU ones go to the deprecated overload.
                // It also throws on a missing user, and throws for anything that is not WEPAY or
                // ALIPAY.
                pay(
                    activity,
                    payChannel,
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }
        }
    }

    fun reducedPay(
        activity: Activity,
        payChannel: PayChannel,
        goodInfo: GoodInfo,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // This mirrors pay(goodInfo), with true for both the price lookup and reducedSwitch. A new
        // channel must be added in both places.
        if (payChannel == PayChannel.FUIOU_ALIPAY) {
            fuiouAliPay(
                activity,
                goodInfo.name ?: "会员商品",
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        } else if (payChannel == PayChannel.FUIOU_WEPAY) {
            fuiouWepay(
                activity,
                goodInfo.name ?: "会员商品",
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        } else if (payChannel == PayChannel.HUIFU_ALIPAY) {
            huifuAlipay(
                activity,
                goodInfo.name ?: "会员商品",
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        } else if (payChannel == PayChannel.HUIFU_WEPAY) {
            huifuWepay(
                activity,
                goodInfo.name ?: "会员商品",
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        } else {
            pay(
                activity,
                payChannel,
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        }
    }

    @Deprecated(
        replaceWith = ReplaceWith("pay"),
        message = "只有原生支付方式支持"
    )
    /**
     * Only WEPAY and ALIPAY are handled. Other channels throw before any ad pause or coroutine
     * starts.
     */
    fun payWithOutToken(
        activity: Activity,
        payChannel: PayChannel,
        goodName: String,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, response: OrderStatusWithOutTokenResp?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        when (payChannel) {
            PayChannel.WEPAY -> {
                wePayWithOutToken(goodName, price, reducedSwitch, extraInfo, callback)
            }

            PayChannel.ALIPAY -> {
                aliPayWithOutToken(activity, goodName, price, reducedSwitch, extraInfo, callback)
            }

            else -> throw InvalidParameterException("unsupported pay channel")
        }
    }

    fun wePay(
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // Koin throws if Application has not been registered. Every method here depends on that
        // registration being done before the first call.
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        // Without a stored user, the callback runs synchronously on the caller's thread with
        // (false, 10004, message). The method returns before the ad is paused, so a rejected call
        // leaves the ad untouched.
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            10004,
            "please login first!!!"
        )
        pauseBgSplashAd()
        // Each call creates its own scope, not tied to any activity lifecycle. The body runs on
        // the main dispatcher.
        MainScope().launch {
            wePayBody(context, goodId, user, price, reducedSwitch, extraInfo, callback)
        }
    }

    @Deprecated(
        replaceWith = ReplaceWith("wePay"),
        message = "只有原生支付方式支持"
    )
    fun wePayWithOutToken(
        goodName: String,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, response: OrderStatusWithOutTokenResp?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // The WithOutToken variants skip the login check and pause the ad before resolving the
        // context.
        pauseBgSplashAd()
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            wePayWithOutTokenBody(context, price, goodName, reducedSwitch, extraInfo, callback)
        }
    }

    fun huifuWepay(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            10004,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            huifuWepayBody(
                price,
                activity,
                goodName,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    /**
     * Same flow as huifuWepay but takes no Activity, so its body cannot depend on one.
     */
    fun huifuWepaySilent(
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            10004,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            huifuWepaySilentBody(
                price,
                goodName,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    fun huifuAlipay(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            10004,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            huifuAlipayBody(
                price,
                activity,
                goodName,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    fun fuiouWepay(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            10004,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            fuiouWepayBody(
                activity,
                goodName,
                price,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    fun fuiouAliPay(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            10004,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            fuiouAliPayBody(
                activity,
                goodName,
                price,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    fun aliPay(
        activity: Activity,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            10004,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            aliPayBody(
                user,
                price,
                goodId,
                context,
                callback,
                reducedSwitch,
                extraInfo,
                activity
            )
        }
    }

    @Deprecated(
        replaceWith = ReplaceWith("aliPay"),
        message = "只有原生支付方式支持"
    )
    fun aliPayWithOutToken(
        activity: Activity,
        goodName: String,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, response: OrderStatusWithOutTokenResp?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        pauseBgSplashAd()
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            aliPayWithOutTokenBody(
                context,
                price,
                goodName,
                reducedSwitch,
                extraInfo,
                callback,
                activity
            )
        }
    }

    /**
     * There is no login check here. The callback also carries a goodId alongside the result.
     */
    fun applyAlipaySign(
        activity: Activity,
        goodId: Long,
        price: Double,
        discountPrice: Double,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, goodId: Long?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        pauseBgSplashAd()
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            applyAlipaySignBody(
                activity,
                callback,
                context,
                goodId,
                price,
                discountPrice,
                extraInfo
            )
        }
    }

    fun applyAlipayPaySign(
        activity: Activity,
        goodInfo: GoodInfo,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // This throws on a missing user, like the deprecated pay overload, rather than reporting
        // through the callback.
        getUserInfo(activity) ?: throw RuntimeException("please login first")
        pauseBgSplashAd()
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            applyAlipayPaySignBody(context, goodInfo, callback, extraInfo, activity)
        }
    }
}
