package com.welsalia.common.data.bean

/**
 * The tokens of a login, with the local time (ms) at which the access token expires.
 */
data class AuthTokenInfo(
    val access_token: String,
    val token_type: String?,
    val refresh_token: String,
    val expires_in: Long,
    val localExp: Long,
) {
    /** The Authorization header value. */
    fun finalToken() = "${token_type ?: "Bearer"} $access_token"

    companion object {
        fun copyFromLoginResp(loginResp: LoginResp<*>) = AuthTokenInfo(
            loginResp.access_token,
            loginResp.token_type,
            loginResp.refresh_token,
            loginResp.expires_in,
            System.currentTimeMillis() + loginResp.expires_in * 1000
        )
    }
}
