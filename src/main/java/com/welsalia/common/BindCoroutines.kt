/*
 * Wraps each bind step as a suspend block with a CoroutineScope receiver, the block type that
 * coroutine builders such as launch take. Nothing runs until a builder starts the block, and every
 * argument is captured as it stood when the wrapper was called. The migrate function and callback
 * pass straight through to the bind body, which decides when each is invoked.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.CoroutineScope

/*
 * The coroutines the bind callbacks launch once a sign-in plugin has answered: each hands the
 * plugin's result to its bind body.
 */

fun BindWeChatCoroutine(
    tokenBean: WxTokenBean,
    app: Application,
    userInfoBean: WxUserInfoBean,
    migrate: suspend (from: Long, to: Long) -> Boolean,
    callback: (Boolean, User?, Int?, String?) -> Unit,
    ahzyApi: AhzyApi,
): suspend CoroutineScope.() -> Unit = {
    bindWeChatAccount(tokenBean, app, userInfoBean, migrate, callback, ahzyApi)
}

/**
 * Unlike the WeChat and phone wrappers, this one takes an AhzyApplication rather than a plain
 * Application and passes it on unchanged.
 */
fun BindQqCoroutine(
    qq: QqLoginInfoBean,
    app: AhzyApplication,
    migrate: suspend (from: Long, to: Long) -> Boolean,
    callback: (Boolean, User?, Int?, String?) -> Unit,
    ahzyApi: AhzyApi,
): suspend CoroutineScope.() -> Unit = {
    bindQqLoginContinuation(qq, app, migrate, callback, ahzyApi)
}

/** data is the one-key token, meta its verify id. */
fun BindPhoneByAutoLoginCoroutine(
    data: String?,
    meta: String?,
    app: Application,
    migrate: suspend (from: Long, to: Long) -> Boolean,
    callback: (Boolean, User?, Int?, String?) -> Unit,
    ahzyApi: AhzyApi,
): suspend CoroutineScope.() -> Unit = {
    bindPhoneByAutoLogin(meta, data.orEmpty(), app, migrate, callback, ahzyApi)
}

/**
 * Same shape as the wrapper above but hands off to forceBindPhoneByAutoLogin. In both, a null
 * token becomes an empty string through orEmpty, while a null meta goes on unchanged as the verify
 * id, and the bind body receives meta before data.
 */
fun ForceBindPhoneByAutoLoginCoroutine(
    data: String?,
    meta: String?,
    app: Application,
    migrate: suspend (from: Long, to: Long) -> Boolean,
    callback: (Boolean, User?, Int?, String?) -> Unit,
    ahzyApi: AhzyApi,
): suspend CoroutineScope.() -> Unit = {
    forceBindPhoneByAutoLogin(meta, data.orEmpty(), app, migrate, callback, ahzyApi)
}
