/*
 * Builds and fires a view intent that hands an APK file on disk to the system package installer.
 */
package com.welsalia.base.util

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object AppUtils {

    /**
     * Opens the system installer for a downloaded APK.
     */
    fun installApp(context: Context, apkPath: String) {
        val apkFile = File(apkPath)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile)
        } else android.net.Uri.fromFile(apkFile)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
