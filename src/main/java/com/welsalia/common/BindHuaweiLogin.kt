/*
 * Links a Huawei account, whose credentials arrive in a QqLoginInfoBean, to the user who is signed
 * in now. It first logs in with the Huawei credentials to get the new user id, then runs an
 * optional data migration. It then asks the server to bind the old id to the new one. If that bind
 * fails with the token-invalid or token-refresh HTTP codes, it tries to recover and retries the
 * bind once. Success saves the Huawei login's token and reports the queried user. Every step
 * shares the global Authorization entry in AhzyNetConfig.COMMON_HEADERS, and the finally block
 * always resets it to the stored token.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.BindAccountReq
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

suspend fun bindHuaweiLogin(
    qqLoginInfoBean: QqLoginInfoBean,
    app: AhzyApplication,
    migrate: (suspend (oldUserId: Long, newUserId: Long) -> Boolean)? = null,
    callback: (isOk: Boolean, userInfo: User?, errorCode: Int?, errorMsg: String?) -> Unit,
    ahzyApi: AhzyApi,
) {
    try {
        // The login call is sent under basic auth, not the user token, and this global header must
        // be put back before the bind call at 58.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH
        // A null result from userProxy.login becomes an Exception that the outer catch reports as
        // ERROR_CODE_UNKNOWN.
        val req = AhzyLib.mAhzyConfig.userProxy.login(
            LoginReq(
                token = qqLoginInfoBean.access_token,
                channel = AhzyLib.getUmengChannel(app),
                device = DevicesIdUtils.getDeviceId(app).base64(),
                openId = qqLoginInfoBean.openid,
                packetSha = EncryptUtils.desEncrypt(app.packetSha),
                loginType = AhzyServerConstants.LOGIN_TYPE_HUAWEI,
                unionId = qqLoginInfoBean.unionid,
                versionCode = app.versionCode,
                nickName = qqLoginInfoBean.nickname ?: "",
                headPicture = qqLoginInfoBean.figureurl_qq ?: "",
                appId = qqLoginInfoBean.appId
            )
        ) ?: throw Exception("no user manage proxy")
        // Restores the stored token so the bind request is made as the current, old user; with no
        // stored token the header becomes null.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()

        // Either `!!` throws NullPointerException when there is no current user or the login
        // response has no user id, and the catch at 165 reports it.
        val oldUserId = AhzyLib.getUserInfo(app)?.id!!
        val newUserId = req.user_info?.id!!
        // A null migrate counts as success; a false result ends the flow with
        // ERROR_CODE_MIGRATE_FAIL before any bind is sent.
        val migrated = migrate?.invoke(oldUserId, newUserId) ?: true
        if (!migrated) {
            callback(false, null, AhzyLib.ERROR_CODE_MIGRATE_FAIL, "账号数据迁移失败")
            return
        }
        val result = kotlin.runCatching {
            ahzyApi.bindOtherAccount(
                BindAccountReq(
                    oldUserId,
                    newUserId,
                    EncryptUtils.desEncrypt(app.packetSha)
                )
            )
        }
        // resp is either the first bind response or the response of a single retry; every recovery
        // path that does not retry rethrows e to the outer catch.
        val resp = if (result.exceptionOrNull() == null) {
            result.getOrThrow()
        } else {
            val e = result.exceptionOrNull()!!
            if (e is HttpException && e.code() == AhzyServerConstants.HTTP_CODE_TOKEN_INVALID) {
                // 旧token无效，重新走登录
                val application = KoinJavaComponent.get(Application::class.java)
                // On token-invalid the user info is cleared first, then the recovery depends on
                // the last login type.
                AhzyLib.clearUserInfo(application)
                when (AhzyLib.getLastLoginType()) {
                    LoginType.QQ,
                    LoginType.HUAWEI,
                    LoginType.WECHAT,
                    LoginType.PHONE -> {
                        // For these login types there is no retry: the login screen opens as a new
                        // task and the bind fails.
                        WeChatLoginActivity.startNewTask(application)
                        throw e
                    }
                    LoginType.DEVICE_NUM -> {
                        // Without device-number support this type fails without opening the login
                        // screen, unlike UNKNOWN at 107.
                        if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                            throw e
                        } else {
                            var deviceNumLoginSuccess = false
                            // The flag starts false and is read as soon as deviceNumLogin returns,
                            // so the retry runs only if the callback has set it true by then.
                            AhzyLib.deviceNumLogin { success, _, _ ->
                                deviceNumLoginSuccess = success
                            }

                            // The retried bind is not wrapped in runCatching, so any failure in it
                            // goes straight to the outer catch.
                            if (deviceNumLoginSuccess) {
                                // 设备号登录成功，继续尝试绑定
                                ahzyApi.bindOtherAccount(
                                    BindAccountReq(
                                        oldUserId,
                                        newUserId,
                                        EncryptUtils.desEncrypt(app.packetSha)
                                    )
                                )
                            } else {
                                throw e
                            }
                        }
                    }
                    // Same as DEVICE_NUM, except that the unsupported case also opens the login
                    // screen before failing.
                    LoginType.UNKNOWN -> {
                        if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                            WeChatLoginActivity.startNewTask(application)
                            throw e
                        } else {
                            var deviceNumLoginSuccess = false
                            AhzyLib.deviceNumLogin { success, _, _ ->
                                deviceNumLoginSuccess = success
                            }

                            if (deviceNumLoginSuccess) {
                                // 设备号登录成功，继续尝试绑定
                                ahzyApi.bindOtherAccount(
                                    BindAccountReq(
                                        oldUserId,
                                        newUserId,
                                        EncryptUtils.desEncrypt(app.packetSha)
                                    )
                                )
                            } else {
                                throw e
                            }
                        }
                    }
                }
            } else if (e is HttpException && e.code() == AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH) {
                // token过期，先去刷新token之后再重试
                val application = KoinJavaComponent.get(Application::class.java)
                // A refresh needs the stored token info; without it the original HTTP error is
                // rethrown.
                val authTokenInfo = AhzySpHelper.getAuthTokenInfo(application) ?: throw e
                // A null refresh result fails the bind with the original error; any other result
                // leads to one retried bind.
                val refreshToken = AhzyLib.refreshToken(application, authTokenInfo.refresh_token)
                if (refreshToken == null) {
                    throw e
                } else {
                    ahzyApi.bindOtherAccount(
                        BindAccountReq(
                            oldUserId,
                            newUserId,
                            EncryptUtils.desEncrypt(app.packetSha)
                        )
                    )
                }
            } else {
                throw e
            }
        }
        // Any non-zero status is reported as ERROR_CODE_ACCOUNT_USED, and the Huawei token is
        // never saved, so the old session stays active.
        if (resp.status != 0) {
            callback(false, null, AhzyLib.ERROR_CODE_ACCOUNT_USED, "该华为账号已被使用")
            return
        }

        // Only after a successful bind does the Huawei login's token replace the stored one, and
        // the header is set first so queryUserInfo runs with it.
        val authToken = AuthTokenInfo.copyFromLoginResp(req)
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = authToken.finalToken()
        AhzySpHelper.setAuthTokenInfo(app, authToken)
        AhzyLib.setLastLoginType(LoginType.HUAWEI)
        val userInfo = AhzyLib.queryUserInfo(app)
        if (AhzySpHelper.isFirstLogin(app)) {
            AhzyLib.storeAdvertisingUserRegisterUpload(AhzyServerConstants.LOGIN_TYPE_HUAWEI)
        }
        AhzyLib.gravityEngineUserLogin()
        callback(true, userInfo, null, null)
    } catch (e: Exception) {
        // Every Exception is logged, counted under the Huawei login statistics action and reported
        // with its message. This includes the rethrown HTTP errors and the null checks.
        Timber.w(e, "login fail")
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_HUAWEI_LOGIN, e)
        callback(false, null, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
    } finally {
        // Runs on every exit: after a failure it restores the old token, and after success it
        // applies the token saved at 157.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()
    }
}
