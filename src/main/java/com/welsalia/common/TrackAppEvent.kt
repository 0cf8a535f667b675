/*
 * Reports an event of the given type with its request body through the Koin-resolved API.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

// 上报事件，忽略失败
internal suspend fun CoroutineScope.sendAppEvent(type: String, trackEventReq: TrackEventReq) {
    // Errors from the lookup or the call are caught and ignored, leaving no log.
    runCatching {
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        ahzyApi.trackEvent(type, trackEventReq)
    }
}
