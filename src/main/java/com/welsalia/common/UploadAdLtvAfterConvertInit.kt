/*
 * Awaits the conversion init before uploading ad LTV; if init throws, the upload is skipped.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.StoreAdvertisingEventOp

// 先请求注册转化，再上传广告ltv
internal suspend fun uploadAdLtvAfterConvertInit(op: StoreAdvertisingEventOp) {
    AhzyLib.bdAdsAppConvertInit()
    AhzyLib.storeAdvertisingUserAdLtvUpUpload(op)
}
