package com.welsalia.common.data.bean

/**
 * One change of the user's points.
 */
data class PointFlow(
    val point: Int,
    val flowMsg: String? = null,
    val createTime: String? = null,
)
