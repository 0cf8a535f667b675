/*
 * Declares suspending user calls for fetching the user, logging out, cancelling, three login
 * variants and token refresh. Every method defaults to returning null, so an implementer overrides
 * only the calls it supports, and callers must treat null as "not provided".
 */
package com.welsalia.common

import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.User

/**
 * 用户信息接口
 */
interface IUserProxy {
    suspend fun getUserInfo(): User? = null

    suspend fun logout(): Any? = null

    suspend fun cancel(): Boolean? = null

    suspend fun login(loginReq: LoginReq): LoginResp<User?>? = null

    suspend fun phoneCodeLogin(loginReq: LoginReq): LoginResp<User?>? = null
    suspend fun phoneOneKeyLogin(
        umAppkey: String,
        verifyId: String,
        loginReq: LoginReq
    ): LoginResp<User?>? = null

    suspend fun refreshToken(refreshToken: String): LoginResp<User?>? = null
}
