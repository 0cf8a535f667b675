package com.welsalia.base.arch.list.loadmore

/**
 * How a list gets its next page: never (one page holds everything), or when scrolled to its end.
 */
enum class LoadMoreType { NONE, AUTO }
