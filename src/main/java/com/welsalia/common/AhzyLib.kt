/*
 * Acts as the app's single static entry point for account login and binding, goods and payment,
 * sharing, app-store attribution, ad analytics and local statistics. It holds optional plugins
 * registered at startup and a configuration set by init. Each feature checks its plugin field
 * first: a null plugin means the feature is off, so most login and bind calls report
 * ERROR_CODE_UNREGISTER while share, analytics and attribution calls quietly do nothing. Logins
 * end by storing the user through AhzySpHelper and writing the Authorization entry of
 * AhzyNetConfig.COMMON_HEADERS, which refreshToken, deviceNumLogin, clearUserInfo and
 * runWithCheckAuth also rewrite, so these must stay consistent. Koin must already provide
 * Application and AhzyApi, and the Application must implement IAhzyParamsProvider and extend
 * AhzyApplication, because it is cast to both throughout.
 */
package com.welsalia.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.ContentFrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenResumed
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.umeng.analytics.MobclickAgent
import com.welsalia.base.bindingadapter.bindSrcToImage
import com.welsalia.base.coroutine.cache.RequestCacheManager
import com.welsalia.base.ktx.spGetInt
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.ktx.spPutApply
import com.welsalia.base.ktx.spPutCommit
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.CodesUtils
import com.welsalia.base.util.DeviceUtil
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.common.ThinkingDataHelper
import com.welsalia.common.data.bean.AbTestData
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.BindOtherUserMigrateReq
import com.welsalia.common.data.bean.BindPhoneUserMigrateReq
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.PointFeature
import com.welsalia.common.data.bean.PointFlow
import com.welsalia.common.data.bean.QueryAccountPointResp
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.common.data.constants.AhzyAdConstants
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.plugin.IAliPayPlugin
import com.welsalia.common.plugin.IAsmLogPlugin
import com.welsalia.common.plugin.IFuiouPayPlugin
import com.welsalia.common.plugin.IFuiouWePayPlugin
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.plugin.IHuaweiLoginPlugin
import com.welsalia.common.plugin.IHuifuAliPayPlugin
import com.welsalia.common.plugin.IHuifuWePayPlugin
import com.welsalia.common.plugin.IPhoneAutoLoginPlugin
import com.welsalia.common.plugin.IQqLoginPlugin
import com.welsalia.common.plugin.ISearchAdPlugin
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.plugin.IStoreAdvertisingPlugin
import com.welsalia.common.plugin.ITeenagerPlugin
import com.welsalia.common.plugin.IWeChatCustomerServicePlugin
import com.welsalia.common.plugin.IWeChatLoginPayPlugin
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.CheckInputUtil
import com.welsalia.common.util.DragViewUtil
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.MetaUtil
import com.welsalia.common.util.UpdateUtil
import com.welsalia.common.util.base64
import com.welsalia.common.widget.FixedWidthImageView
import com.welsalia.statistics.db.dao.StatisticsDao
import com.welsalia.statistics.db.entity.StatisticsEntity
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import java.security.InvalidParameterException
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.get
import retrofit2.HttpException
import timber.log.Timber

object AhzyLib {
    /**
     * Error codes passed as the errorCode argument of login, bind and pay callbacks. For example,
     * ERROR_CODE_UNREGISTER is sent when the plugin a call needs was never registered, and
     * ERROR_CODE_USER_UNLOGIN is sent when AhzySpHelper holds no local user.
     */
    const val ERROR_CODE_UNKNOWN = 10000
    const val ERROR_CODE_UNREGISTER = 10001
    const val ERROR_CODE_NOT_INSTALL = 10002
    const val ERROR_CODE_USER_CANCEL = 10003
    const val ERROR_CODE_USER_UNLOGIN = 10004
    const val ERROR_CODE_ACCOUNT_USED = 10005
    const val ERROR_CODE_MIGRATE_FAIL = 10006

    /**
     * ################################################
     * 基础配置内容
     * ################################################
     */

    /**
     * 广告实现类
     */
    private var mSearchAdPlugin: ISearchAdPlugin? = null

    /**
     * Each plugin field stays null until its register method runs. Callers reach a plugin through
     * a safe call, so with no registration the feature does nothing rather than throwing.
     */
    private var mAsmLogPlugin: IAsmLogPlugin? = null

    /**
     * The payment plugin fields are internal so that other classes in the module can start
     * payments with them. isSupportPayChannel reports a channel as available only when its
     * matching field here is non-null.
     */
    internal var mAlipayPlugin: IAliPayPlugin? = null

    internal var mFuiouPayPlugin: IFuiouPayPlugin? = null

    internal var mFuiouWePayPlugin: IFuiouWePayPlugin? = null

    internal var mHuifuAliPayPlugin: IHuifuAliPayPlugin? = null

    internal var mHuifuWePayPlugin: IHuifuWePayPlugin? = null

    internal var mWeChatLoginPayPlugin: IWeChatLoginPayPlugin? = null

    /**
     * The login plugins are private and are reached only through login, bind and the bind*Result
     * forwarders. isSupportLogin reads these fields to tell the UI which channels to offer.
     */
    private var mHuaweiLoginPlugin: IHuaweiLoginPlugin? = null

    private var mQqLoginPlugin: IQqLoginPlugin? = null

    private var mSharePlugin: ISharePlugin? = null

    private var mTeenagerPlugin: ITeenagerPlugin? = null

    private var mWeChatCustomerServicePlugin: IWeChatCustomerServicePlugin? = null

    /**
     * Holds the pending auto-resume timer started by pauseBgSplashAd. Keeping it lets a new pause
     * cancel the old timer, so only the latest pause decides when resumeBgSplashAd runs.
     */
    private var mAutoResumeBgSplashAdJob: Job? = null

    /**
     * 初始化时调用
     */
    fun init(ahzyConfig: AhzyConfig? = null) {
        // A null argument keeps the current configuration, which starts as a default AhzyConfig().
        // Calling init more than once replaces the whole config object; fields are not merged.
        if (ahzyConfig != null) {
            mAhzyConfig = ahzyConfig
        }

    }

    fun cacheConfig(memoryCacheMaxSize: Int, diskCacheMaxSize: Long, cacheVersion: Int = 1, valueCount: Int = 1) {
        // Only forwards the sizes and version to RequestCacheManager.INSTANCE. Call it before
        // requests that rely on the cache are made, so that they use these limits.
        RequestCacheManager.INSTANCE.cacheConfig(memoryCacheMaxSize, diskCacheMaxSize, cacheVersion, valueCount)
    }

    // 测试配置中的渠道优先
    fun getUmengChannel(context: Context) =
        mAhzyConfig.testConfig?.channel ?: MetaUtil.getUmengChannel(context)

    /**
     * Reads the channel straight from MetaUtil and ignores testConfig.channel. Unlike
     * getUmengChannel, the result is the channel the package was built with, even while a test
     * override is set.
     */
    fun getOriginUmengChannel(context: Context) = MetaUtil.getUmengChannel(context)

    fun registerWeChatLoginPayPlugin(
        iWeChatLoginPayPlugin: IWeChatLoginPayPlugin,
        appId: String,
        appSecret: String
    ) {
        // The plugin is stored first and then initialised with the Application taken from Koin.
        // Both isSupportLogin(WECHAT) and isSupportPayChannel(WEPAY) depend on this one field.
        mWeChatLoginPayPlugin = iWeChatLoginPayPlugin
        mWeChatLoginPayPlugin?.init(get(Application::class.java), appId, appSecret)
    }

    fun registerAlipayPlugin(iAliPayPlugin: IAliPayPlugin) {
        mAlipayPlugin = iAliPayPlugin
    }

    fun registerFuiouPayPlugin(iFuiouPayPlugin: IFuiouPayPlugin, storeCode: String) {
        mFuiouPayPlugin = iFuiouPayPlugin
        // This plugin is always initialised with PayEnv.PROD; no argument of this method selects
        // another environment.
        mFuiouPayPlugin?.init(storeCode, IFuiouPayPlugin.PayEnv.PROD)
    }

    fun registerFuiouWePayPlugin(iFuiouWePayPlugin: IFuiouWePayPlugin, storeCode: String, wxAppId: String) {
        mFuiouWePayPlugin = iFuiouWePayPlugin
        mFuiouWePayPlugin?.init(storeCode, wxAppId, IFuiouWePayPlugin.PayEnv.PROD)
    }

    fun registerHuifuWePayPlugin(iHuifuWePayPlugin: IHuifuWePayPlugin, wxAppId: String) {
        mHuifuWePayPlugin = iHuifuWePayPlugin
        mHuifuWePayPlugin?.init(wxAppId)
    }

    fun registerHuifuAliPayPlugin(iHuifuAliPayPlugin: IHuifuAliPayPlugin) {
        mHuifuAliPayPlugin = iHuifuAliPayPlugin
    }

    fun registerQqLoginPlugin(iQqLoginPlugin: IQqLoginPlugin, appId: String) {
        mQqLoginPlugin = iQqLoginPlugin
        // Stores the plugin and passes it the app id. bindQqResult must also be wired to Activity
        // results for the login flow started by qqLogin to finish.
        mQqLoginPlugin?.init(appId)
    }

    fun registerHuaweiLoginPlugin(iHuaweiLoginPlugin: IHuaweiLoginPlugin, appId: String) {
        mHuaweiLoginPlugin = iHuaweiLoginPlugin
        mHuaweiLoginPlugin?.init(appId)
    }

    fun registerSharePlugin(
        iSharePlugin: ISharePlugin,
        wechatAppId: String,
        wechatAppSecret: String,
        qqAppId: String,
        qqAppSecret: String
    ) {
        mSharePlugin = iSharePlugin
        // All four credentials reach the one share plugin, which is initialised with the
        // Application from Koin. Until this runs, every share* method is a no-op.
        mSharePlugin?.init(get(Application::class.java), wechatAppId, wechatAppSecret, qqAppId, qqAppSecret)
    }

    internal var mPhoneAutoLoginPlugin: IPhoneAutoLoginPlugin? = null

    /**
     * 注册手机号快捷登录
     *
     * umengAutoPhoneLoginAppKey、umengAutoPhoneLoginSecret
     * 以下内容如果使用友盟一键登录则必要填写，否则无需填写
     * @param phoneAutoLoginPlugin 手机号登录实现类
     * @param umengAutoPhoneLoginAppKey 友盟一键登录key
     * @param umengAutoPhoneLoginSecret 友盟一键登录密钥
     */
    @Throws(Throwable::class)
    fun registerPhoneAutoLoginPlugin(
        phoneAutoLoginPlugin: IPhoneAutoLoginPlugin,
        umengAutoPhoneLoginAppKey: String? = null,
        umengAutoPhoneLoginSecret: String? = null
    ) {
        // Precondition: the privacy agreement must already be recorded in AhzySpHelper. Otherwise
        // a plain Throwable is thrown and the previous plugin, if any, stays in place, because the
        // assignment comes after the check.
        val context: Application = get(Application::class.java)
        if (!AhzySpHelper.isAgreement(context)) {
            throw Throwable("please register phoneLoginPlugin after privacy policy agreed")
        }
        mPhoneAutoLoginPlugin = phoneAutoLoginPlugin
        mPhoneAutoLoginPlugin?.init(umengAutoPhoneLoginAppKey, umengAutoPhoneLoginSecret)
    }

    /**
     * Caches the server update info for the life of the process once a query succeeds.
     * queryUpdateInfo skips the network while it is non-null, and a failed query leaves it null so
     * the next call retries.
     */
    internal var mUpdateInfo: UpdateInfo? = null

    private var mGravityEnginePlugin: IGravityEnginePlugin? = null

    private var mStoreAdvertisingPlugin: IStoreAdvertisingPlugin? = null

    /**
     * Internal accessor for the attribution plugin; it returns null when
     * registerStoreAdvertisingPlugin has not run.
     */
    internal fun getStoreAdvertisingPlugin() = mStoreAdvertisingPlugin

    fun registerStoreAdvertisingPlugin(
        iStoreAdvertisingPlugin: IStoreAdvertisingPlugin,
        gapMillis: Long = 5 * 1000
    ) {
        // Requires the privacy agreement, like the other registrations, and throws before storing
        // the plugin when it is missing. The cast below needs the Application to implement
        // IAhzyParamsProvider.
        val context: Application = get(Application::class.java)
        if (!AhzySpHelper.isAgreement(context)) {
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }
        mStoreAdvertisingPlugin = iStoreAdvertisingPlugin
        // isDebug picks which endpoint the plugin is initialised with: one for release builds and
        // another for debug builds.
        if (!(context as IAhzyParamsProvider).isDebug) {
            mStoreAdvertisingPlugin?.init(context, "https://api.adtrack.example")
        } else {
            mStoreAdvertisingPlugin?.init(context, "http://192.168.3.9:9999")
        }
        // Starts the plugin's periodic retry of failed uploads every gapMillis milliseconds; the
        // default 5 * 1000 gives one check per 5 seconds.
        mStoreAdvertisingPlugin?.loopCheckUploadErrorAction(gapMillis)
        // Runs on the main dispatcher: it loads the event-op list that later threshold checks
        // read, then sends the activation event only on the first launch. Any failure is logged
        // and never reaches the caller.
        MainScope().launch {
            runCatching {
                queryStoreAdvertisingEventOpList(null)
                if (AhzySpHelper.isFirstLaunch(context)) storeAdvertisingUserActiveUpload()
            }.onFailure { Timber.w(it, "storeAdvertising") }
        }
    }

    fun registerGravityEnginePlugin(iGravityEnginePlugin: IGravityEnginePlugin) {
        if (!AhzySpHelper.isAgreement(get(Application::class.java))) {
            throw Throwable("please register gravityEnginePlugin after privacy policy agreed")
        }
        mGravityEnginePlugin = iGravityEnginePlugin
        // Registers the analytics user only once; later registrations see userRegistered() as true
        // and skip register and flush.
        if (!gravityEngineUserRegistered()) gravityEngineUserRegister()
    }

    // 字节百度引擎sdk版本号
    fun getBdEngineSdkVersion(): String? {
        // The result is null when the effective channel (the test override included) equals
        // CHANNEL_KUAISHOU; every other channel returns the fixed string "2.0.0".
        val array = arrayOf(AhzyCommonConstants.CHANNEL_KUAISHOU)
        return if (array.contains(
                getUmengChannel(
                    context = KoinJavaComponent.get(Application::class.java)
                )
            )
        ) {
            null
        } else {
            "2.0.0"
        }
    }

    /**
     * 自动登录
     */
    internal suspend fun autoLogin() {
        // With no stored token, autoLogin returns at once and does nothing. Otherwise it either
        // refreshes the token first or only reloads the user, depending on how close the token is
        // to expiry.
        val context: Application = get(Application::class.java)
        val authTokenInfo =
            AhzySpHelper.getAuthTokenInfo(context)
                ?: return
        // localExp is an absolute time in milliseconds, so duration is the time left. With
        // tokenRefreshTime 3600 (seconds), a token with 30 minutes left gives 1,800,000 <
        // 3,600,000 and is refreshed; one with 2 hours left only reloads the user.
        val duration = authTokenInfo.localExp - System.currentTimeMillis()
        if (duration < mAhzyConfig.tokenRefreshTime * 1000) {
            val refreshRes = refreshToken(context, authTokenInfo.refresh_token)
            if (refreshRes != null) {
                queryUserInfo(context)
            } else {
                // If the refresh fails, only users whose last login type was DEVICE_NUM are logged
                // in again silently, and the result of that login is ignored. Other login types
                // are left logged out or unchanged.
                if (getLastLoginType() == LoginType.DEVICE_NUM) {
                    deviceNumLogin { _, _, _ -> }
                }
            }
        } else {
            queryUserInfo(context)
        }
    }

    suspend fun refreshToken(context: Context, refreshToken: String): AuthTokenInfo? {
        // 刷新token请求使用客户端认证头
        AhzyNetConfig.COMMON_HEADERS.put("Authorization", AhzyServerConstants.AUTHORIZATION_BASIC_AUTH)
        // On success the new token becomes the header and is saved. A server answer of
        // HTTP_CODE_TOKEN_INVALID clears the user. Any other failure, including a null proxy
        // response that fails on !!, puts the saved token back, and the method returns null.
        return runCatching {
            AuthTokenInfo.copyFromLoginResp(ahzyConfig.userProxy.refreshToken(refreshToken)!!)
        }.onSuccess {
            AhzyNetConfig.COMMON_HEADERS.put("Authorization", it.finalToken())
            AhzySpHelper.setAuthTokenInfo(context, it)
        }.onFailure {
            // Token 被人踢下线
            if (it is HttpException && it.code() == AhzyServerConstants.HTTP_CODE_TOKEN_INVALID) clearUserInfo(context)
            else // 恢复本地保存的token
                AhzyNetConfig.COMMON_HEADERS.put(
                    "Authorization", AhzySpHelper.getAuthTokenInfo(context)?.finalToken())
        }.getOrNull()
    }

    /**
     * 配置参数，自己在Application中传入
     */
    internal var mAhzyConfig: AhzyConfig = AhzyConfig()
        /**
         * Only init can replace the config; other code reads it through ahzyConfig.
         */
        private set
    val ahzyConfig get() = mAhzyConfig



    /**
     * 注销账号
     * @return true代表注销成功
     */
    suspend fun cancelAccount(): Boolean {
        // Local data is cleared only when the server answers exactly true; false or null returns
        // false and leaves the user logged in locally.
        val cancelResult = mAhzyConfig.userProxy.cancel()
        if (cancelResult == true) {
            // The account is already cancelled; a failed remote logout must not stop the local cleanup
            runCatching { mAhzyConfig.userProxy.logout() }
            clearUserInfo(KoinJavaComponent.get<Application>(Application::class.java))
            gravityEngineUserLogout()
        }
        return cancelResult == true
    }

    /**
     * 用户退出登录
     */
    suspend fun logout() {
        // The order here is remote logout, then local clearing, then the analytics logout. An
        // exception from the remote logout propagates to the caller before the local user is
        // cleared.
        mAhzyConfig.userProxy.logout()
        clearUserInfo(KoinJavaComponent.get<Application>(Application::class.java))
        gravityEngineUserLogout()
    }

    /*************     login relation     **************/

    fun isSupportLogin(loginChannel: LoginChannel): Boolean {
        // WECHAT and QQ only need their plugin. HUAWEI also needs the effective channel to equal
        // CHANNEL_HUAWEI, so a registered plugin on another channel still reports false.
        return when (loginChannel) {
            LoginChannel.WECHAT -> mWeChatLoginPayPlugin != null
            LoginChannel.QQ -> mQqLoginPlugin != null
            LoginChannel.HUAWEI -> mHuaweiLoginPlugin != null &&
                    getUmengChannel(KoinJavaComponent.get<Application>(Application::class.java)) == AhzyCommonConstants.CHANNEL_HUAWEI
        }
    }

    fun login(
        activity: Activity,
        loginChannel: LoginChannel,
        callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit,
    ) {
        // Dispatches to one channel method per LoginChannel. The when covers all three values and
        // has no else branch, so a new channel must be added here.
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
        // Must be called from the host Activity's result handling, or the QQ login started by
        // qqLogin or bindQq cannot complete. Without a plugin the call does nothing.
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
        // WeChatLoginCallback wraps the caller's callback together with the Application. When no
        // plugin is registered, the callback gets ERROR_CODE_UNREGISTER immediately.
        mWeChatLoginPayPlugin?.weChatLogin(
            WeChatLoginCallback(
                callback,
                application
            )
        ) ?: callback.invoke(false, null, ERROR_CODE_UNREGISTER, "please register wechat plugin first!!!")
    }

    /**
     * QQ登录
     */
    fun qqLogin(
        activity: Activity,
        callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit
    ) {
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        // Same pattern as weChatLogin, but this login needs an Activity. A missing plugin reports
        // ERROR_CODE_UNREGISTER through the callback.
        mQqLoginPlugin?.qQLogin(
            activity,
            qqLoginCallback = QqLoginCallback(callback, application)
        )
            ?: callback.invoke(false, null, ERROR_CODE_UNREGISTER, "please register qq plugin first!!!")
    }

    /**
     * 华为登录
     */
    fun huaweiLogin(
        activity: Activity,
        callback: (result: Boolean, user: User?, errorCode: Int, errorMsg: String?) -> Unit
    ) {
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        // Only the plugin check is made here; the CHANNEL_HUAWEI channel rule lives in
        // isSupportLogin, so callers should check that first.
        mHuaweiLoginPlugin?.huaweiLogin(
            activity,
            callback = HuaweiLoginCallback(callback, application)
        )
            ?: callback.invoke(false, null, ERROR_CODE_UNREGISTER, "please register huawei plugin first!!!")
    }

    /*************     user relation     **************/

    /**
     * 获取用户信息
     */
    fun getUserInfo(context: Context): User? {
        // Reads only local storage and makes no network call. userIsLogin and userIsVip both build
        // on this result.
        return AhzySpHelper.getUser(context)
    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo(context: Context) {
        // Removes the stored user and sets the Authorization header to null. Requests that follow
        // go out without a user token until the next login or refresh.
        AhzySpHelper.logout(context)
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
        // Marks the stored user as VIP locally and makes no server call. When no user is stored,
        // nothing happens; the next queryUserInfo overwrites the change with server data.
        val context: Context = KoinJavaComponent.get<Application>(Application::class.java)
        getUserInfo(context)?.let {
            it.mStatus = true
            AhzySpHelper.setUser(context, it)
        }
    }

    /**
     * 查询用户信息
     */
    suspend fun queryUserInfo(context: Context): User {
        // Precondition: a local user must exist, or a RuntimeException is thrown. A null answer
        // from userProxy throws too, so callers such as autoLogin must be ready for exceptions.
        val localUser = getUserInfo(context) ?: throw RuntimeException("please login first")
        val user: User = mAhzyConfig.userProxy.getUserInfo() ?: throw Exception("no user manage proxy")
        // The server's user does not carry the login type, so the local value is kept. If that is
        // null, the name from getLastLoginType() is used; the result is then saved over the local
        // user.
        user.loginType.postValue(localUser.loginType.value ?: getLastLoginType().name)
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
        goodType: String = AhzyServerConstants.GOOD_TYPE_BUY_DURATION,
    ): List<GoodInfo> {
        // With a group id, goods come from the endpoint that needs no token. Without one, the
        // private overload sends the channel and the base64 device id instead.
        val res = if (goodGroupId != null) {
            KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getGoodListWithOutToken(goodGroupId, goodType)
        } else {
            getGoodList(goodType)
        }
        // Only goods whose displaySwitch is exactly true are kept, so null counts as hidden. The
        // rest are sorted by orderWeight ascending; for example, weights 3, 1, 2 come out in the
        // order 1, 2, 3.
        return res
            .filter { it.displaySwitch == true }
            .sortedBy { it.orderWeight }
    }

    /**
     * The device id goes through base64() before being sent, and the channel is the effective one,
     * test override included.
     */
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
        goodGroupId, AhzyServerConstants.GOOD_TYPE_BUY_COUNT
    )

    /**
     * 获取单次商品列表
     * @param goodGroupId 商品组id
     */
    suspend fun getSingleUseGoodList(goodGroupId: String?): List<GoodInfo> = getGoodList(
        goodGroupId, AhzyServerConstants.GOOD_TYPE_SINGLE_USE
    )

    /**
     * 获取积分商品列表
     */
    suspend fun getPointGoodList(): List<GoodInfo> = getGoodList(null, AhzyServerConstants.GOOD_TYPE_BUY_POINT)

    /*************     pay relation     **************/

    fun isSupportPayChannel(payChannel: PayChannel): Boolean {
        // The when is exhaustive over PayChannel, so adding a channel requires a new branch here.
        // The result only says whether the plugin is registered.
        return when (payChannel) {
            PayChannel.WEPAY -> mWeChatLoginPayPlugin != null
            PayChannel.HUIFU_WEPAY -> mHuifuWePayPlugin != null
            PayChannel.HUIFU_ALIPAY -> mHuifuAliPayPlugin != null
            PayChannel.FUIOU_WEPAY -> mFuiouWePayPlugin != null
            PayChannel.FUIOU_ALIPAY -> mFuiouPayPlugin != null
            PayChannel.ALIPAY -> mAlipayPlugin != null
        }
    }



    @Deprecated(
        message = "使用pay和reducedPay"
    )
    /**
     * Only WEPAY and ALIPAY are handled; any other channel throws InvalidParameterException, which
     * points callers to the GoodInfo overload.
     */
    fun pay(
        activity: Activity,
        payChannel: PayChannel,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // Unlike the newer entry points, a missing user throws here instead of reporting
        // ERROR_CODE_USER_UNLOGIN through the callback.
        getUserInfo(activity) ?: throw RuntimeException("please login first")
        when (payChannel) {
            PayChannel.WEPAY -> {
                wePay(goodId, price, reducedSwitch, extraInfo, callback)
            }

            PayChannel.ALIPAY -> {
                aliPay(activity, goodId, price, reducedSwitch, extraInfo, callback)
            }

            else -> throw InvalidParameterException("please call pay(activity: Activity, payChannel: PayChannel, goodInfo: GoodInfo, callback: (success: Boolean, errCode: Int?, failMsg: String?) -> Unit)")
        }
    }

    /**
     * Each FUIOU and HUIFU channel gets the good's name, or the fallback "会员商品" when the name is
     * null, and the full (non-reduced) final price with reducedSwitch false. WEPAY and ALIPAY fall
     * through to the deprecated overload.
     */
    fun pay(
        activity: Activity,
        payChannel: PayChannel,
        goodInfo: GoodInfo,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        when (payChannel) {
            PayChannel.FUIOU_WEPAY -> {
                fuiouWepay(
                    activity,
                    goodInfo.name ?: "会员商品",
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }

            PayChannel.FUIOU_ALIPAY -> {
                fuiouAliPay(
                    activity,
                    goodInfo.name ?: "会员商品",
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }

            PayChannel.HUIFU_ALIPAY -> {
                huifuAlipay(
                    activity,
                    goodInfo.name ?: "会员商品",
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }

            PayChannel.HUIFU_WEPAY -> {
                huifuWepay(
                    activity,
                    goodInfo.name ?: "会员商品",
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }

            else -> {
                pay(
                    activity,
                    payChannel,
                    goodInfo.id,
                    AhzyVipViewModel.getGoodFinalPrice(goodInfo, false),
                    false,
                    extraInfo,
                    callback
                )
            }
        }
    }

    /**
     * Mirrors pay but passes true both to getGoodFinalPrice and as reducedSwitch, so the reduced
     * price is charged and the backend is told it is reduced.
     */
    fun reducedPay(
        activity: Activity,
        payChannel: PayChannel,
        goodInfo: GoodInfo,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        if (payChannel == PayChannel.FUIOU_ALIPAY) {
            fuiouAliPay(
                activity,
                goodInfo.name ?: "会员商品",
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        } else if (payChannel == PayChannel.FUIOU_WEPAY) {
            fuiouWepay(
                activity,
                goodInfo.name ?: "会员商品",
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        } else if (payChannel == PayChannel.HUIFU_ALIPAY) {
            huifuAlipay(
                activity,
                goodInfo.name ?: "会员商品",
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        } else if (payChannel == PayChannel.HUIFU_WEPAY) {
            huifuWepay(
                activity,
                goodInfo.name ?: "会员商品",
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        } else {
            pay(
                activity,
                payChannel,
                goodInfo.id,
                AhzyVipViewModel.getGoodFinalPrice(goodInfo, true),
                true,
                extraInfo,
                callback
            )
        }
    }

    @Deprecated(
        replaceWith = ReplaceWith("pay"),
        message = "只有原生支付方式支持"
    )
    /**
     * Routes only WEPAY and ALIPAY; every other channel throws. Neither path checks for a
     * logged-in user, and the callback also receives the order status response.
     */
    fun payWithOutToken(
        activity: Activity,
        payChannel: PayChannel,
        goodName: String,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, response: OrderStatusWithOutTokenResp?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        when (payChannel) {
            PayChannel.WEPAY -> {
                wePayWithOutToken(goodName, price, reducedSwitch, extraInfo, callback)
            }

            PayChannel.ALIPAY -> {
                aliPayWithOutToken(activity, goodName, price, reducedSwitch, extraInfo, callback)
            }

            else -> throw InvalidParameterException("unsupported pay channel")
        }
    }

    /**
     * The pattern shared by the token-based pay methods: check for a local user, pause the
     * background splash ad, then continue on the main dispatcher in a coroutine.
     */
    fun wePay(
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        // With no stored user the callback receives false with ERROR_CODE_USER_UNLOGIN, and the
        // method returns before the splash ad is paused.
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            ERROR_CODE_USER_UNLOGIN,
            "please login first!!!"
        )
        // The pause comes before leaving the app for the payment flow, so the splash ad does not
        // show on return. It resumes after 30 seconds unless resumed earlier.
        pauseBgSplashAd()
        MainScope().launch {
            wePayBody(context, goodId, user, price, reducedSwitch, extraInfo, callback)
        }
    }

    @Deprecated(
        replaceWith = ReplaceWith("wePay"),
        message = "只有原生支付方式支持"
    )
    /**
     * No login check is made; the splash ad is paused and the body runs on the main dispatcher.
     */
    fun wePayWithOutToken(
        goodName: String,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, response: OrderStatusWithOutTokenResp?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        pauseBgSplashAd()
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            wePayWithOutTokenBody(context, price, goodName, reducedSwitch, extraInfo, callback)
        }
    }

    /**
     * Needs the Activity for the pay flow and forwards it together with the user read from
     * storage. The callback receives ERROR_CODE_USER_UNLOGIN when no user is stored.
     */
    fun huifuWepay(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            ERROR_CODE_USER_UNLOGIN,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            huifuWepayBody(
                price,
                activity,
                goodName,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    /**
     * Same checks as huifuWepay but takes no Activity and calls huifuWepaySilentBody instead.
     */
    fun huifuWepaySilent(
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            ERROR_CODE_USER_UNLOGIN,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            huifuWepaySilentBody(
                price,
                goodName,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    /**
     * Same login check and splash pause as the other pay methods, handing off to huifuAlipayBody.
     */
    fun huifuAlipay(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            ERROR_CODE_USER_UNLOGIN,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            huifuAlipayBody(
                price,
                activity,
                goodName,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    /**
     * Same login check and splash pause, handing off to fuiouWepayBody with the Activity and name.
     */
    fun fuiouWepay(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            ERROR_CODE_USER_UNLOGIN,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            fuiouWepayBody(
                activity,
                goodName,
                price,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    /**
     * Same login check and splash pause, handing off to fuiouAliPayBody.
     */
    fun fuiouAliPay(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            ERROR_CODE_USER_UNLOGIN,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            fuiouAliPayBody(
                activity,
                goodName,
                price,
                callback,
                context,
                goodId,
                user,
                reducedSwitch,
                extraInfo
            )
        }
    }

    /**
     * Same login check and splash pause, then aliPayBody with the stored user.
     */
    fun aliPay(
        activity: Activity,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val user = AhzySpHelper.getUser(context) ?: return callback(
            false,
            ERROR_CODE_USER_UNLOGIN,
            "please login first!!!"
        )
        pauseBgSplashAd()
        MainScope().launch {
            aliPayBody(
                user,
                price,
                goodId,
                context,
                callback,
                reducedSwitch,
                extraInfo,
                activity
            )
        }
    }

    @Deprecated(
        replaceWith = ReplaceWith("aliPay"),
        message = "只有原生支付方式支持"
    )
    fun aliPayWithOutToken(
        activity: Activity,
        goodName: String,
        price: Double,
        reducedSwitch: Boolean? = null,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, response: OrderStatusWithOutTokenResp?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        pauseBgSplashAd()
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            aliPayWithOutTokenBody(
                context,
                price,
                goodName,
                reducedSwitch,
                extraInfo,
                callback,
                activity
            )
        }
    }

    /**
     * Starts a signing flow with both the price and discountPrice. No login check is made here,
     * and the callback also receives a good id.
     */
    fun applyAlipaySign(
        activity: Activity,
        goodId: Long,
        price: Double,
        discountPrice: Double,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, goodId: Long?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        pauseBgSplashAd()
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            applyAlipaySignBody(
                activity,
                callback,
                context,
                goodId,
                price,
                discountPrice,
                extraInfo
            )
        }
    }

    /**
     * Throws RuntimeException when no user is stored, rather than reporting through the callback,
     * then pauses the splash ad and continues on the main dispatcher.
     */
    fun applyAlipayPaySign(
        activity: Activity,
        goodInfo: GoodInfo,
        extraInfo: Map<String, Any>? = null,
        callback: (success: Boolean?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        getUserInfo(activity) ?: throw RuntimeException("please login first")
        pauseBgSplashAd()
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            applyAlipayPaySignBody(context, goodInfo, callback, extraInfo, activity)
        }
    }


    //广告平台插件

    suspend fun queryAlipaySign(goodInfo: GoodInfo, recordId: Long): Boolean {
        // Returns false at the first unmet step: an empty outTradeNo in the sign record, no local
        // user, or an unconfirmed order status. Only a confirmed order leads to the revenue
        // uploads and the user refresh.
        val ahzyApi: AhzyApi = get(AhzyApi::class.java)
        val alipaySignResult = ahzyApi.queryAlipaySign(recordId)
        val outTradeNo = alipaySignResult.outTradeNo
        if (outTradeNo.isNullOrEmpty()) return false
        val context = get<Application>(Application::class.java)
        val user: User = AhzySpHelper.getUser(context) ?: return false
        // 等待支付宝订单状态同步后再查询
        delay(2000)
        // The order status is queried with the user's packetId as text and the trade number from
        // the sign record.
        if (!ahzyApi.queryAlipayOrderStatus(user.packetId.toString(), outTradeNo)) {
            return false
        }
        goodInfo.run {
            // A null discountPrice uploads 0. Otherwise the value is scaled by 100 and rounded,
            // so 0.29 becomes 29.
            val payAmount = ((discountPrice ?: 0.0) * 100).roundToInt()
            storeAdvertisingUserPayUpload(payAmount)
            gravityEngineUserPay(payAmount, recordId.toString(), id.toString(), "支付宝")
        }
        //刷新信息
        queryUserInfo(context)
        return true
    }

    /**
     * Needs the Application to implement IAhzyParamsProvider for packetSha; the server returns
     * which of the given good ids still qualify.
     */
    suspend fun queryUserFirstDiscountGoodIds(goodIds: List<Long>): List<Long> {
        val context = get<Application>(Application::class.java)
        return get<AhzyApi>(AhzyApi::class.java).queryUserFirstDiscountGoodIds(
            packetSha = (context as IAhzyParamsProvider).packetSha,
            umengChannel = getUmengChannel(context),
            goodIds = goodIds
        )
    }

    private suspend fun queryUpdateInfo(
        app: Application,
        ahzyParamsProvider: IAhzyParamsProvider,
    ) {
        //有信息就不往下走了
        if (mUpdateInfo != null) return
        try {
            mUpdateInfo = get<AhzyApi>(AhzyApi::class.java).queryUpdateInfo(
                packetSha = ahzyParamsProvider.packetSha,
                umengChannel = getUmengChannel(app),
            )
        } catch (e: Exception) {
            Timber.w(e, "isNeedTipUpdate")
        }
    }

    /**
     * Returns false without any dialog when the server gave no update info. Otherwise the dialog
     * check runs on the main dispatcher and its result is returned.
     */
    suspend fun checkAppUpdate(activity: Activity, alwaysShowDialog: Boolean = false): Boolean {
        val app = get<Application>(Application::class.java)
        val ahzyParamsProvider = app as IAhzyParamsProvider
        queryUpdateInfo(app, ahzyParamsProvider)
        //服务器没数据
        if (mUpdateInfo == null) {
            return false
        }
        //这时候才弹窗
        return withContext(Dispatchers.Main) {
            checkAppUpdateDialog(app, alwaysShowDialog, activity)
        }
    }

    /**
     * True only when the server version is newer and tipsStatus is set. For example, server
     * versionCode 120 against local 118 with tipsStatus true gives true; equal codes or a false
     * tipsStatus give false, and no data gives false.
     */
    suspend fun isNeedTipUpdate(): Boolean {
        val app = get<Application>(Application::class.java)
        val ahzyParamsProvider = app as IAhzyParamsProvider
        queryUpdateInfo(app, ahzyParamsProvider)
        return mUpdateInfo?.run {
            (versionCode > ahzyParamsProvider.versionCode && tipsStatus)
        } ?: false
    }

    /**
     * The brand's own store is tried first, and the generic store only when that fails; the result
     * is true when either one opened.
     */
    fun gotoAppStore(context: Context, gotoOtherAppStore: Boolean = false): Boolean {
        return (UpdateUtil.gotoPhoneBrandStore(context) || UpdateUtil.gotoAppStore(
            context,
            gotoOtherAppStore
        )
        )
    }

    /**
     * H5分享
     * @param activity Activity activity界面
     * @param url String 分享的网址
     * @param title String 标题
     * @param desc String 描述
     * @param thumbImage 缩略图
     * @param sharePlatform SharePlatform? 分享平台，为空时由用户选择
     */
    fun shareH5(
        activity: Activity,
        url: String,
        title: String,
        desc: String,
        thumbImage: Any? = null,
        sharePlatform: ISharePlugin.SharePlatform? = null,
        shareListener: ISharePlugin.ShareListener? = null,
    ) {
        pauseBgSplashAd()
        // Pauses the splash ad before leaving the app. The flag sharePlatform == null asks the
        // plugin to let the user choose a platform; with no plugin nothing happens and
        // shareListener is never called.
        mSharePlugin?.shareH5(
            activity,
            url,
            title,
            desc,
            thumbImage,
            sharePlatform == null,
            sharePlatform,
            shareListener
        )
    }

    /**
     * 图片分享
     * @param activity Activity 界面
     * @param image 图片
     * @param title String 标题
     * @param thumbImage 缩略图
     * @param sharePlatform SharePlatform? 分享平台，为空时由用户选择
     */
    fun shareImage(
        activity: Activity,
        image: Any,
        title: String? = null,
        thumbImage: Any? = null,
        sharePlatform: ISharePlugin.SharePlatform? = null,
        shareListener: ISharePlugin.ShareListener? = null,
    ) {
        pauseBgSplashAd()
        // Same behaviour as shareH5: pause the splash ad, ask the user to choose when no platform
        // is given, and do nothing without a plugin.
        mSharePlugin?.shareImage(
            activity,
            image,
            title,
            thumbImage,
            sharePlatform == null,
            sharePlatform, shareListener
        )
    }

    /**
     * 音频分享
     */
    fun shareMusic(
        activity: Activity,
        musicUrl: String,
        musicJumpUrl: String,
        title: String? = null,
        desc: String? = null,
        thumbImage: Any? = null,
        sharePlatform: ISharePlugin.SharePlatform? = null,
        shareListener: ISharePlugin.ShareListener? = null,
    ) {
        pauseBgSplashAd()
        // Same pattern for music: both URLs are forwarded as they are, and a null platform lets
        // the user choose.
        mSharePlugin?.shareMusic(
            activity,
            musicUrl,
            musicJumpUrl,
            title,
            desc,
            thumbImage,
            sharePlatform == null,
            sharePlatform,
            shareListener
        )
    }

    /**
     * 视频分享
     */
    fun shareVideo(
        activity: Activity,
        videoUrl: String,
        title: String? = null,
        desc: String? = null,
        thumbImage: Any? = null,
        sharePlatform: ISharePlugin.SharePlatform? = null,
        shareListener: ISharePlugin.ShareListener? = null,
    ) {
        pauseBgSplashAd()
        // Same pattern for video content.
        mSharePlugin?.shareVideo(
            activity,
            videoUrl,
            title,
            desc,
            thumbImage,
            sharePlatform == null,
            sharePlatform,
            shareListener
        )
    }

    /*
    * 此方法需要放到Activity的OnDestroy方法中
    * */
    fun releaseShare(activity: Activity) {
        // Lets the plugin release what it holds for this Activity; skipping it leaves that cleanup
        // undone.
        mSharePlugin?.release(activity)
    }

    internal suspend fun queryStoreAdvertisingEventOpList(trackId: Long?) {
        // Advertising type: null while the default type is configured, Store when mAdvertisingType
        // is 0, Feed for any other value. storeAdvertisingUserActionUpload uses the same mapping.
        val type = if (AdOptionUtil.isDefaultAdvertisingType()) {
            null
        } else {
            if (AdOptionUtil.mAdvertisingType == 0) IStoreAdvertisingPlugin.AdvertisingType.Store else IStoreAdvertisingPlugin.AdvertisingType.Feed
        }
        mStoreAdvertisingPlugin?.queryStoreAdvertisingEventOpList(trackId, type)
    }



    internal fun getCvTypeStoreAdvertisingEventOpList(cvType: String?): List<StoreAdvertisingEventOp>? {
        // Returns null when no attribution plugin is registered, so every threshold loop that
        // calls this skips its uploads.
        return mStoreAdvertisingPlugin?.getCvTypeStoreAdvertisingEventOpList(cvType)
    }

    /**
     * 用户激活
     */
    internal suspend fun storeAdvertisingUserActiveUpload() {
        Timber.d("storeAdvertisingUserActiveUpload")
        // Converts initialisation runs before the ACTIVATION upload so that it is ready when the
        // event is sent.
        bdAdsAppConvertInit()

        storeAdvertisingUserActionUpload(
            StoreAdvertisingEventOp("ACTIVATION", "=", 0)
        )
    }

    /**
     * 用户付费
     */
    internal suspend fun storeAdvertisingUserPayUpload(payAmount: Int) {
        Timber.d("storeAdvertisingUserPayUpload, payAmount: ${payAmount}")
        val application = KoinJavaComponent.get<Application>(Application::class.java)

        // 付费
        if (AhzySpHelper.isFirstPay(application)) {
            storeAdvertisingUserActionUpload(
                StoreAdvertisingEventOp("PAY", "=", 0)
            )
        }

        // 付费LTV值
        val payLtv = AhzySpHelper.addPayLtv(application, payAmount.toFloat())

        // 付费LTV 具体类型 假设有 10，100，1000
        getCvTypeStoreAdvertisingEventOpList("PAY_LTV")?.forEach {
            // Each PAY_LTV op whose opValue is at or below the new total is uploaded. For example,
            // with ops at 10, 100 and 1000 and a total of 150, the first two are sent; this method
            // keeps no record of thresholds already sent.
            if (payLtv >= it.opValue) {
                storeAdvertisingUserPayLtvUpload(it, payAmount)
            }
        }

        // 广告LTV 具体类型 假设有 10，100，1000
        getCvTypeStoreAdvertisingEventOpList("TOTAL_LTV")?.forEach {
            // TOTAL_LTV ops are compared against the same payLtv total used for PAY_LTV above.
            if (payLtv >= it.opValue) {
                storeAdvertisingUserAdLtvUpUpload(it)
            }
        }
    }

    /**
     * 用户注册
     */
    internal suspend fun storeAdvertisingUserRegisterUpload(loginType: String) {
        // Sends REGISTER with loginType as the only extra field.
        Timber.d("storeAdvertisingUserRegisterUpload, loginType: ${loginType}")

        // 注册
        storeAdvertisingUserActionUpload(
            StoreAdvertisingEventOp("REGISTER", "=", 0),
            extra = mapOf("loginType" to loginType)
        )
    }

    /**
     * 用户广告总收益已达 Ltv
     */
    internal suspend fun storeAdvertisingUserAdLtvUpUpload(storeAdvertisingEventOp: StoreAdvertisingEventOp) {
        Timber.d("storeAdvertisingUserAdUpUpload")

        // num is always present; numTwo is added only when opValueTwo is non-null, so the server
        // receives one or two fields.
        val extra = mutableMapOf<String, Any>(
            "num" to storeAdvertisingEventOp.opValue
        ).apply {
            if (storeAdvertisingEventOp.opValueTwo != null) {
                put("numTwo", storeAdvertisingEventOp.opValueTwo)
            }
        }
        storeAdvertisingUserActionUpload(storeAdvertisingEventOp, extra)
    }

    /**
     * 广告 Ltv
     */
    internal suspend fun storeAdvertisingAddUserAdLtv(adLtv: Float, adShowCount: Int) {
        // Updates the stored maximum eCPM and the accumulated ad LTV, then runs the threshold
        // checks twice: once for the first op flagged bdAdsLaunch only, and once over the full
        // lists, whose callback goes to AhzyApplication.
        Timber.d("storeAdvertisingAddUserAdLtv, adLtv: ${adLtv}")

        val application = KoinJavaComponent.get<Application>(Application::class.java)

        // Keeps the highest eCPM seen so far (LTV value in thousandths)
        val adMaxEcpm = application.spGetInt(AhzyCommonConstants.SP_AD_MAX_ECPM).let { temp ->
            max(temp, (1000 * adLtv).toInt()).also {
                // For example, adLtv 0.35 gives 350; with 200 stored, 350 is saved, and with 500
                // stored, 500 stays. The value is saved before any threshold check runs.
                application.spPutApply(AhzyCommonConstants.SP_AD_MAX_ECPM, it)
            }
        }

        // 广告LTV
        val adLtvCache = AhzySpHelper.addAdLtv(application, adLtv)

        // 调用 百度广告 累计曝光
        getCvTypeStoreAdvertisingEventOpList(null)?.find { it.bdAdsLaunch }?.let {
            // find keeps only the first op with bdAdsLaunch set. When one of its events is
            // reached, two events are submitted: the accumulated revenue as
            // ACTIVATED_USER_REACT_BY_SHOW and the maximum eCPM as ROI.
            storeAdvertisingAddUserAdLtvLtvUp(application, adLtvCache, adShowCount, adMaxEcpm, listOf(it)) { adAdd, ecpmAdd ->
                // 曝光
                bdAdsAppSubmitEvent(BdAdsAppEvent("ACTIVATED_USER_REACT_BY_SHOW", adAdd?.toDouble()))
                // ecpm
                bdAdsAppSubmitEvent(BdAdsAppEvent("ROI", ecpmAdd?.toDouble()))
            }
        }

        // apk内的特殊评估类型
        storeAdvertisingAddUserAdLtvLtvUp(application, adLtvCache, adShowCount, adMaxEcpm) { adAdd, ecpmAdd ->
            (application as AhzyApplication).storeAdvertisingManualAddLtvValue(this@AhzyLib, adAdd, ecpmAdd)
        }
    }



    /**
     * Uploads each attribution event whose ad-revenue condition the user has now reached (only
     * those of storeAdvertisingEventOpList when given), then tells ltvAdded the revenue and the
     * highest eCPM that reached them; nothing is told when no event was reached.
     */
    private suspend fun storeAdvertisingAddUserAdLtvLtvUp(
        application: Application,
        adLtv: Float,
        adShowCount: Int,
        adMaxEcpm: Int,
        storeAdvertisingEventOpList: List<StoreAdvertisingEventOp>? = null,
        ltvAdded: (adAdd: Float?, ecpmAdd: Int?) -> Unit
    ) {
        // Set by the action lambda, which ltvUp runs in place, so the check after ltvUp sees
        // whether any op passed.
        var reached = false
        // ltvUp takes the maximum eCPM as a Ref.IntRef; the value is wrapped once here and never
        // changed afterwards.
        ltvUp(application, adLtv, adShowCount, Ref.IntRef().apply { element = adMaxEcpm }, storeAdvertisingEventOpList) {
            if (it.bdAdsLaunch) uploadAdLtvAfterConvertInit(it) else uploadAdLtv(it)
            reached = true
        }
        if (reached) ltvAdded(adLtv, adMaxEcpm)
    }

    /**
     * Checks four categories in order: AD_LTV, TOTAL_LTV, AVG_ECPM_ADUP and MAX_ECPM_ADUP. With a
     * null list, all four run against the plugin's lists. A given list replaces only the AD_LTV
     * source; for later categories it only decides where checking stops, after the first category
     * it contains.
     */
    private suspend fun ltvUp(
        application: Application,
        adEcpmTotal: Float,
        totalAdupTime: Int,
        maxEcpm: Ref.IntRef,
        storeAdvertisingEventOpList: List<StoreAdvertisingEventOp>? = null,
        action: suspend (StoreAdvertisingEventOp) -> Unit
    ) {
        // When a list is passed but holds no AD_LTV op, filter returns an empty list rather than
        // null, so the fallback after ?: is not used and this category checks nothing.
        val storeAdvertisingEventOpAdLtvList =
            storeAdvertisingEventOpList?.filter {
                it.eventType == "AD_LTV"
            }
        (storeAdvertisingEventOpAdLtvList
            ?: getCvTypeStoreAdvertisingEventOpList("AD_LTV"))?.forEach {
            if (adEcpmTotal >= it.opValue) { // 事件上报条件 达到一定ad变现价值
                action(it)
            }
        }

        // 传入的列表已包含该类事件时, 不再处理后续事件
        if (!storeAdvertisingEventOpAdLtvList.isNullOrEmpty()) {
            return
        }

        val storeAdvertisingEventOpTotalLtvList =
            storeAdvertisingEventOpList?.filter {
                it.eventType == "TOTAL_LTV"
            }
        // Read from AhzySpHelper and not from the adEcpmTotal argument, so this category uses the
        // stored lifetime total.
        val totalLtv = AhzySpHelper.getTotalLtv(application)
        getCvTypeStoreAdvertisingEventOpList("TOTAL_LTV")?.forEach {
            // 生命周期ad变现价值 达到一定金额
            if (totalLtv >= it.opValue) {
                action(it)
            }
        }

        if (!storeAdvertisingEventOpTotalLtvList.isNullOrEmpty()) {
            return
        }

        val storeAdvertisingEventOpAvgEcpmAdupList = storeAdvertisingEventOpList?.filter {
            it.eventType == "AVG_ECPM_ADUP"
        }
        // For example, a total of 0.6 over 20 shows gives 0.6 / 20 * 1000 = 30. With zero shows
        // the Float division yields Infinity, or NaN when the total is also 0.
        val avgEcpm = adEcpmTotal / totalAdupTime * 1000
        getCvTypeStoreAdvertisingEventOpList("AVG_ECPM_ADUP")?.forEach {
            // 平均ecpm 需要 ad点击/曝光次数 达到一定数量
            if (avgEcpm >= it.opValue) {
                // With "and", the show count must also reach opValueTwo (null counts as 0). With
                // "or", the eCPM threshold alone is enough. Any other logic value never fires,
                // even when the threshold is met.
                if (it.logic == "and") {
                    if (totalAdupTime >= (it.opValueTwo ?: 0)) {
                        action(it)
                    }
                } else if (it.logic == "or") {
                    action(it)
                }
            }
        }

        if (!storeAdvertisingEventOpAvgEcpmAdupList.isNullOrEmpty()) {
            return
        }

        val storeAdvertisingEventOpMaxEcpmAdupList = storeAdvertisingEventOpList?.filter {
            it.eventType == "MAX_ECPM_ADUP"
        }
        getCvTypeStoreAdvertisingEventOpList("MAX_ECPM_ADUP")?.forEach {
            // 一个广告单次变现的最大收益 需要 ad点击/曝光次数 达到一定数量
            if (maxEcpm.element >= it.opValue) {
                // Same "and"/"or" rule as above, but compared against the maximum single eCPM in
                // maxEcpm.element.
                if (it.logic == "and") {
                    if (totalAdupTime >= (it.opValueTwo ?: 0)) {
                        action(it)
                    }
                } else if (it.logic == "or") {
                    action(it)
                }
            }
        }

        if (!storeAdvertisingEventOpMaxEcpmAdupList.isNullOrEmpty()) {
            return
        }
    }

    internal fun bdAdsAppConvertInit() {
        // Does nothing when no attribution plugin is registered.
        mStoreAdvertisingPlugin?.bdAdsAppConvertInit()
    }

    private suspend fun storeAdvertisingUserPayLtvUpload(
        storeAdvertisingEventOp: StoreAdvertisingEventOp,
        payAmount: Int,
    ) {
        Timber.d("storeAdvertisingUserPayLtvUpload, storeAdvertisingEventOp: $storeAdvertisingEventOp, payAmount: $payAmount")
        // Sends both the threshold (num) and this payment's amount, so the server can see which
        // level the payment crossed.
        storeAdvertisingUserActionUpload(
            storeAdvertisingEventOp, mapOf(
                "num" to storeAdvertisingEventOp.opValue,
                "payAmount" to payAmount
            )
        )
    }

    suspend fun storeAdvertisingUserActionUpload(
        storeAdvertisingEventOp: StoreAdvertisingEventOp,
        extra: Map<String, Any>? = null
    ) {
        // The same mapping as queryStoreAdvertisingEventOpList: null for the default type, Store
        // for 0, Feed otherwise.
        val advertisingType = if (AdOptionUtil.isDefaultAdvertisingType()) {
            null
        } else if (AdOptionUtil.mAdvertisingType == 0) {
            IStoreAdvertisingPlugin.AdvertisingType.Store
        } else {
            IStoreAdvertisingPlugin.AdvertisingType.Feed
        }

        // The result callback is empty, so success or failure of a single upload is not visible
        // here.
        mStoreAdvertisingPlugin?.storeAdvertisingUserActionUpload(advertisingType, storeAdvertisingEventOp, extra, { _, _ -> })
    }

    internal suspend fun storeAdvertisingCollectAdIncome(
        placementId: String,
        adInfo: MediationAdEcpmInfo,
        adType: String // 广告类型
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val params = context as IAhzyParamsProvider
        // incomeAmount divides ecpm by 100000; for example, ecpm 250000 gives 2.5. A missing
        // sdkName falls back to customSdkName and then to "other", a missing requestId becomes an
        // empty string, and adType is lowercased.
        mStoreAdvertisingPlugin?.collectAdIncome(
            StoreAdvertisingAdIncome(
                crepe = params.packetSha,
                devicesId = DevicesIdUtils.getDeviceId(context),
                versionCode = params.versionCode,
                adPlatform = adInfo.sdkName ?: adInfo.customSdkName ?: "other",
                incomeAmount = adInfo.ecpm.toDouble() / 100000,
                umengChannel = getUmengChannel(context),
                adType = adType.lowercase(),
                requestId = adInfo.requestId ?: "",
                placementId = placementId
            )
        )
    }

    fun phoneAutoLogin(
        context: Context,
        callback: (isPhoneTokenLogin: Boolean, user: User?, type: Int?, errMsg: String?) -> Unit,
        customUi: ((Any) -> Unit)? = null
    ) {
        // With no plugin registered nothing happens, and the callback is never invoked, so callers
        // relying on it should check registration first.
        mPhoneAutoLoginPlugin?.getAutoPhoneLoginToken(
            context,
            PhoneAutoLoginCallback(callback, KoinJavaComponent.get(Application::class.java)),
            customUi = customUi
        )
    }

    fun bindPhoneByAutoLogin(
        context: Context,
        migrate: (suspend (bindPhoneUid: Long, bindPhoneVipValidTime: Long) -> Boolean)? = null,
        callback: (isPhoneTokenLogin: Boolean, user: User?, type: Int?, errMsg: String?) -> Unit,
        customUi: ((Any) -> Unit)? = null
    ) {
        // A null migrate is replaced by one that always returns true, so the bind callback can
        // treat migration as successful.
        mPhoneAutoLoginPlugin?.getAutoPhoneLoginToken(
            context,
            BindPhoneByAutoLoginCallback(callback, migrate ?: { _, _ -> true }),
            customUi = customUi
        )
    }

    /**
     * 强制绑定手机号
     */
    fun forceBindPhoneByAutoLogin(
        context: Context,
        migrate: (suspend (bindPhoneUid: Long, bindPhoneVipValidTime: Long) -> Boolean)? = null,
        callback: (isPhoneTokenLogin: Boolean, user: User?, type: Int?, errMsg: String?) -> Unit,
        customUi: ((Any) -> Unit)? = null
    ) {
        // Same as bindPhoneByAutoLogin but uses the force-bind callback, with the same always-true
        // default for migrate.
        mPhoneAutoLoginPlugin?.getAutoPhoneLoginToken(
            context,
            ForceBindPhoneByAutoLoginCallback(callback, migrate ?: { _, _ -> true }),
            customUi = customUi
        )
    }


    /**
     * ahzy api 的封装 =============================================================================
     */

    // 发送验证码
    @Throws(InvalidParameterException::class)
    suspend fun sendLoginPhoneCode(phone: String): String {
        // 校验手机号
        if (!CheckInputUtil.checkPhoneNum(phone)) throw InvalidParameterException("手机号格式不正确")
        // Rejects malformed numbers before any request. The returned uuid must be passed back as
        // phoneCodeUuid to the code-login and bind methods.
        val ahzyProvider = KoinJavaComponent.get<Application>(Application::class.java) as IAhzyParamsProvider
        val ahzyApi: AhzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)

        // 唯一标识符
        val cid = ahzyProvider.packetSha
        // The packetSha is sent DES-encrypted rather than in plain form.
        val enCid = EncryptUtils.desEncrypt(cid)
        return ahzyApi.sendPhoneCode(
                SendPhoneCodeReq(
                        phone,
                        enCid,
                )
        ).uuid
    }

    /**
     * 手机号 验证码 登录,注册
     */
    fun phoneCodeLogin(phone: String, phoneCodeUuid: String, phoneCode: String, callback: (success: Boolean, user: User?, errorMsg: String?) -> Unit) {
        // Runs on the main dispatcher, and the callback is called there. Any exception turns into
        // false with "验证失败: " followed by the exception message.
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        MainScope().launch {
            try {
                val user = UserUtils.phoneCodeLogin(phone, phoneCode, phoneCodeUuid)
                // 保存登录信息到本地
                UserUtils.saveToSp(context, user, phone)
                // 登录成功的 user 标记为已绑定
                callback.invoke(true, user.apply { this.isBind = true }, null)
            } catch (e: Exception) {
                callback.invoke(false, null, "验证失败: ${e.message}")
            }
        }
    }

    fun bindPhoneByCodeLogin(phone: String, phoneCodeUuid: String, phoneCode: String, migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)? = null, callback: (success: Boolean, user: User?, errorMsg: String?) -> Unit) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        MainScope().launch {
            try {
                val user = UserUtils.phoneCodeLogin(phone, phoneCode, phoneCodeUuid)
                // When the code logs into the already-current user, nothing is migrated or saved,
                // and the callback still reports success with the returned user.
                if (user.userId != UserUtils.user.userId) {
                    // 获取绑定前游客用户id
                    val fromUserId = UserUtils.getUserId(context)
                    val toUserId = user.userId
                    // 记录从上一个游客用户id 迁移到当前这个用户
                    addStatistics("bind_phone_user_migrate", null, "迁移用户数据", JSONObject().put("form_user_id", fromUserId).put("to_user_id", toUserId))
                    // 是新的用户
                    migrate?.invoke(fromUserId, toUserId)
                    // The order is: record the migration statistic, run migrate (its Boolean
                    // result does not change the flow), mark the user as bound, save locally, then
                    // ask the server to migrate; a non-empty old account id is recorded as a
                    // statistic.
                    user.isBind = true // 绑定成功
                    // 保存登录信息到本地
                    UserUtils.saveToSp(context, user, phone)
                    // 旧的criteo账号
                    val oldCriteoAccount = ahzyApi.bindPhoneUserMigrate(
                            BindPhoneUserMigrateReq(
                                    fromUserId = fromUserId,
                                    toUserId = toUserId
                            )
                    ).oldCriteoUserId
                    if (oldCriteoAccount.isNotEmpty()) addStatistics("exist_old_criteo_account", null, oldCriteoAccount)
                }
                callback.invoke(true, user, null)
            } catch (e: Exception) {
                addFailStatistics("bind_phone_by_code", e)
                callback.invoke(false, null, "绑定手机号失败: ${e.message}")
            }
        }
    }

    /**
     * 绑定手机号,如果已有账号直接覆盖原账号,不走任何合并,只是单纯将其他数据迁移到当前用户
     */
    fun forceBindPhoneByCodeLogin(phone: String, phoneCodeUuid: String, phoneCode: String, migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)? = null, callback: (success: Boolean, user: User?, errorMsg: String?) -> Unit) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        MainScope().launch {
            addStatistics("start_rebind", null, "first")
            // Unlike bindPhoneByCodeLogin, the server migration runs before the local save. The
            // start_rebind statistic is recorded as first, success or failure, so a rebind that
            // stops can be traced.
            try {
                val user = UserUtils.phoneCodeLogin(phone, phoneCode, phoneCodeUuid)
                if (user.userId != UserUtils.user.userId) {
                    // 获取绑定前游客用户id
                    val fromUserId = UserUtils.getUserId(context)
                    val toUserId = user.userId

                    // 反向同步数据 : 到新账号
                    migrate?.invoke(fromUserId, toUserId)

                    // The old user id is sent as oldBindUserId and the new one as newBindUserId;
                    // the statistic marking success follows only after this call returns.
                    val oldCriteoAccount = ahzyApi.bindOtherUserMigrate(
                            BindOtherUserMigrateReq(
                                    newBindUserId = toUserId,
                                    oldBindUserId = fromUserId
                            )
                    ).oldCriteoUserId

                    addStatistics("start_rebind", null, "success")

                    user.isBind = true // 绑定成功
                    // 保存登录信息到本地
                    UserUtils.saveToSp(context, user, phone)
                    // 旧的criteo账号
                    if (oldCriteoAccount.isNotEmpty()) addStatistics("exist_old_criteo_account", null, oldCriteoAccount)
                }
                callback.invoke(true, user, null)
            } catch (e: Exception) {
                addFailStatistics("force_bind_phone_by_code", e)
                addStatistics("start_rebind", null, "失败: ${e.message}")
                callback.invoke(false, null, "强制绑定手机号失败: ${e.message}")
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通用的互动广告管理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 互动广告悬浮图标
     * @param activity 所在的 Activity
     * @param container 父容器
     * @param floatBtnGravity 悬浮按钮位置  [Gravity]中的任意一个
     * @param floatBtnSize 悬浮按钮大小  单位:px
     * @param marginRight 距离屏幕右边距离  单位:px
     * @param marginBottom 距离屏幕下边距离  单位:px
     */
    fun initInteractiveAdFloatImage(activity: Activity? = null, container: FrameLayout? = null, floatBtnGravity: Int? = null, floatBtnSize: Int? = null, marginRight: Int? = null, marginBottom: Int? = null) {
        try {
            // Nothing is shown unless the float operation is switched on and an image URL is
            // configured; every exception in this method is logged and swallowed.
            if (!AdOptionUtil.adIsShow(AhzyAdConstants.OPERATION_INTERACTIVE_AD_FLOAT)) return
            val adImageUrl = AdOptionUtil.extraValue(AhzyAdConstants.EXTRA_INTERACTIVE_AD_FLOAT_IMAGE)
            if (adImageUrl.isNullOrEmpty()) return
            // When no size is given, the size is 50 dp converted to px using whichever context is
            // available.
            val imgSize = floatBtnSize ?: QMUIDisplayHelper.dp2px(
                    activity ?: container?.context, 50
            )

            // The Activity's content frame is preferred, and the container is used only when it is
            // not found. Any earlier image tagged interactiveAdFloatImage is removed, so repeated
            // calls keep a single icon.
            val contentRoot: FrameLayout? = activity?.window?.decorView?.rootView?.findViewById<ContentFrameLayout?>(android.R.id.content)
                    ?: container
            // 清除所有悬浮图
            contentRoot?.let { parent ->
                parent.findViewWithTag<ImageView?>("interactiveAdFloatImage")?.let {
                    parent.removeView(
                            it
                    )
                }
            }

            contentRoot?.let {
                val floatImageView = ImageView(activity ?: container?.context!!).apply {
                    this.tag = "interactiveAdFloatImage"
                    this.layoutParams = FrameLayout.LayoutParams(imgSize, imgSize).apply { this.gravity = floatBtnGravity ?: (Gravity.BOTTOM or Gravity.END) }.apply {
                        // Gravity defaults to the bottom end, and each margin defaults to half the
                        // size; for example, a 150 px icon sits 75 px from the right and bottom
                        // edges.
                        bottomMargin = marginBottom ?: (imgSize / 2)
                        rightMargin = marginRight ?: (imgSize / 2)
                    }
                    bindSrcToImage(this, adImageUrl, null, null)
                }

                val params = mapOf("url" to AdOptionUtil.extraValue(AhzyAdConstants.EXTRA_INTERACTIVE_AD_FLOAT_URL))
                MobclickAgent.onEvent(activity ?: container?.context, "interactive_ad_float_show", params)
                floatImageView.setOnClickListener {
                    MobclickAgent.onEvent(activity ?: container?.context, "interactive_ad_float_click", params)
                    WebPageFragment.start(activity ?: container?.context!!, params["url"] ?: "")
                }
                // Dragging is registered, and 300 ms later a saved position is applied. A stored
                // (0, 0) is read as no saved position, so the icon stays at its layout place.
                DragViewUtil.registerDragAction(floatImageView, 100L)
                floatImageView.postDelayed({
                    DragViewUtil.getPositionSp(floatImageView.context).apply {
                        if (this.x == 0f && this.y == 0f) return@apply
                        floatImageView.translationX = this.x
                        floatImageView.translationY = this.y
                    }
                }, 300)
                contentRoot.addView(floatImageView)
            }
        } catch (e: Exception) {
            Timber.d("initInteractiveAdFloatImage error: ${e.message}")
        }
    }

    /**
     * 互动广告横幅
     * @param container 父容器
     */
    fun initInteractiveAdBanner(container: FrameLayout) {
        try {
            if (!AdOptionUtil.adIsShow(AhzyAdConstants.OPERATION_INTERACTIVE_AD_BANNER)) return
            val adImageUrl = AdOptionUtil.extraValue(AhzyAdConstants.EXTRA_INTERACTIVE_AD_BANNER_IMAGE)
            if (adImageUrl.isNullOrEmpty()) return
            // Clears the container first, so calling this again replaces the banner instead of
            // stacking a second one.
            container.removeAllViews()
            val bannerImageView = FixedWidthImageView(container.context).apply {
                this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                bindSrcToImage(this, adImageUrl, null, null)
            }

            val params = mapOf("url" to AdOptionUtil.extraValue(AhzyAdConstants.EXTRA_INTERACTIVE_AD_BANNER_URL))
            MobclickAgent.onEvent(container.context, "interactive_ad_banner_show", params)
            bannerImageView.setOnClickListener {
                MobclickAgent.onEvent(container.context, "interactive_ad_banner_click", params)
                WebPageFragment.start(container.context, params["url"] ?: "")
            }
            container.addView(bannerImageView)
        } catch (e: Exception) {
            Timber.d("initInteractiveAdBanner error: ${e.message}")
        }
    }

    /**
     * 互动广告插屏, 未配置互动插屏图片时展示 [interstitialAdPosition] 对应的插屏广告
     */
    fun initInteractiveAdInterstitial(activity: FragmentActivity, interstitialAdPosition: String? = null) {
        try {
            // When the interstitial operation is on and an image is configured, the image is
            // loaded with Glide and shown in a Dialog, and the method returns without the
            // fallback. Otherwise, the interstitial for interstitialAdPosition is shown, if one is
            // given.
            if (AdOptionUtil.adIsShow(AhzyAdConstants.OPERATION_INTERACTIVE_AD_INTERSTITIAL) && !AdOptionUtil.extraValue(AhzyAdConstants.EXTRA_INTERACTIVE_AD_INTERSTITIAL_IMAGE).isNullOrEmpty()) {
                val adImageUrl = AdOptionUtil.extraValue(AhzyAdConstants.EXTRA_INTERACTIVE_AD_INTERSTITIAL_IMAGE)
                Glide.with(activity).asBitmap().load(adImageUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The bitmap arrives later, so an Activity that has finished meanwhile
                        // gets no dialog.
                        if (activity.isFinishing || activity.isDestroyed) return
                        val params = mapOf("url" to AdOptionUtil.extraValue(AhzyAdConstants.EXTRA_INTERACTIVE_AD_INTERSTITIAL_URL))
                        MobclickAgent.onEvent(activity, "interactive_ad_interstitial_show", params)
                        val dialog = Dialog(activity)
                        val imageView = ImageView(activity).apply {
                            setImageBitmap(resource)
                            setOnClickListener {
                                MobclickAgent.onEvent(activity, "interactive_ad_interstitial_click", params)
                                dialog.dismiss()
                                WebPageFragment.start(activity, params["url"] ?: "")
                            }
                        }
                        dialog.setContentView(imageView)
                        dialog.show()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
                return
            }
            if (!interstitialAdPosition.isNullOrEmpty()) {
                InterstitialAdHelper2.autoShow(activity, interstitialAdPosition)
            }
        } catch (e: Exception) {
            Timber.d("initInteractiveAdInterstitial error: ${e.message}")
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 统计
    ///////////////////////////////////////////////////////////////////////////

    fun addStatistics(name: String, action: String? = null, obj: String? = null, extra: JSONObject? = null, withDeviceInfo: Boolean = false) {
        GlobalScope.launch {
            // Runs on GlobalScope, so the insert outlives the caller. A null extra starts a new
            // JSONObject, and withDeviceInfo adds the brand, model and SDK level before storing.
            val extraJson = extra ?: JSONObject()
            if (withDeviceInfo) {
                extraJson.put("brand", Build.BRAND).put("model", Build.MODEL).put("sdk_int", Build.VERSION.SDK_INT)
            }
            KoinJavaComponent.get<StatisticsDao>(StatisticsDao::class.java).insert(
                    StatisticsEntity(name = name, action = action, obj = obj, extra = extraJson.toString())
            )
        }
    }

    fun uploadStatistics(statisticsEntityList: List<StatisticsEntity>) {
        // The cast requires AhzyApplication; debug builds return before any coroutine starts, and
        // upload errors are logged only.
        val application = KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
        // debug 包不上报
        if (application.isDebug) return
        GlobalScope.launch {
            try {
                KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).uploadStatistics(application.packageName, statisticsEntityList)
            } catch (e: Exception) {
                Timber.d("uploadStatistics error: ${e.message}")
            }
        }
    }

    fun addFailStatistics(action: String, throwable: Throwable?) {
        // Stores the full stack trace under exception, always with device info, under the name
        // error and the given action.
        addStatistics("error", action, extra = JSONObject().put("exception", throwable?.stackTraceToString()), withDeviceInfo = true)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 闪屏广告
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 暂停闪屏广告
     * @param timeMillis 超过多久时间进行自动恢复
     */
    fun pauseBgSplashAd(timeMillis: Long = 30 * 1000) {
        Timber.d("pauseBgSplashAd")
        // Each call cancels the previous timer, so only the latest pause decides the resume time.
        // For example, pausing at 0 s and again at 20 s resumes at 50 s with the 30 s default.
        mAutoResumeBgSplashAdJob?.cancel()
        val context = KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
        context.pauseBgSplashAd()
        mAutoResumeBgSplashAdJob = GlobalScope.launch {
            delay(timeMillis)
            resumeBgSplashAd()
        }
    }

    /**
     * 恢复闪屏广告
     */
    fun resumeBgSplashAd() {
        Timber.d("resumeBgSplashAd")
        val context = KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
        // Can be called before the timer ends; the pending timer is not cancelled and will call
        // resume again later.
        context.resumeBgSplashAd()
    }

    /**
     * 获取用户 好评token信息
     */
    suspend fun getUserGoodTokenInfo(): UserGoodTokenInfo {
        // The call goes straight to AhzyApi without any catch, so network errors reach the caller.
        return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getUserGoodTokenInfo()
    }

    /**
     * 消费一个好评token
     */
    suspend fun consumeUserOneGoodToken() {
        // Any server error is thrown to the caller.
        KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).consumeUserOneGoodToken()
    }

    //微信客服 =====================================================================================

    // 微信客服
    fun registerWeChatCustomerServicePlugin(weChatCustomerServicePlugin: IWeChatCustomerServicePlugin, wechatAppId: String, wechatCorpId: String, wechatScopeIdSecret: String) {
        mWeChatCustomerServicePlugin = weChatCustomerServicePlugin
        // Stores the plugin and passes it the three ids; the suspend startCustomerService overload
        // does nothing until this has run.
        mWeChatCustomerServicePlugin?.init(wechatAppId, wechatCorpId, wechatScopeIdSecret)
    }


    suspend fun startCustomerService(context: Context, successCallback: () -> Unit, failCallback: (Throwable) -> Unit) {
        // Without a plugin, neither callback is invoked.
        mWeChatCustomerServicePlugin?.startCustomerService(context, successCallback, failCallback)
    }

    fun startCustomerService(activity: Activity, customerServiceUrl: String, successCallback: () -> Unit, failCallback: (Throwable) -> Unit) {
        openOtherApp(activity, customerServiceUrl, successCallback, failCallback)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun openOtherApp(
        activity: Activity,
        schemaUrl: String,
        successCallback: () -> Unit,
        failCallback: (Throwable) -> Unit
    ) {
        // When the content frame is not found, a Throwable is thrown inside the try and passed to
        // failCallback, so callers always receive a result.
        val rootView =
            activity.window?.decorView?.rootView?.findViewById<ContentFrameLayout>(android.R.id.content)
        try {
            rootView?.let {
                val otherAppWebView = WebView(activity)

                otherAppWebView.layoutParams = ViewGroup.LayoutParams(
                    1, 1
                )
                with(otherAppWebView.settings) {
                    javaScriptEnabled = true
                    allowFileAccess = true
                    domStorageEnabled = true
                    setAppCacheEnabled(true)
                    databaseEnabled = true
                    allowFileAccessFromFileURLs = true


                    // Hidden 1x1 web view: removed from the root layout once loading ends or fails
                    otherAppWebView.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            rootView.removeView(otherAppWebView)
                            successCallback()
                        }

                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)
                            rootView.removeView(otherAppWebView)
                            failCallback(Throwable(error?.description?.toString()))
                        }
                    }

                    // The load starts before the view is added to the layout; the client set above
                    // removes the view again when loading finishes or fails.
                    otherAppWebView.loadUrl(schemaUrl)

                    rootView.addView(otherAppWebView)
                }
            } ?: run {
                // 获取根布局失败
                throw Throwable("未找到根布局")
            }
        } catch (t: Throwable) {
            failCallback(t)
        }

    }

    fun getGravityEngineSDKInstance(): Any? {
        // Each gravity getter returns null when no plugin is registered.
        return mGravityEnginePlugin?.getGravityEngineSDKInstance()
    }

    fun getGravityChannel(): String? {
        return mGravityEnginePlugin?.getGravityChannel()
    }

    suspend fun getGravityUserInfo(): JSONObject? {
        return mGravityEnginePlugin?.getGravityUserInfo()
    }

    internal fun gravityEngineUserRegistered(): Boolean {
        // Treated as not registered when there is no plugin.
        return mGravityEnginePlugin?.userRegistered() ?: false
    }

    internal fun gravityEngineUserRegister() {
        // flush follows each call so that the event is sent at once rather than waiting in a
        // buffer.
        mGravityEnginePlugin?.register()
        mGravityEnginePlugin?.flush()
    }

    internal fun gravityEngineUserLogin() {
        mGravityEnginePlugin?.login()
        mGravityEnginePlugin?.flush()
    }

    internal fun gravityEngineUserLogout() {
        mGravityEnginePlugin?.logout()
        mGravityEnginePlugin?.flush()
    }

    /**
     * ADN：是指<font color="#e53333">广告的变现方式</font>。<br>
     *
     * @param topOnNetWorkFirmId
     * 6:MINTEGRAL;
     * 8:GDT;
     * 15:TT;
     * 22:百度;
     * 28:快手;
     * 46:TT bidding;
     * 其他:OTHER;
     */
    private fun topOnNetWorkFirmIdToGravityEngineAdPlatform(topOnNetWorkFirmId: Int) =
        when (topOnNetWorkFirmId) {
            6 -> {
                IGravityEnginePlugin.AdPlatform.Mint
            }

            8 -> {
                IGravityEnginePlugin.AdPlatform.Gdt
            }

            // The two ids listed for TT both map to Csj; any id not listed maps to Other.
            15, 46 -> {
                IGravityEnginePlugin.AdPlatform.Csj
            }

            22 -> {
                IGravityEnginePlugin.AdPlatform.Baidu
            }

            28 -> {
                IGravityEnginePlugin.AdPlatform.Ks
            }

            else -> {
                IGravityEnginePlugin.AdPlatform.Other
            }
        }

    /**
     * Maps the mediation SDK name strings "pangle", "ks", "gdt" and "baidu" to AdPlatform values,
     * and every other name to Other.
     */
    private fun groMoreNetWorkNameToGravityEngineAdPlatform(groMoreNetWorkName: String) =
        when (groMoreNetWorkName) {
            "pangle" -> {
                IGravityEnginePlugin.AdPlatform.Csj
            }

            "ks" -> {
                IGravityEnginePlugin.AdPlatform.Ks
            }

            "gdt" -> {
                IGravityEnginePlugin.AdPlatform.Gdt
            }

            "baidu" -> {
                IGravityEnginePlugin.AdPlatform.Baidu
            }

            else -> {
                IGravityEnginePlugin.AdPlatform.Other
            }
        }

    /**
     * Ad types without a mapping return null, which makes the first gravityEngineTopOnAd overload
     * send nothing.
     */
    private fun topOnAdTypeToGravityEngineAdType(topOnAdType: TopOnGlobalCallBack.AdType) =
        when (topOnAdType) {
            TopOnGlobalCallBack.AdType.SPLASH -> {
                IGravityEnginePlugin.AdType.Splash
            }

            TopOnGlobalCallBack.AdType.INTERSTITIAL -> {
                IGravityEnginePlugin.AdType.Interstitial
            }

            TopOnGlobalCallBack.AdType.REWARD -> {
                IGravityEnginePlugin.AdType.Reward
            }

            TopOnGlobalCallBack.AdType.BANNER -> {
                IGravityEnginePlugin.AdType.Banner
            }

            TopOnGlobalCallBack.AdType.NATIVE -> {
                IGravityEnginePlugin.AdType.Native
            }

            else -> {
                null
            }
        }

    internal fun gravityEngineTopOnAd(
        placementId: String,
        adInfo: MediationAdEcpmInfo?,
        adType: TopOnGlobalCallBack.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        duration: Int? = null,
        isPlayOver: Boolean? = null
    ) {
        // Nothing is tracked without a plugin, a null adInfo or an unmapped ad type. ecpm is
        // divided by 100 before sending; for example, 1234 becomes 12.34.
        if (mGravityEnginePlugin == null) {
            return
        }
        adInfo?.apply {
            topOnAdTypeToGravityEngineAdType(adType)?.apply {
                gravityEngineTopOnAd(
                    placementId,
                    slotId,
                    groMoreNetWorkNameToGravityEngineAdPlatform(sdkName ?: customSdkName),
                    this,
                    adEvent,
                    ecpm.toFloat() / 100,
                    duration,
                    isPlayOver
                )
            }
        }
    }

    /**
     * @param adPlacementId 广告位置
     * @param adSourceId 广告id
     * @param adnType 广告的变现方式
     * @param adType 广告类型
     * @param adEvent 事件类型
     * @param ecpm 广告价格
     * @param duration 广告时长
     * @param isPlayOver 广告有效播放结束
     */
    internal fun gravityEngineTopOnAd(
        adPlacementId: String,
        adSourceId: String,
        adnType: IGravityEnginePlugin.AdPlatform,
        adType: IGravityEnginePlugin.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        ecpm: Float? = null,
        duration: Int? = null,
        isPlayOver: Boolean? = null
    ) {
        Timber.d("gravityEngineTopOnAd, adPlacementId: $adPlacementId, adSourceId: $adSourceId, adnType: ${adnType.name}, adType: ${adType.name}, adEvent: ${adEvent.name}, ecpm:$ecpm, duration: $duration, isPlayOver: $isPlayOver")
        // Always sent with the source name "topon", then flushed at once.
        mGravityEnginePlugin?.gravityEngineTrackAd(
            "topon",
            adPlacementId,
            adSourceId,
            adnType,
            adType,
            adEvent,
            ecpm,
            duration,
            isPlayOver
        )
        mGravityEnginePlugin?.flush()
    }

    fun registerAsmLogPlugin(asmLogPlugin: IAsmLogPlugin, bufferSize: Int = 10, fileMaxStorage: Int = 200) {
        // Defaults: a buffer of 10 entries and a file limit of 200, both handed to the plugin's
        // init.
        this.mAsmLogPlugin = asmLogPlugin
        asmLogPlugin?.init(bufferSize, fileMaxStorage)
    }

    /**
     * Does nothing when no log plugin is registered.
     */
    internal suspend fun uploadAsmLogFile() {
        mAsmLogPlugin?.uploadAsmLogFile()
    }



    /**
     * 设备号登录
     */
    suspend fun deviceNumLogin(callback: suspend (success: Boolean, user: User?, msg: String?) -> Unit) {
        // The basic-auth header is set only for the login request. After success it is replaced by
        // the user token; the finally block puts back the saved token if it is still the basic
        // one, for example after a failure.
        val application: Application = KoinJavaComponent.get(Application::class.java)
        try {
            // Temporary client credential, replaced by the user token after login
            AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH
            val timeStamp = System.currentTimeMillis()
            val deviceNum = DevicesIdUtils.getDeviceId(application)
            val packetSha = EncryptUtils.desEncrypt((application as IAhzyParamsProvider).packetSha)
            // The fields are joined with no separator: type, then packetSha, then loginId and
            // timeStamp, for example "type=DEVICE_NUMpacketSha=XloginId=DtimeStamp=T". This text
            // is hashed with md5 to give sign.
            val signSource = "type=DEVICE_NUM" +
                    "packetSha=$packetSha" +
                    "loginId=$deviceNum" +
                    "timeStamp=$timeStamp"
            val sign = CodesUtils.md5(signSource)
            val proxy = mAhzyConfig.userProxy
            val parentChannel = getUmengChannel(application)
            val loginId = deviceNum.base64()
            val versionCode = (application as IAhzyParamsProvider).versionCode
            // The base64 device id fills two positions of LoginReq, and the packetSha is the
            // DES-encrypted one used in the sign.
            val req = LoginReq(
                sign,
                parentChannel,
                loginId,
                loginId,
                packetSha, AhzyServerConstants.LOGIN_TYPE_DEVICE_NUM,
                null,
                versionCode,
                timeStamp = timeStamp
            )
            val loginData = proxy.login(req) ?: throw Exception("no user manage proxy")
            val userInfo = loginData.user_info!!
            val authTokenInfo = AuthTokenInfo.copyFromLoginResp(loginData)
            // 登录类型
            userInfo.loginType.postValue(AhzyServerConstants.LOGIN_TYPE_DEVICE_NUM)
            // Saves the user and the token together, before the header is switched to the user
            // token.
            AhzySpHelper.setUser(application, userInfo, authTokenInfo)

            AhzyNetConfig.COMMON_HEADERS["Authorization"] = authTokenInfo.finalToken()
            AhzySpHelper.isFirstLogin(application)
            ThinkingDataHelper.trackAppLoginEvent(LoginType.DEVICE_NUM)
            gravityEngineUserLogin()
            setLastLoginType(LoginType.DEVICE_NUM)
            callback.invoke(true, userInfo, null)
        } catch (e: Exception) {
            addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_DEVICE_NUM_LOGIN, e)
            callback.invoke(false, null, e.message)
        } finally {
            // Runs on every path. After a successful login the header is no longer basic auth and
            // stays as it is; after a failure it goes back to the stored token, or null when none
            // is stored.
            if (AhzyNetConfig.COMMON_HEADERS["Authorization"] == AhzyServerConstants.AUTHORIZATION_BASIC_AUTH) {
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
        // Because the function is inline, action can call suspend functions. A token-invalid error
        // clears the user and, depending on the last login type, opens the login page or logs in
        // by device number and retries once. A need-refresh error refreshes and retries once. Any
        // other error is rethrown.
        try {
            return action.invoke()
        } catch (e: Throwable) {
            if (e is HttpException && e.code() == AhzyServerConstants.HTTP_CODE_TOKEN_INVALID) {
                // 未授权 跳转登录
                val application: Application = KoinJavaComponent.get(Application::class.java)
                clearUserInfo(application)
                // WECHAT, HUAWEI, PHONE and QQ always open the login page and rethrow. DEVICE_NUM
                // and UNKNOWN retry once after a silent device login when supportDeviceNumLogin is
                // set; UNKNOWN without that setting opens the login page.
                when (getLastLoginType()) {
                    LoginType.WECHAT, LoginType.HUAWEI, LoginType.PHONE, LoginType.QQ -> {
                        WeChatLoginActivity.startNewTask(application)
                        throw e
                    }

                    LoginType.DEVICE_NUM -> {
                        if (ahzyConfig.supportDeviceNumLogin) {
                            // The callback runs inside the awaited deviceNumLogin, so flag is
                            // already set when it is checked. A failed login falls through to
                            // throw e.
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
            } else if (e is HttpException && e.code() == AhzyServerConstants.HTTP_CODE_TOKEN_NEED_REFRESH) {
                // 刷新token
                val application: Application = KoinJavaComponent.get(Application::class.java)
                // With no stored token, the original error is rethrown. If refreshToken returns
                // null, the error is rethrown as well; otherwise action runs a second time.
                val token = AhzySpHelper.getAuthTokenInfo(application) ?: throw e
                val authTokenInfo = refreshToken(application, token.refresh_token)
                // 刷新token成功 继续执行action
                return authTokenInfo?.let { action.invoke() } ?: throw e
            }
            throw e
        }
    }



    // 一些插件缓存

    suspend fun getVipAgreement(): String {
        return get<AhzyApi>(AhzyApi::class.java).getVipAgreement()
    }

    // region 账号绑定相关

    /**
     * 绑定账号
     *
     * @param activity 用于qq登录
     * @param loginChannel 支持qq微信登录
     * @param migrate 迁移原数据的回调，返回值表示是否迁移成功
     * @param callback 是否登录成功，返回最新的用户模型，最后的内容一般用来吐司
     */
    fun bindAccount(
        activity: Activity,
        loginChannel: LoginChannel,
        migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)? = null,
        callback: (success: Boolean, User?, Int, String) -> Unit
    ) {
        // Requires an existing local user, normally the device-number one. Only QQ and WECHAT are
        // handled, and HUAWEI reaches the else branch and throws; bindHuawei must be called
        // directly.
        if (!userIsLogin(activity)) {
            callback.invoke(false, null, ERROR_CODE_USER_UNLOGIN, "请先使用设备号登录")
            return
        }
        when (loginChannel) {
            LoginChannel.QQ -> {
                bindQq(activity, migrate, callback)
            }
            LoginChannel.WECHAT -> {
                bindWeChat(migrate, callback)
            }
            else -> {
                throw IllegalArgumentException("不支持的绑定渠道")
            }
        }
    }

    /**
     * qq绑定
     */
    fun bindQq(
        activity: Activity,
        migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)? = null,
        callback: (success: Boolean, User?, Int, String) -> Unit
    ) {
        val ahzyApi = get<AhzyApi>(AhzyApi::class.java)
        val ahzyApplication = get<AhzyApplication>(AhzyApplication::class.java)
        // The lambda adapts the bind callback to the method's non-null signature: a null code
        // becomes 0 and a null message becomes an empty string. A null migrate defaults to always
        // true.
        mQqLoginPlugin?.qQLogin(activity, BindQqCallback({ s, u, c, m -> callback(s, u, c ?: 0, m.orEmpty()) }, ahzyApplication, migrate ?: { _, _ -> true }, ahzyApi))
            ?: callback.invoke(false, null, ERROR_CODE_UNREGISTER, "please register qq plugin first!!!")
    }

    // 华为绑定
    fun bindHuawei(
        activity: Activity,
        migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)? = null,
        callback: (success: Boolean, User?, Int, String) -> Unit
    ) {
        val ahzyApi = get<AhzyApi>(AhzyApi::class.java)
        val ahzyApplication = get<AhzyApplication>(AhzyApplication::class.java)
        // huaweiLoginCallback takes the caller's callback and migrate as given, without the
        // adapter or default used in bindQq and bindWeChat.
        mHuaweiLoginPlugin?.huaweiLogin(activity, huaweiLoginCallback(callback, ahzyApplication, migrate, ahzyApi))
            ?: callback.invoke(false, null, ERROR_CODE_UNREGISTER, "please register huawei plugin first!!!")
    }

    fun bindWeChat(
        migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)? = null,
        callback: (success: Boolean, User?, Int, String) -> Unit
    ) {
        val application = get<Application>(Application::class.java)
        val ahzyApi = get<AhzyApi>(AhzyApi::class.java)
        // Same adapter and always-true migrate default as bindQq, with a missing plugin reported
        // as ERROR_CODE_UNREGISTER.
        mWeChatLoginPayPlugin?.weChatLogin(BindWeChatCallback({ s, u, c, m -> callback(s, u, c ?: 0, m.orEmpty()) }, application, migrate ?: { _, _ -> true }, ahzyApi))
            ?: callback.invoke(false, null, ERROR_CODE_UNREGISTER, "please register wechat plugin first!!!")
    }

    internal fun setLastLoginType(loginType: LoginType) {
        val application = get<Application>(Application::class.java)
        // Written with commit, so the value is on disk before this call returns.
        application.spPutCommit("lastLoginType", loginType.name)
    }

    /**
     * 获取上次登录的授权方式
     */
    suspend fun getLastLoginType(): LoginType {
        val application = get<Application>(Application::class.java)
        // Storage is read first, and only an empty value triggers a server lookup by device id.
        val inSp = application.spGetString("lastLoginType")
        val catchError = try {
            var lastLoginType: String? = inSp
            if (lastLoginType == null) {
                val ahzyApi = get<AhzyApi>(AhzyApi::class.java)
                val devicesId = DevicesIdUtils.getDeviceId(application).base64()
                val ahzyApplication = (application as AhzyApplication)
                lastLoginType = ahzyApi.getLastLoginInfo(devicesId, ahzyApplication.packetSha).authType
            }
            // The first resolved value is persisted only when storage was empty. A null server
            // answer stores DEVICE_NUM when supportDeviceNumLogin is set, and "UNKNOWN" otherwise.
            if (inSp == null) {
                application.spPutApply("lastLoginType", lastLoginType ?: if (ahzyConfig.supportDeviceNumLogin) AhzyServerConstants.LOGIN_TYPE_DEVICE_NUM else "UNKNOWN")
            }
            when (lastLoginType) {
                AhzyServerConstants.LOGIN_TYPE_DEVICE_NUM -> LoginType.DEVICE_NUM
                AhzyServerConstants.LOGIN_TYPE_PHONE -> LoginType.PHONE
                AhzyServerConstants.LOGIN_TYPE_QQ -> LoginType.QQ
                AhzyServerConstants.LOGIN_TYPE_WECHAT -> LoginType.WECHAT
                AhzyServerConstants.LOGIN_TYPE_HUAWEI -> LoginType.HUAWEI
                else -> LoginType.UNKNOWN
            }
        } catch (e: Throwable) {
            // Any failure, for example a network error during the lookup, gives UNKNOWN and skips
            // the store above, so the next call looks the value up again.
            LoginType.UNKNOWN
        }
        return catchError
    }

    // endregion

    // region 应用商店相关

    // 保存 应用商店评价 记录
    internal fun saveAppPraiseDeviceRecord(type: String) {
        // Fire-and-forget: the caller does not wait for the record and never sees its errors.
        GlobalScope.launch {
            appPraiseDeviceRecordAction(type)
        }
    }

    /**
     * 是否展示 前往应用商店好评 或者说是(条件弹窗引导)
     */
    fun gotoAppStoreCommentIsShow(switcher: String = AhzyServerConstants.SWITCHER_GOTO_APPSTORE_COMMENT, onlyOnce: Boolean = true): Boolean {
        val application = get<Application>(Application::class.java)
        // 记录值 0: 未判定过，1: 展示，2: 不展示
        return application.spGetInt("gotoAppStoreCommentSwitcher").let {
            // The stored value is 0 (not decided), 1 (show) or 2 (hide). With onlyOnce, a decision
            // made earlier is returned without drawing again.
            if (onlyOnce && it != 0) {
                return it == 1
            }
            // adNumValue acts as a percentage: for a value of 30, nextInt(100) returns 0 to 99 and
            // results below 30 show, about 30 percent. A missing value counts as 0 and never
            // shows.
            val result = AdOptionUtil.adIsShow(switcher) && Random.nextInt(100) < (AdOptionUtil.adNumValue(switcher)
                ?: 0)
            if (onlyOnce) {
                application.spPutCommit("gotoAppStoreCommentSwitcher", if (result) 1 else 2)
            }
            result
        }
    }

    /**
     * 前往应用商店好评
     *
     * @param context
     * @param lifecycleOwner
     * @param callback 前往应用商店好评的结果回调。第一个为是否成功，第二个为说明信息
     */
    suspend fun gotoAppStoreComment(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        commentContent: String,
        commentSeconds: Int = 12,
        callback: (Boolean, String) -> Unit
    ) {
        // 将评论放入剪切板
        DeviceUtil.copyToClipboard(commentContent, context)

        // 跳转应用商店
        if (!gotoAppStore(context)) {
            // 跳转应用商店失败
            callback(false, "无法打开应用商店")
            return
        }

        // 保存 应用商店评价 记录
        saveAppPraiseDeviceRecord(AhzyServerConstants.APP_PRAISE_DEVICE_RECORD_TYPE_JUMP)

        // 不为空则提示已复制
        if (commentContent.isNotEmpty()) {
            // The copy to the clipboard happened before the store opened; the toast only tells the
            // user about it when the text is non-empty.
            context.toast("好评文案已复制到剪贴板")
        }

        // 记录跳转时间，用于判断停留时长
        val currentMillis = System.currentTimeMillis()
        // The wait keeps the following whenResumed from running at once, before the store has come
        // to the front.
        delay(2000)

        // 等待页面回到前台后处理结果
        lifecycleOwner.whenResumed {
            // Runs once the owner is resumed again, passing the jump time and commentSeconds so
            // the result can depend on how long the user was away.
            showAppStoreCommentResult(currentMillis, commentSeconds, context, callback)
        }
    }

    /**
     * 从预置应用商店文注中随机获取一条进行好评
     *
     * @param context
     * @param lifecycleOwner
     * @param commentTxtAssetName 预置应用商店文注的asset文件名称
     * @param callback 前往应用商店好评的结果回调。第一个为是否成功，第二个为说明信息
     */
    suspend fun gotoAppStoreRandomComment(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        commentTxtAssetName: String,
        commentSeconds: Int = 12,
        callback: (Boolean, String) -> Unit
    ) {
        // 从预置的文注中随机获取一条
        val randomCommentTxt = runCatching { context.assets.open(commentTxtAssetName).use { inputStream -> inputStream.reader().readLines().random() } }.getOrNull()
            ?: run {
                // A missing asset or an empty file, where random() throws on the empty list,
                // becomes null here and is reported as failure without opening the store.
                callback(false, "获取好评内容失败")
                return
            }

        gotoAppStoreComment(context, lifecycleOwner, randomCommentTxt, commentSeconds, callback)
    }
    // endregion

    // 已注册的搜索广告插件
    internal fun getSearchAdPlugin(): ISearchAdPlugin? {
        // Returns null until registerSearchAdPlugin has stored a plugin.
        return mSearchAdPlugin
    }



    /**
     * 注册SearchAdPlugin
     */
    suspend fun registerSearchAdPlugin(
        iSearchAdPlugin: ISearchAdPlugin,
        test: Boolean,
        debug: Boolean
    ) {
        // Returns quietly while the app is auditing or when a plugin is already stored. Otherwise
        // it stores the plugin, then throws if the privacy agreement is missing, and leaves init
        // undone when the config request fails or returns null.
        if (AdOptionUtil.appIsAuditing()) {
            return
        }

        if (mSearchAdPlugin != null) {
            return
        }
        mSearchAdPlugin = iSearchAdPlugin
        val application = KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
        if (!AhzySpHelper.isAgreement(application)) {
            throw Throwable("please register searchAdPlugin after privacy policy agreed")
        }

        // init receives the config fetched with the base64 device id and the test flag, and the
        // debug flag separately.
        iSearchAdPlugin.init(
            application,
            try {
                KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .getSearchAdConfig(DevicesIdUtils.getDeviceId(application).base64(), test)
            } catch (e: Throwable) {
                null
            } ?: return,
            debug
        )
    }

    internal fun getTeenagerPlugin() = mTeenagerPlugin


    /**
     * 注册TeenagerPlugin
     */
    fun registerTeenagerPlugin(iTeenagerPlugin: ITeenagerPlugin) {
        // No privacy check is made; the plugin is stored and initialised with the Application at
        // once.
        mTeenagerPlugin = iTeenagerPlugin
        val application =
            KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
        iTeenagerPlugin.init(application)
    }

    /**
     * 上报事件
     * @param type String 事件名称
     * @param trackEventReq TrackEventReq 参数
     */
    fun trackAppEvent(type: String, trackEventReq: TrackEventReq) {
        // Fire-and-forget on GlobalScope; errors from sendAppEvent are not reported to the caller.
        GlobalScope.launch {
            sendAppEvent(type, trackEventReq)
        }
    }

    /**
     * 获取联系邮箱
     */
    suspend fun getContactEmail(): String {
        return KoinJavaComponent
            .get<AhzyApi>(AhzyApi::class.java)
            .getEmail()
    }

    suspend fun reportAbTestData(abTestData: AbTestData?) {
        // Launches on GlobalScope and returns at once, so the caller does not wait for the upload
        // even though this function is suspend.
        GlobalScope.launch {
            sendAbTestData(abTestData)
        }
    }

    fun getAppPraiseContent(): String {
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        // Returns the value already stored under comment_content while the refresh runs in the
        // background, so the first call can return an empty string and later calls see the fetched
        // text.
        GlobalScope.launch {
            fetchAppPraiseContent(application)
        }
        return application.spGetString("comment_content", "")!!
    }

    /**
     * 获取用户的积分额度
     */
    suspend fun queryUserPoint(): QueryAccountPointResp? {
        // The call goes straight to the API without a catch, so network errors reach the caller.
        val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        return response.queryPoint()
    }

    /**
     * 查询用户积分记录
     */
    suspend fun queryPointRecord(pageNum: Int, pageSize: Int = 10): List<PointFlow>? {
        val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        // Returns the page's content field, which may be null; pageSize defaults to 10.
        return response.queryPointFlowList(pageNum, pageSize).content
    }

    suspend fun deductUserPoint(point: Int, flowMsg: String? = null): Pair<Boolean, Int> {
        // Success pairs true with the available point total after the deduction; any error gives
        // (false, 0), so 0 alone does not mean the balance is empty.
        return try {
            val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            true to response.deductPoint(point, flowMsg).availablePoint
        } catch (e: Throwable) {
            false to 0
        }
    }

    suspend fun getPointFeatureList(): List<PointFeature> {
        // Errors give an empty list, the same result as a server that has no features.
        return try {
            val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            response.getPointFeatureList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    suspend fun queryIsUserYearVip(): Boolean {
        // Errors give false, the same as a user without a yearly purchase.
        return try {
            val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            response.queryBuyYear()
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 判断本地用户是否绑定了手机号
     */
    suspend fun checkAccountPhone(): Boolean {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        // Returns false when no one is logged in, without asking the server.
        if (!userIsLogin(context)) {
            return false
        }
        // A local login type equal to LOGIN_TYPE_PHONE, compared in upper case, answers true
        // without a request; every other case asks the server.
        if (getUserInfo(context)?.type?.uppercase() == AhzyServerConstants.LOGIN_TYPE_PHONE) {
            return true
        }
        return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            .checkAccountPhone()
    }

    internal fun gravityEngineUserPay(
        payAmount: Int,
        orderId: String,
        payReason: String,
        payMethod: String
    ) {
        // The amount is in the integer unit passed in, for example 29 from 0.29 in
        // queryAlipaySign; the event is flushed at once.
        mGravityEnginePlugin?.pay(payAmount, orderId, payReason, payMethod)
        mGravityEnginePlugin?.flush()
    }
}
