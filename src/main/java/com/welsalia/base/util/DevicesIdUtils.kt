package com.welsalia.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.ktx.spPutCommit
import java.util.UUID

/**
 * A stable id of this install: the Android id when the system gives one, else a random id kept in
 * the preferences.
 */
object DevicesIdUtils {

    private const val SP_DEVICE_ID = "sp_device_id"

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        context.spGetString(SP_DEVICE_ID)?.let { return it }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val id = if (androidId.isNullOrEmpty() || androidId == "9774d56d682e549c") UUID.randomUUID().toString() else androidId
        context.spPutCommit(SP_DEVICE_ID, id)
        return id
    }
}
