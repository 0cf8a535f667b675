package com.welsalia.common.data.bean

/**
 * The newest version the server offers, and whether to prompt for it.
 */
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String? = null,
    val updateContent: String? = null,
    val downloadUrl: String? = null,
    val tipsStatus: Boolean = false,
    val forceStatus: Boolean = false,
)
