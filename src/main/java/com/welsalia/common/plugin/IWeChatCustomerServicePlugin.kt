/*
 * Declares init with WeChat credentials and a suspending start that reports back through success
 * or failure callbacks.
 */
package com.welsalia.common.plugin

import android.content.Context

/**
 * WeChat's customer-service chat.
 */
interface IWeChatCustomerServicePlugin {

    fun init(wechatAppId: String, wechatCorpId: String, wechatScopeIdSecret: String)

    suspend fun startCustomerService(context: Context, successCallback: () -> Unit, failCallback: (Throwable) -> Unit)
}
