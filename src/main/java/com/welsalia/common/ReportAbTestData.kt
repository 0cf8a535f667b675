/*
 * Fetches the API from Koin and uploads the A/B test data.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.AbTestData
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

// ab测试数据上报
internal suspend fun CoroutineScope.sendAbTestData(abTestData: AbTestData?) {
    // Any exception, including a failed Koin lookup, is caught and dropped.
    runCatching {
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        ahzyApi.uploadAbTestData(abTestData)
    }
}
