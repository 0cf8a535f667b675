/*
 * Holds an A/B test name, a group and optional extra values.
 */
package com.welsalia.common.data.bean

data class AbTestData(
    val testName: String,
    val group: String,
    val extra: Map<String, Any>? = null,
)
