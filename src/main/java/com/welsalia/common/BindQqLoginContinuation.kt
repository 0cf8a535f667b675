/*
 * Completes a QQ sign-in against the app's own server and merges the current account into the QQ
 * account. It first logs in with the QQ access token under basic auth and then restores the stored
 * token header. Next it optionally migrates data from the current user id to the id the server
 * returned, and binds the two accounts. If the bind is rejected because the token is invalid or
 * needs a refresh, it signs in again or refreshes the token and retries the bind once. Only a bind
 * with status 0 saves the new login token and reports the queried user; the finally block then
 * resets the Authorization header from storage.
 */
package com.welsalia.common

import android.app.Application

import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.BindAccountResp
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.base64

import org.koin.java.KoinJavaComponent

import retrofit2.HttpException

import timber.log.Timber

/**
 * 使用 QQ 登录信息中的 access_token 调用自有 API 完成登录。
 * 处理自有的登录请求、账号迁移与绑定、用户信息设置；回调结果由上层 callback 返回。
 */
internal suspend fun bindQqLoginContinuation(
    qqLoginInfoBean: QqLoginInfoBean,
    app: AhzyApplication,
    migrate: (suspend (srcUserId: Long, destUserId: Long) -> Boolean)?,
    callback: ((isLoginSuccess: Boolean, user: User?, status: Int?, message: String?) -> Unit),
    ahzyApi: AhzyApi
) {
    try {
        // The login request must carry the basic-auth header rather than the current user's token.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH

        try {
            // The device id is sent base64-encoded and the package digest DES-encrypted; a missing
            // nickname or avatar is sent as an empty string.
            val loginReq = LoginReq(
                token = qqLoginInfoBean.access_token,
                channel = AhzyLib.getUmengChannel(app),
                device = DevicesIdUtils.getDeviceId(app).base64(),
                openId = qqLoginInfoBean.openid,
                packetSha = EncryptUtils.desEncrypt(app.packetSha),
                loginType = AhzyServerConstants.LOGIN_TYPE_QQ,
                unionId = qqLoginInfoBean.unionid,
                versionCode = app.versionCode,
                nickName = qqLoginInfoBean.nickname ?: "",
                headPicture = qqLoginInfoBean.figureurl_qq ?: "",
                appId = qqLoginInfoBean.appId,
            )

            // A null result from the user proxy becomes an exception, so the outer catch reports
            // it as an unknown-error failure.
            val loginResp =
                AhzyLib.mAhzyConfig.userProxy.login(loginReq) ?: throw Exception("no user manage proxy")

            // Puts back the stored token of the account that is signed in now, so the bind below
            // runs as the source account; the new login token is not applied yet.
            AhzyNetConfig.COMMON_HEADERS["Authorization"] =
                AhzySpHelper.getAuthTokenInfo(app)?.finalToken()

            // Throws NullPointerException when no user is signed in or the response has no
            // user_info; the outer catch turns that into a failure callback.
            val srcUserId = AhzyLib.getUserInfo(app)?.id!!
            val destUserId = loginResp.user_info?.id!!

            // 账号数据迁移：有 migrate 时先迁移，迁移失败则失败回调
            val migrationSuccess = migrate?.let { it(srcUserId, destUserId) } ?: true

            // A null migrate function counts as success, so the bind runs directly.
            if (migrationSuccess) {
                // 绑定QQ账号的api接口，需要使用游客用户token，或者未登录用户token
                suspend fun bindAccount(): BindAccountResp = ahzyApi.bindOtherAccount(
                    req = BindAccountReq(
                        srcUserId = srcUserId,
                        destUserId = destUserId,
                        packetSha = EncryptUtils.desEncrypt(app.packetSha),
                    )
                )

                // Only HttpException is handled here. A 401 or 424 leads to at most one retry of
                // bindAccount, and that call's result or exception takes the original call's
                // place; any other code is rethrown to the outer catch.
                val bindAccountResp = try {
                    bindAccount()
                } catch (e: HttpException) {
                    if (e.code() == AhzyServerConstants.HTTP_CODE_TOKEN_INVALID) {
                        // 401：清除用户信息，按上次登录方式重新登录后重试绑定
                        val application = KoinJavaComponent.get<Application>(Application::class.java)
                        AhzyLib.clearUserInfo(application)
                        // For QQ, HUAWEI, WECHAT and PHONE the login screen is opened in a new
                        // task and the 401 fails the bind.
                        when (AhzyLib.getLastLoginType()) {
                            LoginType.QQ, LoginType.HUAWEI, LoginType.WECHAT, LoginType.PHONE -> {
                                WeChatLoginActivity.startNewTask(application)
                                throw e
                            }
                            LoginType.DEVICE_NUM -> {
                                if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                    throw e
                                }
                                var loginSuccess = false
                                // The retry depends on loginSuccess already being true when
                                // deviceNumLogin returns; otherwise the original 401 is rethrown.
                                AhzyLib.deviceNumLogin { success, _, _ -> loginSuccess = success }
                                if (!loginSuccess) {
                                    throw e
                                }
                                bindAccount()
                            }
                            // UNKNOWN differs from DEVICE_NUM only in that it opens the login
                            // screen when device-number login is unsupported.
                            LoginType.UNKNOWN -> {
                                if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                    WeChatLoginActivity.startNewTask(application)
                                    throw e
                                }
                                var loginSuccess = false
                                AhzyLib.deviceNumLogin { success, _, _ -> loginSuccess = success }
                                if (!loginSuccess) {
                                    throw e
                                }
                                bindAccount()
                            }
                        }
                    } else if (e.code() == AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH) {
                        // 424：刷新 token 后重试绑定
                        val application = KoinJavaComponent.get<Application>(Application::class.java)
                        // With no stored token, or when refreshToken returns null, the 424 is
                        // rethrown; a non-null refresh result leads to one retry of the bind.
                        val authTokenInfo = AhzySpHelper.getAuthTokenInfo(application) ?: throw e
                        AhzyLib.refreshToken(application, authTokenInfo.refresh_token)?.let { bindAccount() }
                            ?: throw e
                    } else {
                        throw e
                    }
                }

                // Any status other than 0 is reported as the QQ account already being in use, and
                // the new login token is never saved.
                if (bindAccountResp.status == 0) {
                    // 所有账号迁移成功，才使用新的登录获得的token
                    val authTokenInfo = AuthTokenInfo.copyFromLoginResp(loginResp)
                    // Applying and saving the same token means the finally block re-applies it
                    // unchanged.
                    AhzyNetConfig.COMMON_HEADERS["Authorization"] = authTokenInfo.finalToken()
                    AhzySpHelper.setAuthTokenInfo(app, authTokenInfo)

                    AhzyLib.setLastLoginType(LoginType.QQ)

                    // The user query runs after the new token is in place, and its result is what
                    // the callback receives.
                    val successResult = AhzyLib.queryUserInfo(app)

                    if (AhzySpHelper.isFirstLogin(app)) {
                        AhzyLib.storeAdvertisingUserRegisterUpload(AhzyServerConstants.LOGIN_TYPE_QQ)
                    }
                    AhzyLib.gravityEngineUserLogin()
                    callback(true, successResult, null, null)
                } else {
                    callback(false, null, AhzyLib.ERROR_CODE_ACCOUNT_USED, "该QQ账号已被使用")
                }
            } else {
                callback(false, null, AhzyLib.ERROR_CODE_MIGRATE_FAIL, "账号数据迁移失败")
            }
        } catch (e: Exception) {
            // Every caught exception ends up here: the rethrown HttpException, the missing proxy
            // and the null ids. Each is reported as ERROR_CODE_UNKNOWN with the exception's
            // message.
            Timber.w(e, "login fail")
            AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_QQ_LOGIN, e)
            callback(false, null, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
        }

    } finally {
        // Runs on every path. On success it re-applies the token saved after the bind; otherwise it
        // re-applies the token stored before this call. If no token is stored, the header becomes
        // null.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()
    }
}
