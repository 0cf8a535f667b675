/*
 * Holds a device's name together with its identity string.
 */
package com.belnevel.yuail.data.bean

data class DeviceHistoryInfo(
    val name: String,
    val deviceIdentity: String
)
