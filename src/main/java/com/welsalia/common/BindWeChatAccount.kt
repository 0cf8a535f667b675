/*
 * Binds a WeChat account to the current user: it logs in with the WeChat token to get the target
 * user, optionally migrates data from the current user id to that one, then asks the server to
 * bind the two ids. The shared Authorization entry in COMMON_HEADERS is switched to basic auth for
 * the login, back to the stored token for the bind, and to the new login's token on success. If
 * the bind fails with a token error, the code re-authenticates and retries it once. Results go to
 * callback, and caught exceptions are logged, counted and reported with ERROR_CODE_UNKNOWN.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.base64
import org.koin.java.KoinJavaComponent.get
import retrofit2.HttpException
import timber.log.Timber

suspend fun bindWeChatAccount(
    wxTokenBean: WxTokenBean,
    app: Application,
    wxUserInfoBean: WxUserInfoBean,
    migrate: (suspend (oldUserId: Long, newUserId: Long) -> Boolean)?,
    callback: (isSuccess: Boolean, user: User?, code: Int?, msg: String?) -> Unit,
    ahzyApi: AhzyApi
) {
    try {
        // The WeChat login request is sent with basic auth, not with the current user's token.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH
        // A null result from userProxy.login throws, so the outer catch reports it as an unknown
        // error.
        val resp = AhzyLib.mAhzyConfig.userProxy.login(
            LoginReq(
                token = wxTokenBean.access_token,
                channel = AhzyLib.getUmengChannel(app),
                device = DevicesIdUtils.getDeviceId(app).base64(),
                openId = wxTokenBean.openid,
                packetSha = EncryptUtils.desEncrypt((app as IAhzyParamsProvider).packetSha),
                loginType = LoginType.WECHAT.name,
                unionId = wxTokenBean.unionid,
                versionCode = app.versionCode,
                nickName = wxUserInfoBean.nickname ?: "",
                headPicture = wxUserInfoBean.headimgurl ?: "",
            )
        ) ?: throw Exception("no user manage proxy")
        // Puts the stored token back into the header so the migrate and bind calls that follow
        // carry it.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] =
            AhzySpHelper.getAuthTokenInfo(app)?.finalToken()
        // Both ids are force-unwrapped: a missing current user or a response without user_info
        // throws, which the outer catch handles.
        val fromId = AhzyLib.getUserInfo(app)?.id!!
        val targetId = resp.user_info?.id!!
        // A null migrate gives null here and binding goes on; only an explicit false result stops
        // the flow.
        val migrated = migrate?.invoke(fromId, targetId)
        if (migrated == false) {
            callback(false, null, AhzyLib.ERROR_CODE_MIGRATE_FAIL, "账号数据迁移失败")
            return
        }

        // The first bind failure is caught, and getOrElse either returns a retried response or
        // rethrows; anything rethrown reaches the outer catch.
        var bindAccountResp =
            runCatching {
                ahzyApi.bindOtherAccount(
                    BindAccountReq(
                        fromId,
                        targetId,
                        EncryptUtils.desEncrypt((get<Application>(Application::class.java) as IAhzyParamsProvider).packetSha)
                    )
                )
            }.getOrElse {
                if (it is HttpException) {
                    // On an invalid token the local user info is cleared, and recovery then
                    // depends on the last login type.
                    if (it.code() == AhzyServerConstants.HTTP_CODE_TOKEN_INVALID) {
                        val app = get<Application>(Application::class.java)
                        AhzyLib.clearUserInfo(app)
                        when (AhzyLib.getLastLoginType()) {
                            // For these account logins the login screen is opened in a new task
                            // and the original error is rethrown.
                            LoginType.WECHAT, LoginType.QQ, LoginType.PHONE, LoginType.HUAWEI -> {
                                WeChatLoginActivity.startNewTask(app)
                                throw it
                            }

                            LoginType.DEVICE_NUM -> {
                                // Without device-number login support there is no way to
                                // re-authenticate here.
                                if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                    throw it
                                }
                                // hasAuth is read right after deviceNumLogin returns, so the retry
                                // happens only if the callback has already reported success by
                                // then.
                                var hasAuth = false
                                AhzyLib.deviceNumLogin { isSuccess, _, _ ->
                                    hasAuth = isSuccess
                                }
                                if (hasAuth) {
                                    ahzyApi.bindOtherAccount(
                                        BindAccountReq(
                                            fromId,
                                            targetId,
                                            EncryptUtils.desEncrypt((get<Application>(Application::class.java) as IAhzyParamsProvider).packetSha)
                                        )
                                    )
                                } else {
                                    throw it
                                }
                            }

                            // Same as DEVICE_NUM, except that without device-number support the
                            // login screen is also opened before rethrowing.
                            LoginType.UNKNOWN -> {
                                if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                    WeChatLoginActivity.startNewTask(app)
                                    throw it
                                }
                                var hasAuth = false
                                AhzyLib.deviceNumLogin { isSuccess, _, _ ->
                                    hasAuth = isSuccess
                                }
                                if (hasAuth) {
                                    ahzyApi.bindOtherAccount(
                                        BindAccountReq(
                                            fromId,
                                            targetId,
                                            EncryptUtils.desEncrypt((get<Application>(Application::class.java) as IAhzyParamsProvider).packetSha)
                                        )
                                    )
                                } else {
                                    throw it
                                }
                            }
                        }
                    } else if (it.code() == AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH) {
                        val app = get<Application>(Application::class.java)
                        // A refresh needs a stored token; a missing token or a null refresh result
                        // rethrows the original HttpException.
                        val oldToken = AhzySpHelper.getAuthTokenInfo(app)
                        if (oldToken == null) {
                            throw it
                        }
                        AhzyLib.refreshToken(app, oldToken.refresh_token)
                            ?: throw it
                        ahzyApi.bindOtherAccount(
                            BindAccountReq(
                                fromId,
                                targetId,
                                EncryptUtils.desEncrypt((get<Application>(Application::class.java) as IAhzyParamsProvider).packetSha)
                            )
                        )
                            ?: throw it
                    } else {
                        throw it
                    }
                } else {
                    throw it
                }
            }

        // Any nonzero status, not only a specific code, is reported as the WeChat account already
        // being in use.
        if (bindAccountResp.status != 0) {
            callback(false, null, AhzyLib.ERROR_CODE_ACCOUNT_USED, "该微信账号已被使用")
            return
        }

        // Only after a successful bind does the token from the WeChat login replace the stored
        // one, in both the header and preferences.
        val authTokenInfo = AuthTokenInfo.copyFromLoginResp(resp)
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = authTokenInfo.finalToken()
        AhzySpHelper.setAuthTokenInfo(app, authTokenInfo)
        AhzyLib.setLastLoginType(LoginType.WECHAT)

        // Runs after the new token is stored, so the user info comes back for the WeChat account.
        val user = AhzyLib.queryUserInfo(app)

        val isFirstLogin = AhzySpHelper.isFirstLogin(app)
        // The registration upload is sent only when the stored flag marks this as the first login.
        if (isFirstLogin) {
            // 首次安装登录
            AhzyLib.storeAdvertisingUserRegisterUpload(AhzyServerConstants.LOGIN_TYPE_WECHAT)
        }
        AhzyLib.gravityEngineUserLogin()
        callback(true, user, null, null)
    } catch (e: Exception) {
        // Every exception in the flow ends here, including rethrown HttpExceptions and null-unwrap
        // failures, with e.message as the callback text.
        Timber.w(e, "login fail")
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_WECHAT_LOGIN, e)
        callback(false, null, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
    } finally {
        // Reloads the header from whatever token is stored at this point: the new token after
        // success, otherwise the one left in preferences.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] =
            AhzySpHelper.getAuthTokenInfo(app)?.finalToken()
    }
}
