/*
 * A search keyword and the optional URL that goes with it.
 */
package com.welsalia.common.data.bean

data class SearchAdResp(
    val keyword: String,
    val url: String? = null,
)
