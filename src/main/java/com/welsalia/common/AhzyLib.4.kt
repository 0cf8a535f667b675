package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.plugin.IStoreAdvertisingPlugin
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.UpdateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.get
import timber.log.Timber

object AhzyLib {

    private var mSharePlugin: ISharePlugin? = null
    //广告平台插件
    private var mStoreAdvertisingPlugin: IStoreAdvertisingPlugin? = null
    internal var mUpdateInfo: UpdateInfo? = null

    suspend fun queryAlipaySign(goodInfo: GoodInfo, recordId: Long): Boolean {
        val ahzyApi: AhzyApi = get(AhzyApi::class.java)
        val alipaySignResult = ahzyApi.queryAlipaySign(recordId)
        val outTradeNo = alipaySignResult.outTradeNo
        // Without a trade number the order status is never queried.
        if (outTradeNo.isNullOrEmpty()) return false
        val context = get<Application>(Application::class.java)
        // With no saved user there is no packetId to query with, so the payment counts as
        // unconfirmed.
        val user: User = AhzySpHelper.getUser(context) ?: return false
        // 等待支付宝订单状态同步后再查询
        delay(2000)
        // Payment events and the user refresh run only after the server confirms the order status.
        if (!ahzyApi.queryAlipayOrderStatus(user.packetId.toString(), outTradeNo)) {
            return false
        }
        goodInfo.run {
            // A null discountPrice uploads 0. Otherwise the value is scaled by 100 and truncated,
            // so 9.9 becomes 990.
            val payPriceYuan = ((discountPrice ?: 0.0) * 100).toInt()
            storeAdvertisingUserPayUpload(payPriceYuan)
            gravityEngineUserPay(payPriceYuan, recordId.toString(), id.toString(), "支付宝")
        }
        //刷新信息
        queryUserInfo(context)
        return true
    }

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
            // Errors are only logged. Callers then see a null mUpdateInfo and return false.
            Timber.w(e, "isNeedTipUpdate")
        }
    }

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

    suspend fun isNeedTipUpdate(): Boolean {
        val app = get<Application>(Application::class.java)
        val ahzyParamsProvider = app as IAhzyParamsProvider
        queryUpdateInfo(app, ahzyParamsProvider)
        // Both a higher server versionCode and tipsStatus are required. No update info gives
        // false.
        return mUpdateInfo?.run {
            (versionCode > ahzyParamsProvider.versionCode && tipsStatus)
        } ?: false
    }

    fun gotoAppStore(context: Context, gotoOtherAppStore: Boolean = false): Boolean {
        // This short-circuits: the generic store is tried only when the phone brand store returns
        // false.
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
        // The background splash ad is paused even when no share plugin is set.
        pauseBgSplashAd()
        // A null sharePlatform sets the flag that lets the user choose the platform. With no share
        // plugin nothing is shared and no listener is called.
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
        mSharePlugin?.release(activity)
    }

    internal suspend fun queryStoreAdvertisingEventOpList(trackId: Long?) {
        val type = if (AdOptionUtil.isDefaultAdvertisingType()) {
            null
        } else {
            // mAdvertisingType 0 maps to Store, and any other value maps to Feed. The default type
            // passes null.
            if (AdOptionUtil.mAdvertisingType == 0) IStoreAdvertisingPlugin.AdvertisingType.Store else IStoreAdvertisingPlugin.AdvertisingType.Feed
        }
        // With no advertising plugin this does nothing.
        mStoreAdvertisingPlugin?.queryStoreAdvertisingEventOpList(trackId, type)
    }
}
