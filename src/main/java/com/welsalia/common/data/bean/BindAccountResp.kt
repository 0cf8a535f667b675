/*
 * Result of an account bind: a status code, 0 by default, and a message.
 */
package com.welsalia.common.data.bean

data class BindAccountResp(
    val status: Int = 0,
    val msg: String? = null,
)
