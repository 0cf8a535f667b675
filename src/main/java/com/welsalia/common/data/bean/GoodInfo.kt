package com.welsalia.common.data.bean

/**
 * A good on sale: its prices in yuan, its limited-time offer and whether it is listed.
 */
data class GoodInfo(
    val id: Long,
    val name: String? = null,
    val originalPrice: Double? = null,
    val realPrice: Double? = null,
    val discountPrice: Double? = null,
    val limitTimeSwitch: Boolean? = null,
    val limitTime: Int? = null,
    val displaySwitch: Boolean? = null,
    val orderWeight: Int? = null,
)
