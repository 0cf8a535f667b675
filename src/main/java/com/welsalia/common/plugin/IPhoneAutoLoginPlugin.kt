package com.welsalia.common.plugin

import android.content.Context

/**
 * The carrier's one-key phone sign-in.
 */
interface IPhoneAutoLoginPlugin {

    /** The one-key service's app key, sent to the backend with the token. */
    val umengAutoPhoneLoginAppKey: String

    fun init(umengAutoPhoneLoginAppKey: String?, umengAutoPhoneLoginSecret: String?)

    /**
     * Asks the user to sign in with the phone's number: code 200 with the token (data) and the
     * verify id (meta), or another code with a message.
     */
    fun getAutoPhoneLoginToken(
        context: Context,
        callback: (code: Int, data: String?, meta: String?, msg: String?) -> Unit,
        customUi: ((Any) -> Unit)? = null
    )
}
