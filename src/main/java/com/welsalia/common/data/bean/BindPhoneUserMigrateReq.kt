/*
 * Request carrying a from-user id and a to-user id.
 */
package com.welsalia.common.data.bean

data class BindPhoneUserMigrateReq(
    val fromUserId: Long,
    val toUserId: Long,
)
