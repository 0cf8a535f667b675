/*
 * Token answer holding access_token and openid, with optional unionid and refresh_token.
 */
package com.welsalia.common.data.bean

data class WxTokenBean(
    val access_token: String,
    val openid: String,
    val unionid: String? = null,
    val refresh_token: String? = null,
)
