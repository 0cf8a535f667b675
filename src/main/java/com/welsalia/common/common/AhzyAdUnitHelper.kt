/*
 * Picks the third-party ad unit for an ad type and switch. queryAdUnitInfo fetches the list, keeps
 * it in memory and writes it to the preferences as JSON. Reads prefer that in-memory list and,
 * unless real-time is asked, fall back to the copy saved by an earlier run.
 */
package com.welsalia.common.common

import android.app.Application
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.ktx.spPutApply
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The ad units the backend assigns to each ad switch. The last answer is also kept in the
 * preferences, so a cold start has units before the first query returns; a real-time read uses
 * only what was queried in this run.
 */
object AhzyAdUnitHelper {

    enum class AdUnitType { SPLASH, INTERSTITIAL, REWARDED_VIDEO, NATIVE, BANNER }

    data class AdUnitInfo(val type: AdUnitType, val switcher: String, val thirdAdUnitId: String)

    private const val SP_AD_UNIT_INFO = "sp_ad_unit_info"

    /**
     * Volatile so a list set by the query coroutine is seen by readers on other threads.
     */
    @Volatile
    private var mQueriedList: List<AdUnitInfo>? = null

    private val adapter by lazy {
        KoinJavaComponent.get<Moshi>(Moshi::class.java)
            .adapter<List<AdUnitInfo>>(Types.newParameterizedType(List::class.java, AdUnitInfo::class.java))
    }

    /**
     * Read and parsed once, on first use; unreadable JSON yields null instead of throwing.
     */
    private val mCachedList: List<AdUnitInfo>? by lazy {
        KoinJavaComponent.get<Application>(Application::class.java).spGetString(SP_AD_UNIT_INFO)
            ?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
    }

    /**
     * Example: before the first query succeeds, isRealTime true gives null while false gives the
     * stored list.
     */
    private fun currentList(isRealTime: Boolean) = mQueriedList ?: if (isRealTime) null else mCachedList

    fun getAdUnitInfo(type: AdUnitType, switcher: String?, isRealTime: Boolean = false): AdUnitInfo? =
        currentList(isRealTime)?.find { it.type == type && it.switcher == switcher }

    fun getAdUnitInfoByType(type: AdUnitType): List<AdUnitInfo>? =
        currentList(false)?.filter { it.type == type }

    /**
     * On failure only a warning is logged, and both lists keep their values.
     */
    suspend fun queryAdUnitInfo() {
        val app = KoinJavaComponent.get<Application>(Application::class.java)
        runCatching {
            KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                .getAdUnitInfo((app as IAhzyParamsProvider).packetSha, AhzyLib.getUmengChannel(app))
        }.onSuccess {
            mQueriedList = it
            // The saved JSON serves the next cold start; mCachedList, once loaded, does not change
            // in this run.
            app.spPutApply(SP_AD_UNIT_INFO, adapter.toJson(it))
        }.onFailure {
            Timber.w(it, "queryAdUnitInfo")
        }
    }
}
