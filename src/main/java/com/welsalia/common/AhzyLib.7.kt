package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.ContentFrameLayout
import androidx.fragment.app.FragmentActivity

import com.welsalia.base.bindingadapter.bindSrcToImage
import com.welsalia.common.data.bean.BindOtherUserMigrateReq
import com.welsalia.common.data.bean.BindPhoneUserMigrateReq
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IWeChatCustomerServicePlugin
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.CheckInputUtil
import com.welsalia.common.util.DragViewUtil
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.widget.FixedWidthImageView
import com.welsalia.statistics.db.dao.StatisticsDao
import com.welsalia.statistics.db.entity.StatisticsEntity
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.umeng.analytics.MobclickAgent
import java.security.InvalidParameterException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.java.KoinJavaComponent

import timber.log.Timber

object AhzyLib {
    /**
     * ahzy api 的封装 =============================================================================
     */

    // 发送验证码
    @Throws(InvalidParameterException::class)
    suspend fun sendLoginPhoneCode(phone: String): String {
        // 校验手机号
        if (!CheckInputUtil.checkPhoneNum(phone)) throw InvalidParameterException("手机号格式不正确")
        val ahzyProvider = KoinJavaComponent.get<Application>(Application::class.java) as IAhzyParamsProvider
        val ahzyApi: AhzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)

        // 唯一标识符
        val cid = ahzyProvider.getPacketSha()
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
                if (user.userId != UserUtils.user.userId) {
                    // 获取绑定前游客用户id
                    val fromUserId = UserUtils.getUserId(context)
                    val toUserId = user.userId
                    // 记录从上一个游客用户id 迁移到当前这个用户
                    addStatistics("bind_phone_user_migrate", null, "迁移用户数据", JSONObject().put("form_user_id", fromUserId).put("to_user_id", toUserId))
                    // 是新的用户
                    migrate?.invoke(fromUserId, toUserId)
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
            try {
                val user = UserUtils.phoneCodeLogin(phone, phoneCode, phoneCodeUuid)
                if (user.userId != UserUtils.user.userId) {
                    // 获取绑定前游客用户id
                    val fromUserId = UserUtils.getUserId(context)
                    val toUserId = user.userId

                    // 反向同步数据 : 到新账号
                    migrate?.invoke(fromUserId, toUserId)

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
            if (!AdOptionUtil.adIsShow("interactive_ad_float")) return
            val adImageUrl = AdOptionUtil.extraValue("interactive_ad_float_image")
            if (adImageUrl.isNullOrEmpty()) return
            val imgSize = floatBtnSize ?: QMUIDisplayHelper.dp2px(
                    activity ?: container?.context, 50
            )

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
                        bottomMargin = marginBottom ?: (imgSize / 2)
                        rightMargin = marginRight ?: (imgSize / 2)
                    }
                    bindSrcToImage(this, adImageUrl, null, null)
                }

                val params = mapOf("url" to AdOptionUtil.extraValue("interactive_ad_float_url"))
                MobclickAgent.onEvent(activity ?: container?.context, "interactive_ad_float_show", params)
                floatImageView.setOnClickListener {
                    MobclickAgent.onEvent(activity ?: container?.context, "interactive_ad_float_click", params)
                    WebPageFragment.start(activity ?: container?.context!!, params["url"] ?: "")
                }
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
            if (!AdOptionUtil.adIsShow("interactive_ad_banner")) return
            val adImageUrl = AdOptionUtil.extraValue("interactive_ad_banner_image")
            if (adImageUrl.isNullOrEmpty()) return
            container.removeAllViews()
            val bannerImageView = FixedWidthImageView(container.context).apply {
                this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                bindSrcToImage(this, adImageUrl, null, null)
            }

            val params = mapOf("url" to AdOptionUtil.extraValue("interactive_ad_banner_url"))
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
            if (AdOptionUtil.adIsShow("interactive_ad_interstitial") && !AdOptionUtil.extraValue("interactive_ad_interstitial_image").isNullOrEmpty()) {
                val adImageUrl = AdOptionUtil.extraValue("interactive_ad_interstitial_image")
                Glide.with(activity).asBitmap().load(adImageUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (activity.isFinishing || activity.isDestroyed) return
                        val params = mapOf("url" to AdOptionUtil.extraValue("interactive_ad_interstitial_url"))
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
        val application = KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
        // debug 包不上报
        if (application.isDebug()) return
        GlobalScope.launch {
            try {
                KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).uploadStatistics(application.packageName, statisticsEntityList)
            } catch (e: Exception) {
                Timber.d("uploadStatistics error: ${e.message}")
            }
        }
    }

    fun addFailStatistics(action: String, throwable: Throwable?) {
        addStatistics("error", action, extra = JSONObject().put("exception", throwable?.stackTraceToString()), withDeviceInfo = true)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 闪屏广告
    ///////////////////////////////////////////////////////////////////////////

    private var mAutoResumeBgSplashAdJob: Job? = null

    /**
     * 暂停闪屏广告
     * @param timeMillis 超过多久时间进行自动恢复
     */
    fun pauseBgSplashAd(timeMillis: Long = 30 * 1000) {
        Timber.d("pauseBgSplashAd")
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
        context.resumeBgSplashAd()
    }

    /**
     * 获取用户 好评token信息
     */
    suspend fun getUserGoodTokenInfo(): UserGoodTokenInfo {
        return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getUserGoodTokenInfo()
    }

    /**
     * 消费一个好评token
     */
    suspend fun consumeUserOneGoodToken() {
        KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).consumeUserOneGoodToken()
    }

    //微信客服 =====================================================================================

    // 微信客服
    private var mWeChatCustomerServicePlugin: IWeChatCustomerServicePlugin? = null
    fun registerWeChatCustomerServicePlugin(weChatCustomerServicePlugin: IWeChatCustomerServicePlugin, wechatAppId: String, wechatCorpId: String, wechatScopeIdSecret: String) {
        mWeChatCustomerServicePlugin = weChatCustomerServicePlugin
        mWeChatCustomerServicePlugin?.init(wechatAppId, wechatCorpId, wechatScopeIdSecret)
    }
}
