/*
 * Requests the fragment's PERMISSIONS, passing OpenWifiScanAction as the action and a message
 * saying the WiFi list is unavailable without permission.
 */
package com.belnevel.yuail.module.main.home

internal class RequestWifiPermissionAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.getPermission(
            fragment.PERMISSIONS,
            "未获得权限,无法获取WiFi列表",
            OpenWifiScanAction(fragment)
        )
    }
}
