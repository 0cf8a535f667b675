/*
 * Turns each sign-in plugin's answer into a backend session. The WeChat, QQ and Huawei callbacks
 * check the answer, then finishLogin runs thirdPartyLogin on a main-thread coroutine, while
 * PhoneAutoLoginCallback launches phoneOneKeyLogin itself. Both go through backendLogin, which
 * puts the client credential in the shared Authorization header for the request and then installs
 * the new user token or restores the stored one. huaweiLoginCallback instead hands a good answer
 * to bindHuaweiLogin. Failures are counted with addFailStatistics under the channel's action.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.common.ThinkingDataHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.base64
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Signs in to the backend with what a sign-in plugin handed back, the way deviceNumLogin does:
 * the request goes out under the client credential, then the user and token are stored and the
 * login type remembered. Throws when the backend refuses.
 */
internal suspend fun thirdPartyLogin(
    app: Application,
    loginType: LoginType,
    token: String,
    openId: String?,
    unionId: String?,
    nickName: String?,
    headPicture: String?,
    appId: String? = null,
): User = backendLogin(app, loginType) { params ->
    AhzyLib.mAhzyConfig.userProxy.login(
        LoginReq(
            token = token,
            channel = AhzyLib.getUmengChannel(app),
            device = DevicesIdUtils.getDeviceId(app).base64(),
            loginId = openId,
            packetSha = EncryptUtils.desEncrypt(params.packetSha),
            loginType = loginType.name,
            unionId = unionId,
            versionCode = params.versionCode,
            nickName = nickName,
            headPicture = headPicture,
            openId = openId,
            appId = appId,
        )
    )
}

/**
 * Sends [request] under the client credential, stores the user (marked bound when [bound]) and
 * token, then reports the login; the stored token is put back when the request fails.
 */
private suspend fun backendLogin(
    app: Application,
    loginType: LoginType,
    bound: Boolean = false,
    request: suspend (IAhzyParamsProvider) -> LoginResp<User?>?,
): User {
    // COMMON_HEADERS is a shared map, so the login request goes out with the client credential
    // instead of any stored user token.
    AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH
    try {
        // A null response throws, and a missing user_info throws through !!. Either way the
        // finally block finds the header still on the client credential.
        val resp = request(app as IAhzyParamsProvider) ?: throw Exception("no user manage proxy")
        val user = resp.user_info!!
        val authTokenInfo = AuthTokenInfo.copyFromLoginResp(resp)
        user.loginType.postValue(loginType.name)
        // Only the phone one-key path passes bound = true.
        if (bound) user.isBind = true
        AhzySpHelper.setUser(app, user, authTokenInfo)
        // Replacing the client credential here is what tells the finally block that the login got
        // through.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = authTokenInfo.finalToken()
        // The register upload runs only when isFirstLogin says so; later logins skip it.
        if (AhzySpHelper.isFirstLogin(app)) {
            AhzyLib.storeAdvertisingUserRegisterUpload(loginType.name)
        }
        ThinkingDataHelper.trackAppLoginEvent(loginType)
        AhzyLib.gravityEngineUserLogin()
        AhzyLib.setLastLoginType(loginType)
        return user
    } finally {
        // The header still holding the client credential means the new token was never set, so the
        // stored token goes back; with nothing stored, the header becomes null.
        if (AhzyNetConfig.COMMON_HEADERS["Authorization"] == AhzyServerConstants.AUTHORIZATION_BASIC_AUTH) {
            AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()
        }
    }
}

/**
 * Runs login on MainScope, so the callback runs on the main thread: success with error code 0,
 * failure with ERROR_CODE_UNKNOWN and the exception's message, after counting fail statistics.
 */
private fun finishLogin(
    app: Application,
    action: String,
    callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit,
    login: suspend () -> User,
) {
    MainScope().launch {
        runCatching { login() }
            .onSuccess { callback(true, it, 0, null) }
            .onFailure {
                AhzyLib.addFailStatistics(action, it)
                callback(false, null, AhzyLib.ERROR_CODE_UNKNOWN, it.message)
            }
    }
}

/**
 * WeChat's answer to a sign-in: on success the backend login runs, else the caller gets the
 * plugin's code.
 */
class WeChatLoginCallback(
    private val callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit,
    private val app: Application,
) : (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit {
    override fun invoke(success: Boolean, pair: Pair<WxTokenBean, WxUserInfoBean>?, code: Int?, error: Throwable?) {
        // A success flag without the token pair also counts as failure; the plugin's code is used
        // when given, else ERROR_CODE_UNKNOWN.
        if (!success || pair == null) {
            AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_WECHAT_LOGIN, error)
            callback(false, null, code ?: AhzyLib.ERROR_CODE_UNKNOWN, error?.message)
            return
        }
        val (token, info) = pair
        finishLogin(app, AhzyCommonConstants.STATISTICS_ACTION_WECHAT_LOGIN, callback) {
            // access_token goes as the token and openid as both loginId and openId. unionid,
            // nickname and headimgurl fill the rest, and no appId is sent.
            thirdPartyLogin(app, LoginType.WECHAT, token.access_token, token.openid, token.unionid, info.nickname, info.headimgurl)
        }
    }
}

/**
 * QQ's answer to a sign-in.
 */
class QqLoginCallback(
    private val callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit,
    private val app: Application,
) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {
    override fun invoke(success: Boolean, data: QqLoginInfoBean?, code: Int?, error: Throwable?) {
        if (!success || data == null) {
            AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_QQ_LOGIN, error)
            callback(false, null, code ?: AhzyLib.ERROR_CODE_UNKNOWN, error?.message)
            return
        }
        finishLogin(app, AhzyCommonConstants.STATISTICS_ACTION_QQ_LOGIN, callback) {
            // Unlike WeChat, QQ also sends its appId, and the picture comes from figureurl_qq.
            thirdPartyLogin(app, LoginType.QQ, data.access_token, data.openid, data.unionid, data.nickname, data.figureurl_qq, data.appId)
        }
    }
}

/**
 * Huawei's answer to a sign-in.
 */
class HuaweiLoginCallback(
    private val callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit,
    private val app: Application,
) : (Boolean, QqLoginInfoBean?, Int, Throwable?) -> Unit {
    /**
     * Huawei answers in the same QqLoginInfoBean shape with a non-null code, which goes to the
     * caller as it is on failure.
     */
    override fun invoke(success: Boolean, data: QqLoginInfoBean?, code: Int, error: Throwable?) {
        if (!success || data == null) {
            AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUAWEI_LOGIN, error)
            callback(false, null, code, error?.message)
            return
        }
        finishLogin(app, AhzyCommonConstants.STATISTICS_ACTION_HUAWEI_LOGIN, callback) {
            thirdPartyLogin(app, LoginType.HUAWEI, data.access_token, data.openid, data.unionid, data.nickname, data.figureurl_qq, data.appId)
        }
    }
}

/**
 * Huawei's answer to a sign-in made to bind the account: bindHuaweiLogin takes it from there.
 */
fun huaweiLoginCallback(
    callback: (success: Boolean, user: User?, code: Int, msg: String) -> Unit,
    app: AhzyApplication,
    migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)?,
    ahzyApi: AhzyApi,
): (Boolean, QqLoginInfoBean?, Int, Throwable?) -> Unit = { success, data, code, error ->
    if (!success || data == null) {
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUAWEI_LOGIN, error)
        // This path's callback takes a non-null message, so a missing error gives an empty string.
        callback(false, null, code, error?.message.orEmpty())
    } else {
        MainScope().launch {
            // A null errorCode from the bind reaches the caller as 0 and a null message as an
            // empty string.
            bindHuaweiLogin(data, app, migrate, { ok, user, errorCode, errorMsg ->
                callback(ok, user, errorCode ?: 0, errorMsg.orEmpty())
            }, ahzyApi)
        }
    }
}

/**
 * The carrier's answer to a one-key phone sign-in: code 200 gives the token (data) and verify id
 * (meta), which the backend turns into the phone number's account.
 */
class PhoneAutoLoginCallback(
    private val callback: (isPhoneTokenLogin: Boolean, user: User?, type: Int?, errMsg: String?) -> Unit,
    private val app: Application,
) : (Int, String?, String?, String?) -> Unit {
    override fun invoke(code: Int, data: String?, meta: String?, msg: String?) {
        // Only code 200 with both token and verify id goes on; anything else reports the carrier's
        // code as it is.
        if (code != 200 || data == null || meta == null) {
            AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_PHONT_AUTO_LOGIN, Throwable(msg))
            callback(false, null, code, msg)
            return
        }
        MainScope().launch {
            // On success the caller gets code, which is 200 here, as the type.
            runCatching { phoneOneKeyLogin(app, data, meta) }
                .onSuccess { callback(true, it, code, null) }
                .onFailure {
                    AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_PHONT_AUTO_LOGIN, it)
                    callback(false, null, AhzyLib.ERROR_CODE_UNKNOWN, it.message)
                }
        }
    }
}

/**
 * Uses the phone plugin's app key, and the !! throws when no phone plugin is registered, which the
 * caller's launch reports as a failure. The request carries no openId, unionId or profile fields.
 */
private suspend fun phoneOneKeyLogin(app: Application, token: String, verifyId: String): User =
    backendLogin(app, LoginType.PHONE, bound = true) { params ->
        AhzyLib.mAhzyConfig.userProxy.phoneOneKeyLogin(
            AhzyLib.mPhoneAutoLoginPlugin!!.umengAutoPhoneLoginAppKey,
            verifyId,
            LoginReq(
                token = token,
                channel = AhzyLib.getUmengChannel(app),
                device = DevicesIdUtils.getDeviceId(app).base64(),
                packetSha = EncryptUtils.desEncrypt(params.packetSha),
                loginType = LoginType.PHONE.name,
                versionCode = params.versionCode,
            )
        )
    }
