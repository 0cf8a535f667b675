/*
 * Request linking an origin user and a phone user under a login type.
 */
package com.welsalia.common.data.bean

data class BindPhoneAccountReq(
    val originUserId: Long,
    val phoneUserId: Long,
    val loginType: String,
)
