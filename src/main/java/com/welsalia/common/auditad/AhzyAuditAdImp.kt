/*
 * Fetches audit ad material through the AhzyApi that Koin supplies, keeps the response in memory,
 * and opens a chosen material either as a web page or through the app store, depending on its
 * config type. requestAuditAd must finish before getAuditAdMaterialResp can return anything but
 * null.
 */
package com.welsalia.common.auditad

import android.content.Context

import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.data.bean.AuditAdMaterialResp
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.UpdateUtil

import org.koin.java.KoinJavaComponent.get

class AhzyAuditAdImp : IAhzyAuditAd {

    /**
     * Null until requestAuditAd assigns it. Each request replaces the previous response.
     */
    private var mAuditAdMaterial: AuditAdMaterialResp? = null

    override suspend fun requestAuditAd() {
        val api = get<AhzyApi>(AhzyApi::class.java)
        mAuditAdMaterial = api.getAuditAdMaterial()
    }

    override fun getAuditAdMaterialResp(): AuditAdMaterialResp? {
        return mAuditAdMaterial
    }

    override fun auditAdMaterialJump(context: Context, auditAdMaterial: AuditAdMaterial) {
        // A null or empty config leaves nothing to open, so the method returns before reading the
        // type. Types other than "0" and "1" also do nothing.
        if (auditAdMaterial.materialConf.isNullOrEmpty()) return
        when (auditAdMaterial.materialConfType) {
            "0" -> {
                WebPageFragment.start(
                    context,
                    auditAdMaterial.materialConf
                )
            }
            "1" -> {
                UpdateUtil.gotoAppStore(context, true, null, auditAdMaterial.materialConf)
            }
        }
    }
}
