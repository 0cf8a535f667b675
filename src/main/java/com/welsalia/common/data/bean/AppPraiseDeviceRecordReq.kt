/*
 * Request body whose single field is a type string.
 */
package com.welsalia.common.data.bean

data class AppPraiseDeviceRecordReq(
    val type: String,
)
