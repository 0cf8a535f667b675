/*
 * Available and total point counts, each 0 unless set.
 */
package com.welsalia.common.data.bean

data class QueryAccountPointResp(
    val availablePoint: Int = 0,
    val totalPoint: Int = 0,
)
