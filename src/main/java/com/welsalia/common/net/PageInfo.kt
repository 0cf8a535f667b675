/*
 * Holds paging metadata: the current page, its size, the totals and whether more pages follow.
 */
package com.welsalia.common.net

data class PageInfo(
    val isMore: Boolean,
    val page: Int,
    val size: Int,
    val totalNum: Int,
    val totalPage: Int,
)
