package com.welsalia.common.data.bean

/**
 * A login's answer: the tokens, and the user they belong to.
 */
data class LoginResp<out T>(
    val access_token: String,
    val token_type: String? = null,
    val refresh_token: String,
    val expires_in: Long,
    val user_info: T? = null,
)
