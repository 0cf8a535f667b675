/*
 * Binds a phone number to the current account: it does a one-key phone login, optionally migrates
 * data from the current user id to the phone login's user id, then asks the server to bind the two
 * ids. The shared Authorization header in AhzyNetConfig.COMMON_HEADERS changes at each step. It
 * holds basic auth for the phone login, the stored token for the bind call and the phone login's
 * token once the bind succeeds, and the finally block resets it from stored token info. If the
 * bind call fails with a token-invalid or refresh-needed HTTP code, the code re-authenticates and
 * retries the bind once. Every outcome is reported through emit as status, user, error code and
 * message.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.BindAccountResp
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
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

internal suspend fun bindPhoneByAutoLogin(
    verifyId: String?,
    token: String,
    application: Application,
    migrateUser: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)?,
    emit: (status: Boolean, data: User?, code: Int?, msg: String?) -> Unit,
    ahzyApi: AhzyApi
) {
    try {
        // The one-key login call is sent with basic auth instead of the user's token.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH

        val userManageProxy = AhzyLib.ahzyConfig.userProxy
        // The elvis throw fires only when phoneOneKeyLogin returns null. A null plugin or verifyId
        // fails at its !! instead, and both cases end in the outer catch as ERROR_CODE_UNKNOWN.
        val loginResp = userManageProxy.phoneOneKeyLogin(
            umAppkey = AhzyLib.mPhoneAutoLoginPlugin!!.umengAutoPhoneLoginAppKey,
            verifyId = verifyId!!,
            loginReq = LoginReq(
                token = token,
                channel = AhzyLib.getUmengChannel(application),
                device = DevicesIdUtils.getDeviceId(application).base64(),
                null,
                packetSha = EncryptUtils.desEncrypt((application as IAhzyParamsProvider).packetSha),
                loginType = AhzyServerConstants.LOGIN_TYPE_PHONE,
                null,
                versionCode = application.versionCode
            )
        ) ?: throw Exception("no user manage proxy")

        // Puts the stored user's token back so that the bind request runs as the current user
        // (fromUserId).
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(application)?.finalToken()
        // Both ids must be present. A missing id throws and is reported as ERROR_CODE_UNKNOWN.
        val fromUserId = AhzyLib.getUserInfo(application)?.id!!
        val toUserId = loginResp.user_info?.id!!
        // migrated is null when no migrateUser callback is given. Null counts as success, and only
        // an explicit false stops the bind.
        val migrated: Boolean? = migrateUser?.invoke(fromUserId, toUserId)
        if (migrated == false) {
            emit(false, null, AhzyLib.ERROR_CODE_MIGRATE_FAIL, "账号数据迁移失败")
        } else {
            var bindOtherAccountResponse: BindAccountResp? = null

            // runCatching holds the bind failure. onFailure either assigns
            // bindOtherAccountResponse from a retry or rethrows into the outer catch.
            runCatching {
                bindOtherAccountResponse = ahzyApi.bindOtherAccount(
                    req = BindAccountReq(
                        fromUserId, toUserId,
                        EncryptUtils.desEncrypt((application as IAhzyParamsProvider).packetSha)
                    )
                )
            }.onFailure { ex ->
                if (ex is HttpException && ex.code() == AhzyServerConstants.HTTP_CODE_TOKEN_INVALID) {
                    // A token-invalid response clears the local user info before any re-login is
                    // attempted.
                    val koinApplication = KoinJavaComponent.get<Application>(Application::class.java)
                    AhzyLib.clearUserInfo(koinApplication)
                    // After a QQ, WeChat, Huawei or phone login, the login screen is opened and
                    // the error is rethrown, so the caller sees a failure.
                    when (AhzyLib.getLastLoginType()) {
                        LoginType.QQ,
                        LoginType.WECHAT,
                        LoginType.HUAWEI,
                        LoginType.PHONE -> {
                            WeChatLoginActivity.startNewTask(koinApplication)
                            throw ex
                        }
                        LoginType.UNKNOWN -> {
                            // 执行设备号登录
                            if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                WeChatLoginActivity.startNewTask(koinApplication)
                                throw ex
                            }
                            var loginSuccess = false
                            // loginSuccess is read as soon as deviceNumLogin returns. The bind is
                            // retried only if the callback has already set it to true by then.
                            AhzyLib.deviceNumLogin { success, _, _ ->
                                loginSuccess = success
                            }
                            if (loginSuccess) {
                                bindOtherAccountResponse = ahzyApi.bindOtherAccount(
                                    req = BindAccountReq(
                                        fromUserId, toUserId,
                                        EncryptUtils.desEncrypt((application as IAhzyParamsProvider).packetSha)
                                    )
                                )
                            } else {
                                throw ex
                            }
                        }
                        // Unlike UNKNOWN, this branch does not open the login screen when
                        // device-number login is unsupported. It only rethrows.
                        LoginType.DEVICE_NUM -> {
                            // 执行设备号登录
                            if (!AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                                throw ex
                            }
                            var loginSuccess = false
                            AhzyLib.deviceNumLogin { success, _, _ ->
                                loginSuccess = success
                            }
                            if (loginSuccess) {
                                bindOtherAccountResponse = ahzyApi.bindOtherAccount(
                                    req = BindAccountReq(
                                        fromUserId, toUserId,
                                        EncryptUtils.desEncrypt((application as IAhzyParamsProvider).packetSha)
                                    )
                                )
                            } else {
                                throw ex
                            }
                        }
                    }
                } else if (ex is HttpException && ex.code() == AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH) {
                    val koinApplication = KoinJavaComponent.get<Application>(Application::class.java)
                    val tokenInfo = AhzySpHelper.getAuthTokenInfo(koinApplication)
                    tokenInfo?.let {
                        // Refreshes using the stored refresh_token. The bind is retried only when
                        // the refresh returns non-null token info.
                        val refreshTokenInfo = AhzyLib.refreshToken(koinApplication, it.refresh_token)
                        if (refreshTokenInfo != null) {

                            bindOtherAccountResponse = ahzyApi.bindOtherAccount(
                                req = BindAccountReq(
                                    fromUserId, toUserId,
                                    EncryptUtils.desEncrypt((application as IAhzyParamsProvider).packetSha)
                                )
                            )
                        }
                    }
                    // The original error is rethrown when there is no stored token info or the
                    // refresh returned null.
                    if (bindOtherAccountResponse == null) {
                        throw ex
                    }
                } else {
                    throw ex
                }
            }
            // Reaching this line means bindOtherAccountResponse was assigned, because each
            // onFailure path that leaves it unassigned throws. Status 0 means bound, and any other
            // status is reported as the number already being in use.
            if (bindOtherAccountResponse!!.status == 0) {
                /**
                 * 更新保存在本地的登录信息
                 */
                val tokenInfo = AuthTokenInfo.copyFromLoginResp(loginResp)
                // The phone login's token is set and persisted here, so the finally block re-reads
                // this new token.
                AhzyNetConfig.COMMON_HEADERS["Authorization"] = tokenInfo.finalToken()
                AhzySpHelper.setAuthTokenInfo(application, tokenInfo)
                AhzyLib.setLastLoginType(LoginType.PHONE)
                // The user query runs after the header switch, so it fetches the phone login's
                // user.
                val userInfo = AhzyLib.queryUserInfo(application)

                // The registration upload runs only when AhzySpHelper reports a first login.
                if (AhzySpHelper.isFirstLogin(application)) {
                    AhzyLib.storeAdvertisingUserRegisterUpload(AhzyServerConstants.LOGIN_TYPE_PHONE)
                }
                AhzyLib.gravityEngineUserLogin()
                emit(true, userInfo, null, null)
            } else {
                emit(false, null, AhzyLib.ERROR_CODE_ACCOUNT_USED, "该手机号已被使用")
            }
        }

    } catch (ex: Exception) {
        // Records failure statistics before emitting.
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_PHONT_AUTO_LOGIN, ex)
        // A server message in the RetrofitException response is preferred. Without one, the
        // exception's own message is emitted.
        if (ex is RetrofitException) {
            val msg = ex.commonResponse?.msg
            if (msg != null) {
                emit(false, null, AhzyLib.ERROR_CODE_UNKNOWN, msg)
                return
            }
        }
        emit(false, null, AhzyLib.ERROR_CODE_UNKNOWN, ex.message)
    } finally {
        // Runs on every path. It leaves the header matching the persisted token: after a
        // successful bind that is the phone login's token, and otherwise it is whatever was stored
        // before, or null if nothing was.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(application)?.finalToken()
    }
}
