/*
 * A lazily created singleton holding one check.
 */
package com.welsalia.common.util

import android.content.Context
import android.os.Build

/**
 * Tells an emulator from a phone by the system properties an emulator reports.
 */
class EmulatorCheckUtil private constructor() {

    companion object {
        private val instance by lazy { EmulatorCheckUtil() }

        fun getSingleInstance() = instance
    }

    fun readSysProperty(context: Context): Boolean {
        val signs = listOf(Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Build.PRODUCT, Build.HARDWARE)
            .map { it.orEmpty().lowercase() }
        val known = listOf("generic", "emulator", "sdk_gphone", "goldfish", "ranchu", "vbox", "genymotion", "android sdk built for")
        // One marker in any property is enough; for example, a MODEL of "sdk_gphone64_x86_64"
        // matches "sdk_gphone".
        if (signs.any { sign -> known.any { sign.contains(it) } }) return true
        val hasLight = (context.getSystemService(Context.SENSOR_SERVICE) as? android.hardware.SensorManager)
            ?.getDefaultSensor(android.hardware.Sensor.TYPE_LIGHT) != null
        // Otherwise the device counts as an emulator only when it has no light sensor and HARDWARE
        // is empty.
        return !hasLight && Build.HARDWARE.orEmpty().isEmpty()
    }
}
