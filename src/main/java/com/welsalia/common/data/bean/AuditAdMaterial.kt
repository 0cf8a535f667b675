package com.welsalia.common.data.bean

/**
 * An ad of the app's own shown while it is audited: an image, and where a click goes.
 */
data class AuditAdMaterial(
    val material: String? = null,
    val materialConfType: String? = null,
    val materialConf: String? = null,
)
