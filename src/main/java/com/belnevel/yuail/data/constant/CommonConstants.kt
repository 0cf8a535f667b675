/*
 * Holds one request code number and two preference key strings that are shared across the app.
 */
package com.belnevel.yuail.data.constant

object CommonConstants {

    internal const val REQUEST_PERMISSION_REQUEST_CODE = 1102

    const val SP_PERMISSION = "sp_permission"
    const val SP_VIP_COUNT_DOWN_START = "vip_count_down_start" // Vip倒计时开始时间

}
