package com.welsalia.common

import android.app.Application
import android.content.Context
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.data.bean.User
import com.welsalia.common.plugin.IPhoneAutoLoginPlugin
import com.welsalia.common.plugin.IStoreAdvertisingPlugin
import com.welsalia.common.util.AdOptionUtil
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import kotlin.jvm.internal.Ref
import org.koin.java.KoinJavaComponent
import timber.log.Timber

object AhzyLib {

    internal var mPhoneAutoLoginPlugin: IPhoneAutoLoginPlugin? = null
    private var mStoreAdvertisingPlugin: IStoreAdvertisingPlugin? = null

    private suspend fun ltvUp(
        application: Application,
        adEcpmTotal: Float,
        totalAdupTime: Int,
        maxEcpm: Ref.IntRef,
        storeAdvertisingEventOpList: List<StoreAdvertisingEventOp>? = null,
        action: suspend (StoreAdvertisingEventOp) -> Unit
    ) {
        // When a list is passed, its filtered result replaces the lookup even if empty, so the
        // fallback runs only for a null list.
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
        // Float division, so 5.0 total over 10 ad-ups gives 0.5 * 1000 = 500. With 0 ad-ups it
        // gives Infinity, or NaN when the total is also 0, which passes no threshold.
        val avgEcpm = adEcpmTotal / totalAdupTime * 1000
        getCvTypeStoreAdvertisingEventOpList("AVG_ECPM_ADUP")?.forEach {
            // 平均ecpm 需要 ad点击/曝光次数 达到一定数量
            if (avgEcpm >= it.opValue) {
                // With "and", opValueTwo is the minimum ad-up count, and a null counts as 0. With
                // "or", the ECPM check alone fires. Any other logic value never fires.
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
        mStoreAdvertisingPlugin?.bdAdsAppConvertInit()
    }

    private suspend fun storeAdvertisingUserPayLtvUpload(
        storeAdvertisingEventOp: StoreAdvertisingEventOp,
        payAmount: Int,
    ) {
        Timber.d("storeAdvertisingUserPayLtvUpload, storeAdvertisingEventOp: $storeAdvertisingEventOp, payAmount: $payAmount")
        // Sends the threshold that was reached as "num" and the actual amount as "payAmount".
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
        // A mAdvertisingType of 0 maps to Store and every other value maps to Feed. Null is sent
        // when the default type is set.
        val advertisingType = if (AdOptionUtil.isDefaultAdvertisingType) {
            null
        } else if (AdOptionUtil.mAdvertisingType == 0) {
            IStoreAdvertisingPlugin.AdvertisingType.Store
        } else {
            IStoreAdvertisingPlugin.AdvertisingType.Feed
        }

        // The result callback is ignored, so failures are not reported to callers.
        mStoreAdvertisingPlugin?.storeAdvertisingUserActionUpload(advertisingType, storeAdvertisingEventOp, extra, { _, _ -> })
    }

    internal suspend fun storeAdvertisingCollectAdIncome(
        placementId: String,
        adInfo: MediationAdEcpmInfo,
        adType: String // 广告类型
    ) {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        // The Application must implement IAhzyParamsProvider, or this cast throws
        // ClassCastException.
        val params = context as IAhzyParamsProvider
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
        // With no plugin set, nothing happens and the callback is never called.
        mPhoneAutoLoginPlugin?.getAutoPhoneLoginToken(
            context,
            { isPhoneTokenLogin, user, type, errMsg -> callback(isPhoneTokenLogin, user, type, errMsg) },
            customUi = customUi
        )
    }

    fun bindPhoneByAutoLogin(
        context: Context,
        migrate: (suspend (bindPhoneUid: Long, bindPhoneVipValidTime: Long) -> Boolean)? = null,
        callback: (isPhoneTokenLogin: Boolean, user: User?, type: Int?, errMsg: String?) -> Unit,
        customUi: ((Any) -> Unit)? = null
    ) {
        mPhoneAutoLoginPlugin?.getAutoPhoneLoginToken(
            context,
            { isPhoneTokenLogin, user, type, errMsg -> callback(isPhoneTokenLogin, user, type, errMsg) },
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
        mPhoneAutoLoginPlugin?.getAutoPhoneLoginToken(
            context,
            { isPhoneTokenLogin, user, type, errMsg -> callback(isPhoneTokenLogin, user, type, errMsg) },
            customUi = customUi
        )
    }

}
