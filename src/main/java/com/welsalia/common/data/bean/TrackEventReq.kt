/*
 * An event name plus an optional map of properties.
 */
package com.welsalia.common.data.bean

data class TrackEventReq(
    val eventName: String,
    val properties: Map<String, Any>? = null,
)
