package com.welsalia.common.data.bean

/**
 * A login request: the third-party token or sign, the device, the login id and type.
 */
data class LoginReq(
    val token: String? = null,
    val channel: String? = null,
    val device: String? = null,
    val loginId: String? = null,
    val packetSha: String? = null,
    val loginType: String? = null,
    val unionId: String? = null,
    val versionCode: Int? = null,
    val nickName: String? = null,
    val headPicture: String? = null,
    val phoneCode: String? = null,
    val phoneCodeUuid: String? = null,
    val openId: String? = null,
    val appId: String? = null,
    val timeStamp: Long? = null,
)
