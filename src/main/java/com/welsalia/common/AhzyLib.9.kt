package com.welsalia.common

import android.app.Application
import com.welsalia.base.util.CodesUtils
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.common.ThinkingDataHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.base64
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException

object AhzyLib {

    private var mAhzyConfig = AhzyConfig()

    /**
     * 设备号登录
     */
    suspend fun deviceNumLogin(callback: suspend (success: Boolean, user: User?, msg: String?) -> Unit) {
        val application: Application = KoinJavaComponent.get(Application::class.java)
        try {
            // Temporary client credential, replaced by the user token after login
            AhzyNetConfig.COMMON_HEADERS["Authorization"] = "Basic YXBwOmFwcA=="
            val timeStamp = System.currentTimeMillis()
            val deviceNum = DevicesIdUtils.getDeviceId(application)
            val packetSha = EncryptUtils.desEncrypt((application as IAhzyParamsProvider).packetSha)
            val signSource = "type=DEVICE_NUM" +
                    "packetSha=$packetSha" +
                    "loginId=$deviceNum" +
                    "timeStamp=$timeStamp"
            val sign = CodesUtils.md5(signSource)
            val proxy = mAhzyConfig.userProxy
            val parentChannel = getUmengChannel(application)
            val loginId = deviceNum.base64()
            val versionCode = (application as IAhzyParamsProvider).versionCode
            val req = LoginReq(
                sign,
                parentChannel,
                loginId,
                loginId,
                packetSha, "DEVICE_NUM",
                null,
                versionCode,
                timeStamp = timeStamp
            )
            val loginData = proxy.login(req) ?: throw Exception("no user manage proxy")
            val userInfo = loginData.user_info!!
            val authTokenInfo = AuthTokenInfo.copyFromLoginResp(loginData)
            // 登录类型
            userInfo.loginType.postValue("DEVICE_NUM")
            AhzySpHelper.setUser(application, userInfo, authTokenInfo)

            AhzyNetConfig.COMMON_HEADERS["Authorization"] = authTokenInfo.finalToken()
            AhzySpHelper.isFirstLogin(application)
            ThinkingDataHelper.trackAppLoginEvent(LoginType.DEVICE_NUM)
            gravityEngineUserLogin()
            setLastLoginType(LoginType.DEVICE_NUM)
            callback.invoke(true, userInfo, null)
        } catch (e: Exception) {
            addFailStatistics("device_num_login", e)
            callback.invoke(false, null, e.message)
        } finally {
            if (AhzyNetConfig.COMMON_HEADERS["Authorization"] == "Basic YXBwOmFwcA==") {
                val authTokenInfo = AhzySpHelper.getAuthTokenInfo(application)
                AhzyNetConfig.COMMON_HEADERS["Authorization"] = authTokenInfo?.finalToken()
            }
        }
    }

    /**
     * 统一处理token过期
     */
    suspend inline fun <R> runWithCheckAuth(
        action: () -> R
    ): R {
        try {
            return action.invoke()
        } catch (e: Throwable) {
            if (e is HttpException && e.code() == 401) {
                // 未授权 跳转登录
                val application: Application = KoinJavaComponent.get(Application::class.java)
                clearUserInfo(application)
                when (getLastLoginType()) {
                    LoginType.WECHAT, LoginType.HUAWEI, LoginType.PHONE, LoginType.QQ -> {
                        WeChatLoginActivity.startNewTask(application)
                        throw e
                    }

                    LoginType.DEVICE_NUM -> {
                        if (ahzyConfig.supportDeviceNumLogin) {
                            var flag = false
                            deviceNumLogin(callback = { success, _, _ ->
                                flag = success
                            })
                            if (flag) {
                                return action.invoke()
                            }
                        }
                        throw e
                    }

                    LoginType.UNKNOWN -> {
                        if (ahzyConfig.supportDeviceNumLogin) {
                            var flag = false
                            deviceNumLogin(callback = { success, _, _ ->
                                flag = success
                            })
                            if (flag) {
                                return action.invoke()
                            }
                        } else {
                            // 未知类型直接打开登录界面
                            WeChatLoginActivity.startNewTask(application)
                        }
                        throw e
                    }
                }
            } else if (e is HttpException && e.code() == 424) {
                // 刷新token
                val application: Application = KoinJavaComponent.get(Application::class.java)
                val token = AhzySpHelper.getAuthTokenInfo(application) ?: throw e
                val authTokenInfo = refreshToken(application, token.refresh_token)
                // 刷新token成功 继续执行action
                return authTokenInfo?.let { action.invoke() } ?: throw e
            }
            throw e
        }
    }

}
