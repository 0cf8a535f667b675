/*
 * Contract for loading audit ad material, reading the loaded result back, and opening one material
 * from a Context.
 */
package com.welsalia.common.auditad

import android.content.Context

import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.data.bean.AuditAdMaterialResp

interface IAhzyAuditAd {
    /**
     * 请求广告素材
     */
    suspend fun requestAuditAd()

    /**
     * 获取广告素材
     */
    fun getAuditAdMaterialResp(): AuditAdMaterialResp?

    /**
     * 跳转广告素材
     */
    fun auditAdMaterialJump(
        context: Context,
        auditAdMaterial: AuditAdMaterial
    )
}
