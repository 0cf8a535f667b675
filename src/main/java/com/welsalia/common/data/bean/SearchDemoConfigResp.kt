/*
 * An optional keyword and URL, both null unless set.
 */
package com.welsalia.common.data.bean

data class SearchDemoConfigResp(
    val keyword: String? = null,
    val url: String? = null,
)
