package com.welsalia.common

import android.app.Application
import com.welsalia.base.ktx.spGetInt
import com.welsalia.base.ktx.spPutApply
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.plugin.IStoreAdvertisingPlugin
import kotlin.math.max
import org.koin.java.KoinJavaComponent
import timber.log.Timber

object AhzyLib {

    private var mStoreAdvertisingPlugin: IStoreAdvertisingPlugin? = null

    internal fun getCvTypeStoreAdvertisingEventOpList(cvType: String?): List<StoreAdvertisingEventOp>? {
        // This is null until a plugin is set, so callers using ?. skip every threshold upload.
        return mStoreAdvertisingPlugin?.getCvTypeStoreAdvertisingEventOpList(cvType)
    }

    /**
     * 用户激活
     */
    internal suspend fun storeAdvertisingUserActiveUpload() {
        Timber.d("storeAdvertisingUserActiveUpload")
        bdAdsAppConvertInit()

        storeAdvertisingUserActionUpload(
            StoreAdvertisingEventOp("ACTIVATION", "=", 0)
        )
    }

    /**
     * 用户付费
     */
    private suspend fun storeAdvertisingUserPayUpload(payAmount: Int) {
        Timber.d("storeAdvertisingUserPayUpload, payAmount: ${payAmount}")
        // Application must be registered in Koin, or this lookup throws.
        val application = KoinJavaComponent.get<Application>(Application::class.java)

        // 付费
        if (AhzySpHelper.isFirstPay(application)) {
            storeAdvertisingUserActionUpload(
                StoreAdvertisingEventOp("PAY", "=", 0)
            )
        }

        // 付费LTV值
        val payLtv = AhzySpHelper.addPayLtv(application, payAmount)

        // 付费LTV 具体类型 假设有 10，100，1000
        getCvTypeStoreAdvertisingEventOpList("PAY_LTV")?.forEach {
            // The cumulative total is compared, so every threshold at or below it is uploaded on
            // each payment, not only newly crossed ones. For example, a total of 150 with
            // thresholds 10, 100 and 1000 uploads 10 and 100.
            if (payLtv >= it.opValue) {
                storeAdvertisingUserPayLtvUpload(it, payAmount)
            }
        }

        // 广告LTV 具体类型 假设有 10，100，1000
        getCvTypeStoreAdvertisingEventOpList("TOTAL_LTV")?.forEach {
            // These thresholds are checked against the same cumulative pay total as above.
            if (payLtv >= it.opValue) {
                storeAdvertisingUserAdLtvUpUpload(it)
            }
        }
    }

    /**
     * 用户注册
     */
    private suspend fun storeAdvertisingUserRegisterUpload(loginType: String) {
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

        val extra = mutableMapOf<String, Any>(
            "num" to storeAdvertisingEventOp.opValue
        ).apply {
            // The map holds non-null values, so numTwo is added only when present.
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
        Timber.d("storeAdvertisingAddUserAdLtv, adLtv: ${adLtv}")

        val application = KoinJavaComponent.get<Application>(Application::class.java)

        // Keeps the highest eCPM seen so far (LTV value in thousandths)
        val adMaxEcpm = application.spGetInt("sp_ad_max_ecpm").let { temp ->
            max(temp, (1000 * adLtv).toInt()).also {
                // The stored value only grows. An adLtv of 0.0125 gives 12 (12.5 truncated), and a
                // stored 20 stays 20.
                application.spPutApply("sp_ad_max_ecpm", it)
            }
        }

        // 广告LTV
        val adLtvCache = AhzySpHelper.addAdLtv(application, adLtv)

        // 调用 百度广告 累计曝光
        getCvTypeStoreAdvertisingEventOpList(null)?.find { it.bdAdsLaunch }?.let {
            // Only the first op with bdAdsLaunch is passed. Null increments are submitted as null
            // values.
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
}
