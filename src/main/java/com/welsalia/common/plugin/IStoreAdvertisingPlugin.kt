package com.welsalia.common.plugin

import android.app.Application
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.StoreAdvertisingEventOp

/**
 * Reports installs, sign-ups, payments and ad income to the ad platforms that brought the user.
 */
interface IStoreAdvertisingPlugin {

    /** How the user came: from an app store, or from a feed ad. */
    enum class AdvertisingType { Store, Feed }

    fun init(app: Application, serverUrl: String)

    /** Retries the failed uploads every gapMillis. */
    fun loopCheckUploadErrorAction(gapMillis: Long)

    /** Loads the event conditions of the user's campaign. */
    suspend fun queryStoreAdvertisingEventOpList(trackId: Long?, advertisingType: AdvertisingType?)

    /** The loaded conditions of one cv type; all of them for null. */
    fun getCvTypeStoreAdvertisingEventOpList(cvType: String?): List<StoreAdvertisingEventOp>?

    suspend fun storeAdvertisingUserActionUpload(
        advertisingType: AdvertisingType?,
        storeAdvertisingEventOp: StoreAdvertisingEventOp,
        extra: Map<String, Any>?,
        callback: (success: Boolean, msg: String?) -> Unit
    )

    suspend fun collectAdIncome(storeAdvertisingAdIncome: StoreAdvertisingAdIncome)

    fun bdAdsAppConvertInit()

    fun bdAdsAppSubmitEvent(eventName: String, value: Double?)
}
