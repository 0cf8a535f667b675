package com.welsalia.common.data.bean

/**
 * How many single-use tokens the user has bought and has left.
 */
data class UserGoodTokenInfo(
    val totalCount: Int = 0,
    val remainCount: Int = 0,
)
