/*
 * Sets the WiFi hint text, then turns WiFi on and scans through iWifiManager, and starts a scan on
 * mWifiManager; each step runs only when that manager exists.
 */
package com.belnevel.yuail.module.main.home

internal class OpenWifiScanAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.openWiFiHint.value = "获取WiFi列表"
        fragment.mViewModel.iWifiManager?.let {
            it.openWifi()
            it.scanWifi()
        }
        fragment.mViewModel.mWifiManager?.startScan()
    }
}
