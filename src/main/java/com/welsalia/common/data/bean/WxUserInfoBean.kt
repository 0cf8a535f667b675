/*
 * User profile with openid and optional unionid, nickname and head image URL.
 */
package com.welsalia.common.data.bean

data class WxUserInfoBean(
    val openid: String,
    val unionid: String? = null,
    val nickname: String? = null,
    val headimgurl: String? = null,
)
