package com.welsalia.common.data.event

/**
 * 用户注销账号事件
 */
data class UserAccountCancelEvent(
    val userId: Long? = null
)
