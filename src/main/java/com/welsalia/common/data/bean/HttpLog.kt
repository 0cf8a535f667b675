package com.welsalia.common.data.bean

/**
 * One request and its response, as the HTTP log keeps them.
 */
data class HttpLog(
    val startTime: Long,
    val requestLog: String,
    val responseTime: Long? = null,
    val result: String? = null,
)
