package com.welsalia.common.data.bean

/**
 * The app's state on the server (AUDITING, ONLINE or ADVERTISING), its ad switches and its extra
 * values.
 */
data class AdOptionInfo(
    val appStatus: String? = null,
    val adOpList: List<AdOption>? = null,
    val adExtraVos: List<AdExtra>? = null,
) {
    data class AdExtra(val adSource: String, val adUrl: String?)
}
