/*
 * Reads string values from the application's manifest meta-data through PackageManager. An empty
 * string stands for any missing value.
 */
package com.welsalia.common.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

object MetaUtil {


    internal fun getUmengChannel(context: Context): String {
        return getMetaValue(context, "UMENG_CHANNEL")

    }

    internal fun getUmengKey(context: Context): String {
        return getMetaValue(context, "UMENG_APPKEY")
    }

    fun getMetaValue(context: Context, metaKey: String): String {
        var apiKey: String = ""
        try {
            val ai: ApplicationInfo = context.packageManager
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
            val metaData: Bundle? = ai.metaData
            // Returns "" when the app has no meta-data bundle or the key holds no string.
            apiKey = metaData?.getString(metaKey) ?: return ""
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package is not found, the error is printed and apiKey is still "".
            e.printStackTrace()
        }
        return apiKey
    }
}
