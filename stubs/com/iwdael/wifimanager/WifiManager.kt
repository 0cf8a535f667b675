/*
 * Stand-in for the iwdael Wi-Fi manager (com.iwdael.wifimanager), which no registry serves: turns
 * Wi-Fi on, scans and reports the networks, on Android's Wi-Fi APIs.
 */
package com.iwdael.wifimanager

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager as AndroidWifiManager

/** A network the scan found. */
interface IWifi {
    val isConnected: Boolean

    fun name(): String

    fun level(): Int
}

interface IWifiManager {
    fun openWifi()

    fun scanWifi()

    /** Told each time the networks change: every network found, the connected one marked. */
    fun setOnWifiChangeListener(listener: (List<IWifi>) -> Unit)
}

class WifiManager private constructor(private val context: Context) : IWifiManager {

    companion object {
        fun create(context: Context): IWifiManager = WifiManager(context.applicationContext)
    }

    private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as AndroidWifiManager
    private var listener: ((List<IWifi>) -> Unit)? = null

    private class Wifi(private val ssid: String, override val isConnected: Boolean, private val level: Int) : IWifi {
        override fun name() = ssid

        override fun level() = level
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = notifyListener()
    }

    @SuppressLint("MissingPermission")
    private fun notifyListener() {
        val connected = wifiManager.connectionInfo?.ssid?.trim('"')
        val results: List<ScanResult> = runCatching { wifiManager.scanResults }.getOrNull().orEmpty()
        val wifis = results.filter { !it.SSID.isNullOrEmpty() }
            .distinctBy { it.SSID }
            .sortedByDescending { it.level }
            .map { Wifi(it.SSID, it.SSID == connected, it.level) }
        listener?.invoke(wifis)
    }

    @Suppress("DEPRECATION")
    override fun openWifi() {
        if (!wifiManager.isWifiEnabled) wifiManager.isWifiEnabled = true
    }

    @Suppress("DEPRECATION")
    override fun scanWifi() {
        wifiManager.startScan()
        notifyListener()
    }

    override fun setOnWifiChangeListener(listener: (List<IWifi>) -> Unit) {
        if (this.listener == null) {
            val filter = IntentFilter(AndroidWifiManager.SCAN_RESULTS_AVAILABLE_ACTION).apply {
                addAction(AndroidWifiManager.NETWORK_STATE_CHANGED_ACTION)
                addAction(AndroidWifiManager.WIFI_STATE_CHANGED_ACTION)
            }
            context.registerReceiver(receiver, filter)
        }
        this.listener = listener
    }
}
