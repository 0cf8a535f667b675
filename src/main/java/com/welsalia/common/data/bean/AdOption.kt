package com.welsalia.common.data.bean

/**
 * One ad switch: on or off ("1" or "0") while auditing, for members, for marketing users and
 * online, with an optional number.
 */
data class AdOption(
    val operation: String,
    val auditStatus: String? = null,
    val memberStatus: String? = null,
    val linkStatus: String? = null,
    val onlineStatus: String? = null,
    val numValue: Int? = null,
)
