package com.welsalia.common.plugin

import android.app.Application
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean

/**
 * WeChat sign-in and WeChat Pay, through WeChat's SDK.
 */
interface IWeChatLoginPayPlugin {

    fun init(app: Application, appId: String, appSecret: String)

    /**
     * Signs in with WeChat: the token and the user's profile, or an error code and cause.
     */
    fun weChatLogin(callback: (isSuccess: Boolean, result: Pair<WxTokenBean, WxUserInfoBean>?, errorCode: Int?, error: Throwable?) -> Unit)

    /**
     * Pays an order the backend prepared: payInfo is its signed WeChat Pay request.
     */
    fun wePay(payInfo: String, callback: (isSuccess: Boolean, errorCode: Int?, errorMsg: String?) -> Unit)
}
