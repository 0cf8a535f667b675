/*
 * Holds one optional AuditAdMaterial per slot: openScreen, interstitial, banner and native.
 */
package com.welsalia.common.data.bean

data class AuditAdMaterialResp(
    val openScreen: AuditAdMaterial? = null,
    val interstitial: AuditAdMaterial? = null,
    val banner: AuditAdMaterial? = null,
    val native: AuditAdMaterial? = null,
)
