/*
 * Request naming the newly bound and the previously bound user ids.
 */
package com.welsalia.common.data.bean

data class BindOtherUserMigrateReq(
    val newBindUserId: Long,
    val oldBindUserId: Long,
)
