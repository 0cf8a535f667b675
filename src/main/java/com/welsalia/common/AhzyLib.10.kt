package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenResumed
import com.welsalia.base.ktx.spGetInt
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.ktx.spPutApply
import com.welsalia.base.ktx.spPutCommit
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.DeviceUtil
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IHuaweiLoginPlugin
import com.welsalia.common.plugin.IQqLoginPlugin
import com.welsalia.common.plugin.ISearchAdPlugin
import com.welsalia.common.plugin.IWeChatLoginPayPlugin
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.base64
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.get

object AhzyLib {

    // 一些插件缓存
    private var mQqLoginPlugin: IQqLoginPlugin? = null
    private var mHuaweiLoginPlugin: IHuaweiLoginPlugin? = null
    internal var mWeChatLoginPayPlugin: IWeChatLoginPayPlugin? = null
    private var mSearchAdPlugin: ISearchAdPlugin? = null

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
        // Binding needs an existing device-number login first. Otherwise it fails with code 10004.
        if (!userIsLogin(activity)) {
            callback.invoke(false, null, 10004, "请先使用设备号登录")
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
                // Unsupported channels throw instead of calling back, and Huawei is not routed
                // here.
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
        // An unregistered plugin reports code 10001 through the callback.
        mQqLoginPlugin?.qQLogin(activity, qqLoginCallback(callback, ahzyApplication, migrate, ahzyApi))
            ?: callback.invoke(false, null, 10001, "please register qq plugin first!!!")
    }

    // 华为绑定
    fun bindHuawei(
        activity: Activity,
        migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)? = null,
        callback: (success: Boolean, User?, Int, String) -> Unit
    ) {
        val ahzyApi = get<AhzyApi>(AhzyApi::class.java)
        val ahzyApplication = get<AhzyApplication>(AhzyApplication::class.java)
        mHuaweiLoginPlugin?.huaweiLogin(activity, huaweiLoginCallback(callback, ahzyApplication, migrate, ahzyApi))
            ?: callback.invoke(false, null, 10001, "please register huawei plugin first!!!")
    }

    fun bindWeChat(
        migrate: (suspend (fromUserId: Long, toUserId: Long) -> Boolean)? = null,
        callback: (success: Boolean, User?, Int, String) -> Unit
    ) {
        val application = get<Application>(Application::class.java)
        val ahzyApi = get<AhzyApi>(AhzyApi::class.java)
        mWeChatLoginPayPlugin?.weChatLogin(weChatLoginCallback(callback, application, migrate, ahzyApi))
            ?: callback.invoke(false, null, 10001, "please register wechat plugin first!!!")
    }

    internal fun setLastLoginType(loginType: LoginType) {
        val application = get<Application>(Application::class.java)
        // commit writes synchronously, so a following read sees the new type.
        application.spPutCommit("lastLoginType", loginType.name)
    }

    /**
     * 获取上次登录的授权方式
     */
    suspend fun getLastLoginType(): LoginType {
        val application = get<Application>(Application::class.java)
        val inSp = application.spGetString("lastLoginType")
        val catchError = try {
            var lastLoginType: String? = inSp
            // No cached value, so ask the server using the base64 device id and this app's
            // packetSha. This cast and the request may throw; the catch below turns that into
            // UNKNOWN.
            if (lastLoginType == null) {
                val ahzyApi = get<AhzyApi>(AhzyApi::class.java)
                val devicesId = DevicesIdUtils.getDeviceId(application).base64()
                val ahzyApplication = (application as AhzyApplication)
                lastLoginType = ahzyApi.getLastLoginInfo(devicesId, ahzyApplication.packetSha).authType
            }
            if (inSp == null) {
                // The result is cached, with a fallback when the server has none, so later calls
                // skip the network. If the request threw, nothing is cached and the next call asks
                // again.
                application.spPutApply("lastLoginType", lastLoginType ?: if (ahzyConfig.supportDeviceNumLogin) "DEVICE_NUM" else "UNKNOWN")
            }
            when (lastLoginType) {
                "DEVICE_NUM" -> LoginType.DEVICE_NUM
                "PHONE" -> LoginType.PHONE
                "QQ" -> LoginType.QQ
                "WECHAT" -> LoginType.WECHAT
                else -> LoginType.UNKNOWN
            }
        } catch (e: Throwable) {
            // Any failure yields UNKNOWN rather than propagating to the caller.
            LoginType.UNKNOWN
        }
        return catchError
    }

    // endregion

    // region 应用商店相关

    // 保存 应用商店评价 记录
    internal fun saveAppPraiseDeviceRecord(type: String) {
        // This is fire-and-forget on GlobalScope, so the record is not cancelled when the page
        // goes away.
        GlobalScope.launch {
            appPraiseDeviceRecordAction(type)
        }
    }

    /**
     * 是否展示 前往应用商店好评 或者说是(条件弹窗引导)
     */
    fun gotoAppStoreCommentIsShow(switcher: String = "goto_appstore_comment", onlyOnce: Boolean = true): Boolean {
        val application = get<Application>(Application::class.java)
        // 记录值 0: 未判定过，1: 展示，2: 不展示
        return application.spGetInt("gotoAppStoreCommentSwitcher").let {
            // With onlyOnce, the first decision is kept: 1 shows, 2 hides, and only 0 draws again.
            if (onlyOnce && it != 0) {
                return it == 1
            }
            // The number value is a percentage: with 30, nextInt(100) is below it about 30% of the
            // time. A null value counts as 0, so the prompt never shows.
            val result = AdOptionUtil.adIsShow(switcher) && Random.nextInt(100) < (AdOptionUtil.adNumValue(switcher)
                ?: 0)
            // Without onlyOnce, a fresh draw is made each call and nothing is stored.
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
        saveAppPraiseDeviceRecord("JUMP")

        // 不为空则提示已复制
        if (commentContent.isNotEmpty()) {
            context.toast("好评文案已复制到剪贴板")
        }

        // 记录跳转时间，用于判断停留时长
        val currentMillis = System.currentTimeMillis()
        // The start time is taken before this pause, so the 2 seconds count toward commentSeconds.
        // Without the pause, whenResumed could run at once while this page is still resumed.
        delay(2000)

        // 等待页面回到前台后处理结果
        lifecycleOwner.whenResumed {
            // This runs only once the owner is resumed again, after the user returns from the
            // store.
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
                // An asset that is missing or empty lands here, because random() throws on an
                // empty list.
                callback(false, "获取好评内容失败")
                return
            }

        gotoAppStoreComment(context, lifecycleOwner, randomCommentTxt, commentSeconds, callback)
    }
    // endregion

    // 已注册的搜索广告插件
    internal fun getSearchAdPlugin(): ISearchAdPlugin? {
        return mSearchAdPlugin
    }
}
