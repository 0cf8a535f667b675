/*
 * Decides whether a given ad operation is enabled, and reads numeric and extra values from the
 * loaded ad-option configuration. adIsShow asks the injected proxy first; without one, it looks up
 * the operation in mAdOptionInfo and picks one status flag by audit state, then membership, then
 * marketing track id. The track id and advertising type are held through SpDelegate with defaults.
 * mAdOptionInfo and the proxy are plain in-memory fields, so lookups return false or null until
 * mAdOptionInfo is set.
 */
package com.welsalia.common.util

import android.app.Application
import android.content.Context

import com.welsalia.base.ktx.SpDelegate
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AdOption
import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.data.constants.AhzyServerConstants

import org.koin.java.KoinJavaComponent

object AdOptionUtil {

    internal var mAdOptionInfo: AdOptionInfo? = null
    /**
     * Defaults to -1, which userIsDefaultTrackId detects, while 0 is what a null id is stored as.
     * Both getUserTrackId (null) and userIsMarketing (false) treat 0 as having no id.
     */
    private var mUserTrackId by SpDelegate(MARKETING_TRACK_ID_DEFAULT)
    /**
     * When set, this replaces every configuration lookup in adIsShow.
     */
    private var mAdIsShowProxy: ((type: String) -> Boolean)? = null

    internal fun isDefaultAdvertisingType(): Boolean = mAdvertisingType == ADVERTISING_TYPE_DEFAULT

    internal fun userIsDefaultTrackId(): Boolean = mUserTrackId == MARKETING_TRACK_ID_DEFAULT

    internal fun getUserTrackId(): Long? = mUserTrackId.takeIf { it != 0L }

    internal fun setUserTrackId(trackId: Long?) {
        mUserTrackId = trackId ?: 0L
    }

    fun setAdIsShowProxy(adIsShowProxy: ((type: String) -> Boolean)?) {
        mAdIsShowProxy = adIsShowProxy
    }

    /**
     * 判断当前广告类型是否开启
     */
    fun adIsShow(operation: String): Boolean {
        // A non-null proxy result is returned even if no configuration is loaded.
        return mAdIsShowProxy?.invoke(operation) ?: kotlin.run {
            // No configuration, no list or no matching operation all give false.
            val data: AdOption = mAdOptionInfo?.adOpList?.find { it.operation == operation } ?: return false
            // The audit check comes first, so while auditing only auditStatus counts, even for
            // members.
            if (appIsAuditing()) {
                return "1" == data.auditStatus
            }

            return when {
                // A member's memberStatus wins over the marketing link status, and a missing user
                // falls through to the next branch.
                AhzySpHelper.getUser(KoinJavaComponent.get<Application>(Application::class.java))?.mStatus == true -> {
                    "1" == data.memberStatus
                }
                userIsMarketing() -> {
                    "1" == data.linkStatus
                }
                else -> {
                    "1" == data.onlineStatus
                }
            }
        }
    }

    /**
     * 获取广告需要的数字类型的值
     */
    fun adNumValue(operation: String): Int? {
        return mAdOptionInfo?.adOpList?.find { it.operation == operation }?.numValue
    }

    /**
     * 获取广告需要的扩展数据的值
     */
    fun extraValue(key: String): String? {
        return mAdOptionInfo?.adExtraVos?.find { it.adSource == key }?.adUrl
    }

    /**
     * 当前应用在审核中
     */
    fun appIsAuditing(): Boolean {
        return mAdOptionInfo?.appStatus == AhzyServerConstants.AD_OPTION_APP_STATUS_AUDITING
    }

    /**
     * 当前应用在线上
     */
    fun appIsOnline(): Boolean {
        // The first test passes when appStatus is null or equals the online constant. With no info
        // loaded, appStatus is null, so the result then depends only on appIsAuditing.
        return (mAdOptionInfo?.appStatus?.takeIf { it != AhzyServerConstants.AD_OPTION_APP_STATUS_ONLINE } == null) && !appIsAuditing()
    }

    /**
     * 用户为营销用户
     */
    fun userIsMarketing(): Boolean {
        return mUserTrackId != 0L
    }

    /**
     * 广告展示类型
     */
    internal var mAdvertisingType by SpDelegate(ADVERTISING_TYPE_DEFAULT)

    private const val ADVERTISING_TYPE_DEFAULT = -1

    /** 营销用户ID */
    private const val MARKETING_TRACK_ID_DEFAULT = -1L
}
