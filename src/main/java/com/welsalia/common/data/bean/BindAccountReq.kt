/*
 * Request pairing a source and a destination user id with a packetSha.
 */
package com.welsalia.common.data.bean

data class BindAccountReq(
    val srcUserId: Long,
    val destUserId: Long,
    val packetSha: String,
)
