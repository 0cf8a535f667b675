/*
 * Passes the ad LTV operation straight to AhzyLib, so any exception reaches the caller.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.StoreAdvertisingEventOp

// 广告上报
internal suspend fun uploadAdLtv(op: StoreAdvertisingEventOp) {
    AhzyLib.storeAdvertisingUserAdLtvUpUpload(op)
}
