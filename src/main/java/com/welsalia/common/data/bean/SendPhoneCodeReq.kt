/*
 * Request to send a code to a phone, tagged with packetSha.
 */
package com.welsalia.common.data.bean

data class SendPhoneCodeReq(
    val phone: String,
    val packetSha: String,
)
