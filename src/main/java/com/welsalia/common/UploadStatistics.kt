/*
 * Runs StatisticsLib's helper over each entity, then uploads the list with the app's Umeng channel
 * through the Koin-resolved API.
 */
package com.welsalia.common

import com.welsalia.common.net.AhzyApi
import com.welsalia.statistics.StatisticsLib
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

// 上传统计数据
internal suspend fun CoroutineScope.uploadStatistics(
    statisticsEntityList: List<StatisticsEntity>,
    ahzyApplication: AhzyApplication
) {
    // Failures in the lookup, the helper pass or the upload are dropped.
    runCatching {
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        // An empty list skips this loop but is still uploaded.
        statisticsEntityList.forEach {
            StatisticsLib.withStatisticsHelper(it)
        }
        val umengChannel =
            AhzyLib.getUmengChannel(ahzyApplication)
        ahzyApi.uploadStatistics(
            umengChannel, statisticsEntityList
        )
    }
}
