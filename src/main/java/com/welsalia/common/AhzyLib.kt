package com.welsalia.common

import android.app.Application
import android.content.Context
import com.welsalia.base.coroutine.cache.RequestCacheManager
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.UpdateInfo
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
import com.welsalia.common.util.MetaUtil
import kotlinx.coroutines.Job
import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.get
import retrofit2.HttpException

object AhzyLib {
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

    private var mAsmLogPlugin: IAsmLogPlugin? = null

    internal var mAlipayPlugin: IAliPayPlugin? = null

    internal var mFuiouPayPlugin: IFuiouPayPlugin? = null

    internal var mFuiouWePayPlugin: IFuiouWePayPlugin? = null

    internal var mHuifuAliPayPlugin: IHuifuAliPayPlugin? = null

    internal var mHuifuWePayPlugin: IHuifuWePayPlugin? = null

    internal var mWeChatLoginPayPlugin: IWeChatLoginPayPlugin? = null

    private var mHuaweiLoginPlugin: IHuaweiLoginPlugin? = null

    private var mQqLoginPlugin: IQqLoginPlugin? = null

    private var mSharePlugin: ISharePlugin? = null

    private var mTeenagerPlugin: ITeenagerPlugin? = null

    private var mWeChatCustomerServicePlugin: IWeChatCustomerServicePlugin? = null

    private var mAutoResumeBgSplashAdJob: Job? = null

    /**
     * 初始化时调用
     */
    fun init(ahzyConfig: AhzyConfig? = null) {
        // A null argument keeps the current config, which starts as a default AhzyConfig().
        if (ahzyConfig != null) {
            mAhzyConfig = ahzyConfig
        }

    }

    fun cacheConfig(memoryCacheMaxSize: Int, diskCacheMaxSize: Long, cacheVersion: Int = 1, valueCount: Int = 1) {
        RequestCacheManager.INSTANCE.cacheConfig(memoryCacheMaxSize, diskCacheMaxSize, cacheVersion, valueCount)
    }

    // 测试配置中的渠道优先
    fun getUmengChannel(context: Context) =
        mAhzyConfig.testConfig?.channel ?: MetaUtil.getUmengChannel(context)

    /**
     * Reads only the manifest channel and ignores testConfig.channel.
     */
    fun getOriginUmengChannel(context: Context) = MetaUtil.getUmengChannel(context)

    fun registerWeChatLoginPayPlugin(
        iWeChatLoginPayPlugin: IWeChatLoginPayPlugin,
        appId: String,
        appSecret: String
    ) {
        // Registering again replaces the previous plugin and calls init again on the new one.
        mWeChatLoginPayPlugin = iWeChatLoginPayPlugin
        // The Application comes from Koin, so Koin must be started before any plugin that needs it
        // is registered.
        mWeChatLoginPayPlugin?.init(get(Application::class.java), appId, appSecret)
    }

    fun registerAlipayPlugin(iAliPayPlugin: IAliPayPlugin) {
        mAlipayPlugin = iAliPayPlugin
    }

    fun registerFuiouPayPlugin(iFuiouPayPlugin: IFuiouPayPlugin, storeCode: String) {
        mFuiouPayPlugin = iFuiouPayPlugin
        // The pay environment is always PROD here, and callers cannot choose it.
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
        val context: Application = get(Application::class.java)
        // This requires the privacy policy to be agreed first. It throws a Throwable, not an
        // Exception, so a catch (Exception) around this call will not catch it.
        if (!AhzySpHelper.isAgreement(context)) {
            throw Throwable("please register phoneLoginPlugin after privacy policy agreed")
        }
        mPhoneAutoLoginPlugin = phoneAutoLoginPlugin
        mPhoneAutoLoginPlugin?.init(umengAutoPhoneLoginAppKey, umengAutoPhoneLoginSecret)
    }

    internal var mUpdateInfo: UpdateInfo? = null

    private var mGravityEnginePlugin: IGravityEnginePlugin? = null

    private var mStoreAdvertisingPlugin: IStoreAdvertisingPlugin? = null

    internal fun getStoreAdvertisingPlugin() = mStoreAdvertisingPlugin

    fun registerStoreAdvertisingPlugin(
        iStoreAdvertisingPlugin: IStoreAdvertisingPlugin,
        gapMillis: Long = 5 * 1000
    ) {
        val context: Application = get(Application::class.java)
        // Same agreement rule and Throwable as registerPhoneAutoLoginPlugin.
        if (!AhzySpHelper.isAgreement(context)) {
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }
        mStoreAdvertisingPlugin = iStoreAdvertisingPlugin
        // The Application must implement IAhzyParamsProvider, or this cast throws
        // ClassCastException. A debug build reports to the local endpoint.
        if (!(context as IAhzyParamsProvider).isDebug()) {
            mStoreAdvertisingPlugin?.init(context, "https://api.adtrack.example")
        } else {
            mStoreAdvertisingPlugin?.init(context, "http://192.168.3.9:9999")
        }
        // The loop starts only after init, with gapMillis between checks (default 5000 ms).
        mStoreAdvertisingPlugin?.loopCheckUploadErrorAction(gapMillis)
    }

    // 字节百度引擎sdk版本号
    fun getBdEngineSdkVersion(): String? {
        // This goes through getUmengChannel, so a test-config channel also decides whether the
        // version is null.
        val array = arrayOf("kuaishou")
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
        val context: Application = get(Application::class.java)
        // With no stored token there is nothing to restore, so no request is made.
        val authTokenInfo =
            AhzySpHelper.getAuthTokenInfo(context)
                ?: return
        // Milliseconds left before the stored token expires. It is negative once the token has
        // already expired.
        val duration = authTokenInfo.localExp - System.currentTimeMillis()
        // tokenRefreshTime is in seconds. For example, 3600 refreshes once fewer than 3,600,000 ms
        // remain, and an expired token always refreshes.
        if (duration < mAhzyConfig.tokenRefreshTime * 1000) {
            val refreshRes = refreshToken(context, authTokenInfo.refresh_token)
            if (refreshRes != null) {
                queryUserInfo(context)
            } else {
                // A failed refresh retries silently only for device-number logins. Other login
                // types are left as the refresh failure left them.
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
        AhzyNetConfig.COMMON_HEADERS.put("Authorization", "Basic YXBwOmFwcA==")
        // The shared Authorization header is switched to the client credential before the refresh
        // call. On success it gets the new token. On a 401 the user info is cleared. Any other
        // failure restores the stored token.
        return runCatching {
            AuthTokenInfo.copyFromLoginResp(ahzyConfig.userProxy.refreshToken(refreshToken)!!)
        }.onSuccess {
            AhzyNetConfig.COMMON_HEADERS.put("Authorization", it.finalToken())
            AhzySpHelper.setAuthTokenInfo(context, it)
        }.onFailure {
            // Token 被人踢下线
            if (it is HttpException && it.code() == 401) clearUserInfo(context)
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
         * Only init can replace the config, and callers read it through ahzyConfig.
         */
        private set
    val ahzyConfig get() = mAhzyConfig

}
