/*
 * Feedback text and contact, with packetSha, channel, device id and version code.
 */
package com.welsalia.common.data.bean

data class Feedback(
    val packetSha: String,
    val channel: String,
    val content: String,
    val deviceId: String,
    val versionCode: Int,
    val contact: String?,
)
