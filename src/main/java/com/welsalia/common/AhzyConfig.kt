/*
 * Holds app-wide options for the common module, such as the update-dialog look, status-bar style,
 * login proxy, token refresh interval and VIP page class. A test config is read from shared
 * preferences as Moshi JSON when the object is built, and later assignments are saved back, but
 * only on the test channel. userProxy is a default login and account backend that sends every call
 * to AhzyApi, resolved from Koin at call time; subclasses can override it.
 */
package com.welsalia.common

import android.app.Application
import androidx.viewbinding.ViewBinding
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.ktx.spPutApply
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import org.koin.java.KoinJavaComponent

/**
 * tokenRefreshTime defaults to 1 * 30 * 60 = 1800, half an hour if the unit is seconds as its
 * comment says.
 */
open class AhzyConfig(
    // 更新alert布局id
    var updateDialogLayoutId: Int? = null,
    // 更新alert头部drawable
    var updateDialogTopDrawableId: Int? = null,
    // 更新alert按钮高和背景drawable
    var updateBtnBgDrawableId: Int? = null,
    // 沉浸栏颜色
    var stateBgColor: Int? = null,
    // 沉浸栏字体是否是暗黑色
    var stateIsDark: Boolean = false,
    // 登录Activity代理
    var loginActivityProxy: ILoginActivityProxy? = null,
    // token 自动刷新时间 默认半小时
    var tokenRefreshTime: Int = 1 * 30 * 60,
    // 是否支持设备号登录
    var supportDeviceNumLogin: Boolean = false,
    // 隐私政策查看秒数
    @Deprecated("该配置已弃用") var shieldTypePrivacyPolicyViewSeconds: Int = 5,
    // 强制开启审核模式
    var forceAppAudit: Boolean = false,
    // 指定VIP页面继承自AhzyVipFragment
    var vipFragmentClazz: Class<out AhzyVipFragment<out ViewBinding, out AhzyVipViewModel>>? = null,
) {
    /**
     * Resolved from Koin during construction, so Application must already be registered before
     * this class is created.
     */
    private val app : Application = KoinJavaComponent.get(Application::class.java)
    /**
     * The initializer skips the setter, so a stored config is loaded on any channel. Assignments
     * take effect only on the test channel.
     */
    internal var testConfig: AhzyTestConfig? = loadTestConfig()
    set(value) {
        // 仅针对test包生效
        if(AhzyLib.getUmengChannel(app) == AhzyCommonConstants.CHANNEL_TEST) {
            field = value
            // Assigning null clears the value only in memory; the saved JSON stays and is loaded
            // again the next time an AhzyConfig is created.
            if(value != null) {
                val json = KoinJavaComponent.get<Moshi>(Moshi::class.java)
                    .adapter(AhzyTestConfig::class.java)
                    .toJson(value)
                if(json != null) {
                    app.spPutApply("testConfig", json)
                }
            }
        }
    }


    private fun loadTestConfig(): AhzyTestConfig?
    {
        val json = app.spGetString("testConfig")
        // A missing or empty string gives null; malformed JSON makes Moshi's fromJson throw.
        return if (json != null && json.isNotEmpty()) {
            KoinJavaComponent.get<Moshi>(Moshi::class.java)
                .adapter(AhzyTestConfig::class.java)
                .fromJson(json)
        } else {
            null
        }
    }

    /**
     * Each access builds a new proxy object and keeps no state of its own.
     */
    open val userProxy: IUserProxy get() {
        return object : IUserProxy {
            override suspend fun login(loginReq: LoginReq): LoginResp<User> {
                return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .login(loginReq, loginReq.loginId ?: loginReq.openId!!)
            }

            override suspend fun refreshToken(refreshToken: String): LoginResp<User> {
                return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .refreshToken(refreshToken)
            }

            override suspend fun phoneOneKeyLogin(
                umAppkey: String,
                verifyId: String,
                loginReq: LoginReq
            ): LoginResp<User> {
                return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .phoneOneKeyLogin(umAppkey, verifyId, loginReq = loginReq)
            }

            override suspend fun phoneCodeLogin(loginReq: LoginReq): LoginResp<User> {
                // loginId must be non-null here, otherwise the call throws before reaching the
                // API.
                return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .phoneCodeLogin(loginReq.loginId!!, loginReq = loginReq)
            }

            override suspend fun logout(): Any? {
                return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .logout()
            }

            override suspend fun cancel(): Boolean {
                return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .cancelAccount()
            }

            override suspend fun getUserInfo(): User {
                return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .getUserInfo()
            }
        }
    }
}
