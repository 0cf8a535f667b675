/*
 * A feature by code, with an optional name and a point value, 0 by default.
 */
package com.welsalia.common.data.bean

data class PointFeature(
    val code: String,
    val name: String? = null,
    val point: Int = 0,
)
