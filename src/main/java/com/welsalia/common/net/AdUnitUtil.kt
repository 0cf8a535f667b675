/*
 * Reads device and environment facts (network transport, VPN, developer and ADB settings, USB
 * state, SIM, CPU, RAM, storage, battery, install permission) and returns each as a plain value.
 * The no-argument methods resolve the Application through Koin, and the others use the Context
 * passed in. Most readings are wrapped in runCatching, so a failure becomes a fixed fallback
 * (false, null, 0, or true for noSimCard) instead of an exception. Network type is worked out in a
 * chain: getNetworkType picks the transport, checkIs5G waits for one display-info callback,
 * handleDisplayInfo reads the override, and getMobileNetworkClass maps the raw data network type.
 * The object keeps no fields, so calls share no state.
 */
package com.welsalia.common.net

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import android.text.format.Formatter

import androidx.annotation.RequiresPermission

import com.welsalia.common.util.EmulatorCheckUtil

import java.io.BufferedReader
import java.io.FileReader

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import org.koin.java.KoinJavaComponent.get

import timber.log.Timber

/**
 * Holds no state, so each method reads the system fresh on every call.
 */
object AdUnitUtil {
    /**
     * True only when the active network reports both VPN transport and internet capability; any
     * exception gives false.
     */
    fun useVpn(): Boolean {
        return runCatching {
            val connectivityManager = get<Application>(Application::class.java)
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val caps = connectivityManager.getNetworkCapabilities(network)
            // Comparing with true turns null capabilities (no active network) into false, and lets
            // caps be used without a null check after the &&.
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true &&
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }.getOrDefault(false)
    }

    /**
     * A missing setting falls back to 0, which reads as false. There is no runCatching here, so an
     * exception from the Koin lookup or the resolver reaches the caller.
     */
    fun developerMode(): Boolean {
        return Settings.Global.getInt(
            get<Application>(Application::class.java).contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
            0
        ) == 1
    }

    /**
     * Same pattern as developerMode, reading the global ADB switch instead.
     */
    fun usbDebug(): Boolean {
        return Settings.Global.getInt(
            get<Application>(Application::class.java).contentResolver,
            Settings.Global.ADB_ENABLED,
            0
        ) == 1
    }

    /**
     * Returns "connected" when the USB state reports a connection. Otherwise it returns the first
     * true mode flag, checked in the order mtp, ptp, rndis, midi, or null if none is set.
     */
    fun usbConnectMode(): String? {
        val application = get<Application>(Application::class.java)
        return runCatching {
            // 读取 USB 状态的粘性广播
            val intentFilter = IntentFilter().apply {
                addAction("android.hardware.usb.action.USB_STATE")
            }
            // A null receiver only fetches the last sticky broadcast and registers nothing. The !!
            // throws when no such broadcast exists, and runCatching turns that into a null result.
            val intent = application.registerReceiver(null, intentFilter)!!

            val usbConnected = intent.getBooleanExtra("connected", false)
            val usbModeMtp = intent.getBooleanExtra("mtp", false)
            val usbModePtp = intent.getBooleanExtra("ptp", false)
            val usbModeRndis = intent.getBooleanExtra("rndis", false)
            val usbModeMidi = intent.getBooleanExtra("midi", false)
            Timber.d("usbDebug usb connected: $usbConnected, usbModeMtp: $usbModeMtp, usbModePtp: $usbModePtp, usbModeRndis: $usbModeRndis, usbModeMidi: $usbModeMidi")

            // The mode names are only looked at when the connected extra is false, so a connected
            // device always yields "connected" whatever its modes.
            if (!usbConnected) {
                if (usbModeMtp) return@runCatching "usbModeMtp"
                else if (usbModePtp) return@runCatching "usbModePtp"
                else if (usbModeRndis) return@runCatching "usbModeRndis"
                else if (usbModeMidi) return@runCatching "usbModeMidi"
                else return@runCatching null
            } else return@runCatching "connected"
        }.getOrNull()
    }


    /**
     * Any exception thrown by the emulator check counts as not an emulator.
     */
    fun isEmulator(): Boolean {
        val application = get<Application>(Application::class.java)

        return runCatching {
            EmulatorCheckUtil.getSingleInstance().readSysProperty(application)
        }.getOrDefault(false)
    }

    /**
     * True for every SIM state other than READY (for example PIN_REQUIRED), which already includes
     * ABSENT. An exception also counts as no SIM.
     */
    fun noSimCard(): Boolean {
        return runCatching {
            val telephonyManager =
                get<Application>(Application::class.java).getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simState = telephonyManager.simState
            simState == TelephonyManager.SIM_STATE_ABSENT ||
                    simState != TelephonyManager.SIM_STATE_READY
        }.getOrDefault(true)
    }

    /**
     * Returns null if the telephony service cannot be read.
     */
    fun getCarrierInfo(context: Context): String? {
        return runCatching {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // 获取SIM卡所属运营商名称
            telephonyManager.simOperatorName
        }.getOrNull()
    }

    /**
     * Reports processors available to this runtime, which can change while the app runs.
     */
    fun getCpuCoreCount(): Int {
        return Runtime.getRuntime().availableProcessors()
    }

    /**
     * Reads cpu0's maximum frequency in kHz and formats it as MHz. A missing file, a blank line or
     * non-numeric text all give null.
     */
    fun getCpuMaxFreq(): String? {
        return runCatching {
            val maxFreq = FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")
            val maxFreqReader = BufferedReader(maxFreq)
            val maxFreqStr = maxFreqReader.readLine()
            // Integer division truncates: "2841600" becomes 2841, giving "2841 MHz".
            val result = maxFreqStr?.trim()?.toLong()?.div(1000)?.let { "$it MHz" }
            maxFreqReader.close()
            maxFreq.close()
            result
        }.getOrNull()
    }

    /**
     * Sizes are already-formatted display strings, and the percentage is truncated to a whole
     * number.
     */
    data class RamInfo(
        val totalMem: String,
        val availMem: String,
        val usedMem: String,
        val usedPercent: Int
    )

    /**
     * Used memory is derived as total minus available. Example: 8 GB total with 3 GB available
     * gives 5 GB used and 62 percent (62.5 truncated).
     */
    fun getRamInfo(context: Context): RamInfo {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        val totalMemBytes = memoryInfo.totalMem
        val availMemBytes = memoryInfo.availMem
        val usedMemBytes = totalMemBytes - availMemBytes

        return RamInfo(
            Formatter.formatFileSize(context, totalMemBytes),
            Formatter.formatFileSize(context, availMemBytes),
            Formatter.formatFileSize(context, usedMemBytes),
            (usedMemBytes.toDouble() / totalMemBytes * 100).toInt()
        )
    }

    data class StorageInfo(
        val totalStorage: String,
        val freeStorage: String,
        val usedStorage: String,
        val usedPercent: Int
    )

    /**
     * Sizes the data partition with StatFs, multiplying block counts by block size as Long values.
     */
    fun getInternalStorageInfo(context: Context): StorageInfo {
        // 获取内部存储目录
        val path = Environment.getDataDirectory().path
        val statFsInternal = StatFs(path)

        // 计算内部存储总容量和可用容量
        val blockSize = statFsInternal.blockSizeLong
        val totalBlocks = statFsInternal.blockCountLong
        val availableBlocks = statFsInternal.availableBlocksLong
        /**
         * Example: 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes total.
         */
        val totalStorageBytes = totalBlocks * blockSize
        val freeStorageBytes = availableBlocks * blockSize
        val usedStorageBytes = totalStorageBytes - freeStorageBytes

        // 计算使用百分比（避免除零错误）
        val usedPercent = if (totalStorageBytes > 0) {
            (usedStorageBytes.toDouble() / totalStorageBytes * 100).toInt()
        } else {
            0
        }

        // 格式化存储信息
        return StorageInfo(
            totalStorage = Formatter.formatFileSize(context, totalStorageBytes),
            freeStorage = Formatter.formatFileSize(context, freeStorageBytes),
            usedStorage = Formatter.formatFileSize(context, usedStorageBytes),
            usedPercent = usedPercent
        )
    }

    /**
     * Any exception counts as not charging.
     */
    fun batteryIsCharging(): Boolean {
        return runCatching {
            val batteryManager =
                get<Application>(Application::class.java).getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            batteryManager.isCharging
        }.getOrDefault(false)
    }

    /**
     * Any exception from reading the device id, such as a missing permission, gives null instead
     * of propagating.
     */
    @Suppress("DEPRECATION")
    fun getImei(context: Context): String? {
        return runCatching {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.deviceId
        }.getOrNull()
    }

    /**
     * Suspends only in the cellular branch, which waits for checkIs5G. Transports are checked in
     * the order WiFi, Ethernet, cellular, so a network carrying several transports reports the
     * first match.
     */
    suspend fun getNetworkType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetwork?.let {
            // This return leaves getNetworkType itself, because the let lambda is inline, so
            // missing capabilities give "No Network".
            val capabilities = connectivityManager.getNetworkCapabilities(it) ?: return "No Network"
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    checkIs5G(context)
                }

                else -> "Unknown"
            }
        } ?: "No Network"
    }


    // 将回调转换为 suspend 函数 这里封装一下 调用方法方便点
    @RequiresPermission("android.permission.READ_PHONE_STATE")
    @SuppressLint("InlinedApi")
    suspend fun checkIs5G(context: Context): String {
        // Below Android R it answers "Mobile" straight away. Otherwise it suspends until the first
        // display-info callback arrives on the main executor and resumes with that result.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return "Mobile"
        return suspendCancellableCoroutine { continuation ->
            try {
                // Android S and later use TelephonyCallback, while Android R uses the older
                // PhoneStateListener with the display-info flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    telephonyManager.registerTelephonyCallback(
                        context.mainExecutor,
                        object : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
                            override fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
                                continuation.resume(handleDisplayInfo(context, displayInfo))
                                // Unregistering after the first result keeps later display changes
                                // from reaching a coroutine that has already resumed.
                                telephonyManager.unregisterTelephonyCallback(this)
                            }
                        })
                } else {
                    @Suppress("DEPRECATION")
                    telephonyManager.listen(object : PhoneStateListener() {
                        @Deprecated("Deprecated in Java")
                        override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
                            continuation.resume(handleDisplayInfo(context, telephonyDisplayInfo))
                            @Suppress("DEPRECATION")
                            telephonyManager.listen(this, LISTEN_NONE)
                        }
                    }, PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
                }
            } catch (e: Throwable) {
                // A registration failure, such as a missing READ_PHONE_STATE grant, ends the wait
                // with "Mobile" rather than throwing.
                continuation.resume("Mobile")
            }
        }
    }

    /**
     * A base network type of NR means 5G outright. Otherwise the override type decides. Example:
     * LTE with an NR_NSA override gives "5G".
     */
    @SuppressLint("InlinedApi")
    private fun handleDisplayInfo(context: Context, displayInfo: TelephonyDisplayInfo): String {
        // 假如可以获取到说明设备为5G
        if (displayInfo.networkType == TelephonyManager.NETWORK_TYPE_NR)
            return "5G"
        return when (displayInfo.overrideNetworkType) {
            // No override: the base network decides (2G, 3G, 4G and so on).
            TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE -> getMobileNetworkClass(context)
            // Carrier-aggregated LTE is reported as 4G.
            TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA -> "4G"

            TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA,
            TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED -> "5G"

            else -> "Mobile"
        }
    }

    /**
     * Maps the current data network type to a generation label, with IWLAN grouped under 4G and
     * any unlisted type reported as "Mobile".
     */
    @SuppressLint("MissingPermission")
    private fun getMobileNetworkClass(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return when (telephonyManager.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_GSM -> "2G"

            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"

            TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"

            TelephonyManager.NETWORK_TYPE_NR -> "5G"

            else -> "Mobile"
        }
    }

    /**
     * Returns the capacity percentage, or 0 if the battery service cannot be read.
     */
    fun batteryLevel(): Int {
        return runCatching {
            val batteryManager =
                get<Application>(Application::class.java).getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }.getOrDefault(0)
    }

    // Android 8.0 及以上使用 canRequestPackageInstalls，以下判断 install_non_market_apps 开关有没有打开
    fun checkInstallPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Returns true only when this app may request package installs.
            context.packageManager.canRequestPackageInstalls()
        } else {
            // Android 8.0 以下使用 Settings.Secure
            run {
                // If the setting cannot be read, the answer is false.
                runCatching {
                    @Suppress("DEPRECATION")
                    Settings.Secure.getInt(
                        context.contentResolver,
                        Settings.Secure.INSTALL_NON_MARKET_APPS
                    ) == 1
                }.getOrDefault(false)
            }
        }
    }
}
