/*
 * Saves a praise-device record of the given type through the Koin-resolved API.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.AppPraiseDeviceRecordReq
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import timber.log.Timber

// 保存好评设备记录，失败时记录日志
internal suspend fun CoroutineScope.appPraiseDeviceRecordAction(type: String) {
    runCatching {
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        ahzyApi.saveAppPraiseDeviceRecord(
            AppPraiseDeviceRecordReq(type)
        )
    }.onFailure {
        // Unlike the A/B and event helpers, a failure here is logged, though the caller still
        // never sees the exception.
        Timber.e(it)
    }
}
