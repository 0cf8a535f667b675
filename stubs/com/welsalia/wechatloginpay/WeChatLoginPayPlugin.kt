/*
 * Stand-in for the WeChat login and pay plugin (com.welsalia.wechatloginpay, on WeChat's SDK),
 * which no registry serves: signs in a stand-in WeChat account of this device; a payment is never
 * made, the user leaves it.
 */
package com.welsalia.wechatloginpay

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.plugin.IWeChatLoginPayPlugin
import java.util.UUID

class WeChatLoginPayPlugin : IWeChatLoginPayPlugin {

    /** WeChat's code for a user who left the page. */
    private val errUserCancel = -2

    private lateinit var app: Application
    private var appId: String? = null
    private val main = Handler(Looper.getMainLooper())

    override fun init(app: Application, appId: String, appSecret: String) {
        this.app = app
        this.appId = appId
    }

    @SuppressLint("HardwareIds")
    override fun weChatLogin(callback: (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit) {
        val openId = "wx-" + Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val token = WxTokenBean("wx-token-" + UUID.randomUUID(), openId, "wx-union-$openId", "wx-refresh-" + UUID.randomUUID())
        val info = WxUserInfoBean(openId, token.unionid, "微信用户", null)
        main.post { callback(true, token to info, 0, null) }
    }

    override fun wePay(payInfo: String, callback: (Boolean, Int?, String?) -> Unit) {
        main.post { callback(false, errUserCancel, "用户取消支付") }
    }
}
