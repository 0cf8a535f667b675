package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.plugin.IAliPayPlugin
import com.welsalia.common.plugin.IFuiouPayPlugin
import com.welsalia.common.plugin.IFuiouWePayPlugin
import com.welsalia.common.plugin.IHuaweiLoginPlugin
import com.welsalia.common.plugin.IHuifuAliPayPlugin
import com.welsalia.common.plugin.IHuifuWePayPlugin
import com.welsalia.common.plugin.IQqLoginPlugin
import com.welsalia.common.plugin.IWeChatLoginPayPlugin
import com.welsalia.common.util.base64
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

/**
 * Each plugin stays null until registered, and the isSupport checks below only test for that null.
 */
object AhzyLib {
    internal var mWeChatLoginPayPlugin: IWeChatLoginPayPlugin? = null
    private var mQqLoginPlugin: IQqLoginPlugin? = null
    internal var mFuiouWePayPlugin: IFuiouWePayPlugin? = null
    internal var mFuiouPayPlugin: IFuiouPayPlugin? = null
    private var mHuaweiLoginPlugin: IHuaweiLoginPlugin? = null
    internal var mAlipayPlugin: IAliPayPlugin? = null
    internal var mHuifuWePayPlugin: IHuifuWePayPlugin? = null
    internal var mHuifuAliPayPlugin: IHuifuAliPayPlugin? = null
    internal var mAhzyConfig: AhzyConfig = AhzyConfig()

    /**
     * 注销账号
     * @return true代表注销成功
     */
    suspend fun cancelAccount(): Boolean {
        val cancelRe = mAhzyConfig.userProxy.cancel()
        // Only an exact true counts as a successful cancellation, and only then is any local state
        // cleared.
        if (cancelRe == true) {
            // The account is already cancelled; a failed remote logout must not stop the local cleanup
            runCatching { mAhzyConfig.userProxy.logout() }
            // The Application is looked up through Koin, so Koin must be started before any of
            // these calls.
            clearUserInfo(KoinJavaComponent.get<Application>(Application::class.java))
            gravityEngineUserLogout()
        }
        return cancelRe == true
    }

    /**
     * 用户退出登录
     */
    suspend fun logout() {
        // Unlike cancelAccount, a failing remote logout throws here before local data is cleared,
        // so the user stays logged in locally.
        mAhzyConfig.userProxy.logout()
        clearUserInfo(KoinJavaComponent.get<Application>(Application::class.java))
        gravityEngineUserLogout()
    }

    /*************     login relation     **************/

    fun isSupportLogin(loginChannel: LoginChannel): Boolean {
        return when (loginChannel) {
            LoginChannel.WECHAT -> mWeChatLoginPayPlugin != null
            LoginChannel.QQ -> mQqLoginPlugin != null
            // Huawei login needs both the plugin and a Umeng channel of exactly "huawei"; on other
            // channels it is reported unsupported even when the plugin is registered.
            LoginChannel.HUAWEI -> mHuaweiLoginPlugin != null &&
                    getUmengChannel(KoinJavaComponent.get<Application>(Application::class.java)) == "huawei"
        }
    }

    fun login(
        activity: Activity,
        loginChannel: LoginChannel,
        callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit,
    ) {
        when (loginChannel) {
            LoginChannel.WECHAT -> {
                weChatLogin(callback = callback)
            }
            LoginChannel.QQ -> {
                qqLogin(activity = activity, callback = callback)
            }
            LoginChannel.HUAWEI -> {
                huaweiLogin(activity = activity, callback = callback)
            }
        }
    }

    /**
     * 绑定QQ登录
     */
    fun bindQqResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mQqLoginPlugin?.bindActivityResult(requestCode, resultCode, data)
    }

    /**
     * 绑定华为登录
     */
    fun bindHuaweiResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mHuaweiLoginPlugin?.bindActivityResult(requestCode, resultCode, data)
    }

    /**
     * 微信登录
     */
    fun weChatLogin(
        callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit
    ) {
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        // With no plugin registered, the caller still gets exactly one callback, with result false
        // and error code 10001.
        mWeChatLoginPayPlugin?.weChatLogin(
            WeChatLoginCallback(
                callback,
                application
            )
        ) ?: callback.invoke(false, null, 10001, "please register wechat plugin first!!!")
    }

    /**
     * QQ登录
     */
    fun qqLogin(
        activity: Activity,
        callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit
    ) {
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        mQqLoginPlugin?.qQLogin(
            activity,
            qqLoginCallback = QqLoginCallback(callback, application)
        )
            ?: callback.invoke(false, null, 10001, "please register qq plugin first!!!")
    }

    /**
     * 华为登录
     */
    fun huaweiLogin(
        activity: Activity,
        callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit
    ) {
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        mHuaweiLoginPlugin?.huaweiLogin(
            activity,
            huaweiLoginCallback = HuaweiLoginCallback(callback, application)
        )
            ?: callback.invoke(false, null, 10001, "please register huawei plugin first!!!")
    }

    /*************     user relation     **************/

    /**
     * 获取用户信息
     */
    fun getUserInfo(context: Context): User? {
        return AhzySpHelper.getUser(context)
    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo(context: Context) {
        AhzySpHelper.logout(context)
        // Dropping the shared Authorization header means later requests go out without the old
        // token.
        AhzyNetConfig.COMMON_HEADERS.put("Authorization", null)
    }

    /**
     * 用户是否登录
     */
    fun userIsLogin(context: Context) = getUserInfo(context) != null

    /**
     * 用户是否Vip
     */
    fun userIsVip(context: Context) = getUserInfo(context)?.mStatus == true

    /**
     * 开通一次Vip
     */
    fun setUserVipOnce() {
        val context: Context = KoinJavaComponent.get<Application>(Application::class.java)
        // Does nothing when no user is stored locally.
        getUserInfo(context)?.let {
            it.mStatus = true
            AhzySpHelper.setUser(context, it)
        }
    }

    /**
     * 查询用户信息
     */
    suspend fun queryUserInfo(context: Context): User {
        // Throws when no user is stored locally, so a server query is only made for a logged-in
        // user.
        val localUser = getUserInfo(context) ?: throw RuntimeException("please login first")
        val user: User = mAhzyConfig.userProxy.getUserInfo() ?: throw Exception("no user manage proxy")
        // Copies the login type from the locally stored user onto the fresh server copy, falling
        // back to the last login type.
        user.loginType.postValue(localUser.loginType.value ?: getLastLoginType().name)
        // The server copy replaces the stored user, so local-only changes such as setUserVipOnce
        // are overwritten.
        AhzySpHelper.setUser(context, user)
        return user
    }

    /*************     goods relation     **************/

    /**
     * 获取商品列表
     * @param goodGroupId 商品组id
     * @param goodType 商品类型
     */
    suspend fun getGoodList(
        goodGroupId: String?,
        goodType: String = "BUY_DURATION",
    ): List<GoodInfo> {
        // A group id selects the token-less endpoint; without one, the lookup is scoped by Umeng
        // channel and device id.
        val res = if (goodGroupId != null) {
            KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getGoodListWithOutToken(goodGroupId, goodType)
        } else {
            getGoodList(goodType)
        }
        // Goods whose displaySwitch is not true are dropped, and the rest are ordered by ascending
        // orderWeight, e.g. weights 3, 1, 2 come out as 1, 2, 3.
        return res
            .filter { it.displaySwitch == true }
            .sortedBy { it.orderWeight }
    }

    private suspend fun getGoodList(goodType: String): List<GoodInfo> =
        KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getGoodList(
            goodType,
            channel = getUmengChannel(KoinJavaComponent.get<Application>(Application::class.java)),
            deviceID = DevicesIdUtils.getDeviceId(GlobalContext.get().get()).base64()
        )

    /**
     * 获取好id商品
     */
    suspend fun getGoodInfoById(id: Long) =
        KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getGoodInfoWithOutToken(id)


    /**
     * 获取vip商品列表
     * @param goodGroupId 商品组id
     */
    suspend fun getVipGoodList(goodGroupId: String?): List<GoodInfo> = getGoodList(
        goodGroupId
    )

    /**
     * 获取令牌商品列表
     * @param goodGroupId 商品组id
     */
    suspend fun getTokenGoodList(goodGroupId: String?): List<GoodInfo> = getGoodList(
        goodGroupId, "BUY_COUNT"
    )

    /**
     * 获取单次商品列表
     * @param goodGroupId 商品组id
     */
    suspend fun getSingleUseGoodList(goodGroupId: String?): List<GoodInfo> = getGoodList(
        goodGroupId, "SINGLE_USE"
    )

    /**
     * 获取积分商品列表
     */
    suspend fun getPointGoodList(): List<GoodInfo> = getGoodList(null, "BUY_POINT")

    /*************     pay relation     **************/

    fun isSupportPayChannel(payChannel: PayChannel): Boolean {
        return when (payChannel) {
            // Plain WeChat Pay depends on the same plugin as WeChat login.
            PayChannel.WEPAY -> mWeChatLoginPayPlugin != null
            PayChannel.HUIFU_WEPAY -> mHuifuWePayPlugin != null
            PayChannel.HUIFU_ALIPAY -> mHuifuAliPayPlugin != null
            PayChannel.FUIOU_WEPAY -> mFuiouWePayPlugin != null
            PayChannel.FUIOU_ALIPAY -> mFuiouPayPlugin != null
            PayChannel.ALIPAY -> mAlipayPlugin != null
        }
    }

}
