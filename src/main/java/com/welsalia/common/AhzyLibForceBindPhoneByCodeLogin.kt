/*
 * Logs in with a phone verification code while another account is signed in, binds the phone
 * account to that account on the server, and then switches the session to the phone account. The
 * auth header is set to basic auth for the login request and switched back to the stored token for
 * the bind request. An optional migrate step runs between the login and the bind. A bind that
 * fails with a token-invalid or token-refresh HTTP code is retried once after a re-login or a
 * token refresh. Results are reported only through callback.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.BindPhoneAccountReq
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.base64
import com.welsalia.common.util.EncryptUtils
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException

suspend fun AhzyLib.forceBindPhoneByCodeLogin(
    app: Application,
    phone: String,
    phoneCode: String,
    phoneCodeUuid: String, migrate: (suspend (Long, Long) -> Boolean)?,
    callback: (status: Boolean, user: User?, message: String?) -> Unit,
    ahzyApi: AhzyApi
) {

    try {
        // The phone-code login request is sent with basic auth instead of the current user's
        // token.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH
        val userDataManageProxy = AhzyLib.mAhzyConfig.userProxy
        val channel = AhzyLib.getUmengChannel(app)
        val deviceId = DevicesIdUtils.getDeviceId(app).base64()
        val loginReq = LoginReq(
            null,
            channel,
            deviceId,
            phone,
            EncryptUtils.desEncrypt((app as IAhzyParamsProvider).packetSha),
            AhzyServerConstants.LOGIN_TYPE_PHONE,
            null,
            (app as IAhzyParamsProvider).versionCode,
            null,
            null,
            phoneCode,
            phoneCodeUuid
        )

        // A null response is turned into an exception, so the catch block reports the failure
        // through callback.
        val loginResp = userDataManageProxy.phoneCodeLogin(loginReq) ?: throw Exception("no user manage proxy")
        // Switches the header back to the stored token, so the bind request below runs as the
        // currently signed-in account.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()

        // Both ids are force-unwrapped. A missing id throws NullPointerException, which the catch
        // block reports as a failed login.
        val originUserId = getUserInfo(app)?.id!!
        val phoneUserId = loginResp.user_info?.id!!
        // With no migrate callback, migration counts as successful. If migrate returns false, the
        // flow stops before binding and reports a failure message.
        val isSuccess = migrate?.invoke(originUserId, phoneUserId) ?: true
        if (isSuccess.not()) {
            return callback(false, null, "账号数据迁移失败")
        }

        // the request is rebuilt on every attempt, as the login type may change after re-login
        suspend fun bindPhone() = ahzyApi.bindPhoneAccount(
            BindPhoneAccountReq(
                originUserId,
                phoneUserId,
                getUserInfo(app)?.loginType?.value!!
            )
        )

        // The first bind failure is captured instead of thrown, so the HTTP status codes below can
        // trigger one recovery attempt.
        val bindRstResult = runCatching { bindPhone() }
        val error = bindRstResult.exceptionOrNull()
        val bindRst = error?.let {
            when (error) {
                is HttpException -> {
                    when (error.code()) {
                        // On an invalid token, local user info is cleared. For the HUAWEI, QQ,
                        // WECHAT and PHONE login types, the login screen is started in a new task
                        // and the original error is rethrown.
                        AhzyServerConstants.HTTP_CODE_TOKEN_INVALID -> {
                            val context = KoinJavaComponent.get<Application>(Application::class.java)
                            clearUserInfo(context)
                            when (getLastLoginType()) {
                                LoginType.HUAWEI -> {
                                    WeChatLoginActivity.startNewTask(context)
                                    throw error
                                }

                                LoginType.QQ -> {
                                    WeChatLoginActivity.startNewTask(context)
                                    throw error
                                }

                                LoginType.WECHAT -> {
                                    WeChatLoginActivity.startNewTask(context)
                                    throw error
                                }
                                LoginType.PHONE -> {
                                    WeChatLoginActivity.startNewTask(context)
                                    throw error
                                }
                                LoginType.DEVICE_NUM -> {
                                    if (ahzyConfig.supportDeviceNumLogin) {
                                        var deviceNumLoginAnswer = false
                                        // deviceNumLoginAnswer is read right after deviceNumLogin
                                        // returns. The bind is retried only if the callback has
                                        // already set it to true by then.
                                        deviceNumLogin { success, _, _ -> deviceNumLoginAnswer = success }
                                        if (deviceNumLoginAnswer) {
                                            bindPhone()
                                        } else {
                                            throw error
                                        }
                                    } else throw error
                                }
                                // Behaves like DEVICE_NUM when device-number login is supported.
                                // Otherwise it falls back to opening the login screen.
                                LoginType.UNKNOWN -> {
                                    if (ahzyConfig.supportDeviceNumLogin) {
                                        var deviceNumLoginAnswer = false
                                        deviceNumLogin { success, _, _ -> deviceNumLoginAnswer = success }
                                        if (deviceNumLoginAnswer) {
                                            bindPhone()
                                        } else {
                                            throw error
                                        }
                                    } else {
                                        WeChatLoginActivity.startNewTask(context)
                                        throw error
                                    }
                                }
                            }
                        }
                        // Uses the stored refresh token and retries the bind once if the refresh
                        // returns a non-null token. A missing stored token or a null refresh
                        // result rethrows the original error.
                        AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH -> {
                            val context = KoinJavaComponent.get<Application>(Application::class.java)
                            AhzySpHelper.getAuthTokenInfo(context)?.let { authToken ->
                                val newToken = refreshToken(context, authToken.refresh_token)
                                newToken?.let {
                                    bindPhone()
                                } ?: throw error
                            } ?: throw error
                        }
                        else -> {
                            throw error
                        }
                    }
                }
                else -> {
                    throw error
                }
            }
        } ?: bindRstResult.getOrThrow()
        // Any non-zero status is reported as the phone number already being in use.
        if (bindRst.status != 0) return callback.invoke(false, null, "该手机号已被使用")

        // The current account is logged out through the proxy before the phone account's token,
        // built from loginResp, is stored and put in the header.
        AhzyLib.mAhzyConfig.userProxy.logout()
        val authInfo = AuthTokenInfo.copyFromLoginResp(loginResp)
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = authInfo.finalToken()
        AhzySpHelper.setAuthTokenInfo(app, authInfo)
        setLastLoginType(LoginType.PHONE)
        // This query runs after the new token is in both the header and storage, so it returns the
        // phone account's info.
        val userInfo = queryUserInfo(app)
        //上报用户注册数据
        if (AhzySpHelper.isFirstLogin(app)) {
            // The registration upload happens only when the stored state marks this as a first
            // login.
            storeAdvertisingUserRegisterUpload(AhzyServerConstants.LOGIN_TYPE_PHONE)
        }
        //GravityEngine
        gravityEngineUserLogin()
        //callback
        callback.invoke(true, userInfo, null)
    } catch (e: Exception) {
        // Every failure is recorded in the statistics, including rethrown HTTP errors and failed
        // force-unwraps. The message reported prefers the server's msg from a RetrofitException
        // and otherwise uses the exception's message.
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_PHONT_CODE_LOGIN, e)
        if (e is RetrofitException) {
            val msg = e.commonResponse?.msg
            if (msg != null) {
                callback.invoke(false, null, msg)
            } else {
                callback.invoke(false, null, e.message)
            }
        } else {
            callback.invoke(false, null, e.message)
        }
    } finally {
        // This runs after success, failure and early returns alike, so the header always ends up
        // matching whatever token is stored.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()
    }

}
