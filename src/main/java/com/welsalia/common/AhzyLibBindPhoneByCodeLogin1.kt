/*
 * Logs in by phone number and SMS code to reach the account that owns that phone, optionally
 * migrates data from the signed-in user to it, then asks the server to bind the old uid to the new
 * one. The bind call is retried once: after a fresh device-number login when the token is invalid,
 * or after a token refresh when the server asks for one. On success the phone login's token
 * becomes the stored and active one, phone is recorded as the last login type, user info is
 * reloaded and the callback gets it. The shared Authorization header is switched several times and
 * always reset from the stored token at the end.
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

//手机号 验证码绑定 绑定老号流程
internal suspend fun Application.ahzyLibBindPhoneByCodeLogin1(
    phone: String,
    phoneCode: String,
    phoneCodeUuid: String,
    migrate: (suspend (lastUid: Long, newUid: Long) -> Boolean)?,
    callback: (status: Boolean, userInfo: User?, msg: String?) -> Unit,
    ahzyApi: AhzyApi,
) {
    try {
        // The phone-code login below is sent under basic auth, not the user's token, and the
        // stored token is put back right after it.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH

        //request other account
        val userProxy = AhzyLib.mAhzyConfig.userProxy
        // Positional request for a phone login: the device id is base64-encoded, packetSha is
        // DES-encrypted, and the code and its uuid go last. If the Application does not implement
        // IAhzyParamsProvider, the cast throws and the outer catch reports it.
        val userPhoneCodeReq =
            LoginReq(
                null,
                AhzyLib.getUmengChannel(this),
                DevicesIdUtils.getDeviceId(this).base64(),
                phone,
                EncryptUtils.desEncrypt((this as IAhzyParamsProvider).packetSha),
                AhzyServerConstants.LOGIN_TYPE_PHONE,
                null,
                (this as IAhzyParamsProvider).versionCode,
                null,
                null,
                phoneCode,
                phoneCodeUuid,
            )

        // A null result from the proxy becomes an exception, so the caller is told of the failure
        // through the catch below.
        val userPhoneEntity = (userProxy.phoneCodeLogin(userPhoneCodeReq)
            ?: throw Exception("no user manage proxy"))


        //set header
        AhzyNetConfig.COMMON_HEADERS["Authorization"] =
            AhzySpHelper.getAuthTokenInfo(this)?.finalToken()

        // The current user is the source of the bind. A missing user or id throws
        // NullPointerException, which ends in the failure callback.
        val fromUid = AhzyLib.getUserInfo(this)?.id!!
        val toUid = userPhoneEntity.user_info?.id!!

        // 数据迁移 --------------------
        if (false == migrate?.invoke(fromUid, toUid)) {
            callback(false, null, "账号数据迁移失败")
            return
        }
        //----------------------------

        // 绑定之前的账号 401 时重新登录后重试 424 时刷新 token 后重试
        val response: BindAccountResp = runCatching {
            // Each error code below allows one retry. An error from a retry is not caught here and
            // goes to the outer catch.
            ahzyApi.bindOtherAccount(
                BindAccountReq(
                    fromUid, //from uid
                    toUid,//target uid
                    EncryptUtils.desEncrypt((this as IAhzyParamsProvider).packetSha)
                )
            )
        }.getOrElse { e ->
            if ((e as? HttpException)?.code() == AhzyServerConstants.HTTP_CODE_TOKEN_INVALID) {
                val application = KoinJavaComponent.get<Application>(Application::class.java)
                var finalRes = false
                // 失败 走重新登录流程
                AhzyLib.clearUserInfo(application)

                // How to sign in again depends on the last login type; device-number login is used
                // only when the config supports it.
                when (AhzyLib.getLastLoginType()) {
                    LoginType.DEVICE_NUM -> {
                        if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                            // 游客登录 可以支持的话 走游客登录
                            AhzyLib.deviceNumLogin { status, userInfo, msg ->
                                // 记录游客登录结果
                                if (status == false) {
                                    // The retry below happens only if this callback has set
                                    // finalRes to true by the time deviceNumLogin returns.
                                    finalRes = false
                                } else {
                                    finalRes = true
                                }
                            }
                        } else {
                            throw e
                        }
                    }
                    // These types need the user to log in again, so the login screen opens in a
                    // new task and the original error is rethrown.
                    LoginType.QQ, LoginType.HUAWEI, LoginType.WECHAT, LoginType.PHONE -> {
                        // 其他登录 都要求重新登录
                        WeChatLoginActivity.startNewTask(application)
                        //手动抛出错误
                        throw e
                    }
                    LoginType.UNKNOWN -> {
                        if (AhzyLib.ahzyConfig.supportDeviceNumLogin) {
                            // 游客登录 可以支持的话 走游客登录
                            AhzyLib.deviceNumLogin { status, userInfo, msg ->
                                // 记录游客登录结果
                                if (status == false) {
                                    finalRes = false
                                } else {
                                    finalRes = true
                                }
                            }
                        } else {
                            // 其他登录 都要求重新登录
                            WeChatLoginActivity.startNewTask(application)
                            //手动抛出错误
                            throw e
                        }
                    }
                }
                // With finalRes false, the original HTTP error is rethrown and reported.
                if (finalRes) {
                    ahzyApi.bindOtherAccount(
                        BindAccountReq(
                            fromUid, //from uid
                            toUid,//target uid
                            EncryptUtils.desEncrypt((this as IAhzyParamsProvider).packetSha)
                        )
                    )
                } else {
                    throw e
                }
            } else if ((e as? HttpException)?.code() == AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH) {
                // 手动刷新 token
                val application = KoinJavaComponent.get<Application>(Application::class.java)
                // A refresh needs a stored refresh_token. If there is no stored token or the
                // refresh returns null, the original error is rethrown.
                val authTokenInfo = AhzySpHelper.getAuthTokenInfo(application)
                if (authTokenInfo != null) {
                    val tokenInfo = AhzyLib.refreshToken(application, authTokenInfo.refresh_token)
                    if (tokenInfo != null) {
                        ahzyApi.bindOtherAccount(
                            BindAccountReq(
                                fromUid, //from uid
                                toUid,//target uid
                                EncryptUtils.desEncrypt((this as IAhzyParamsProvider).packetSha)
                            )
                        )
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
            } else {
                // Any other error, HTTP or not, is passed on to the outer catch.
                throw e
            }
        }
        // 已绑定过 返回 绑定了
        if (response.status != 0) {
            callback(false, null, "该手机号已被使用")
            return
        }
        // The token from the phone login is set in the header and saved before queryUserInfo, so
        // user info is loaded for the new account.
        val authTokenInfo = AuthTokenInfo.copyFromLoginResp(userPhoneEntity)
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = authTokenInfo.finalToken()

        AhzySpHelper.setAuthTokenInfo(this, authTokenInfo)
        AhzyLib.setLastLoginType(LoginType.PHONE)
        val userInfo = AhzyLib.queryUserInfo(this)

        // The registration event is uploaded only when isFirstLogin reports a first login.
        if (AhzySpHelper.isFirstLogin(this@ahzyLibBindPhoneByCodeLogin1)) {
            // 首次登录 需要回调注册事件
            AhzyLib.storeAdvertisingUserRegisterUpload(AhzyServerConstants.LOGIN_TYPE_PHONE)
        }
        AhzyLib.gravityEngineUserLogin()
        callback(true, userInfo, null)
    } catch (e: Exception) {
        // A server message carried by a RetrofitException is preferred, and the exception's own
        // message is used otherwise.
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_PHONT_CODE_LOGIN, e)
        (e as? RetrofitException)?.commonResponse?.msg?.let {
            callback(false, null, it)
        } ?: callback(false, null, e.message)
    } finally {
        // Runs on every path, including the early returns. If no token is stored, the header entry
        // is set to null.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] =
            AhzySpHelper.getAuthTokenInfo(this)?.finalToken()
    }
}
