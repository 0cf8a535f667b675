package com.welsalia.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.welsalia.common.data.constants.AhzyCommonConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File

/**
 * Opening app stores, and saving a download.
 */
object UpdateUtil {

    /**
     * The keys are upper case because the lookup uppercases Build.BRAND. A brand not listed here
     * makes gotoPhoneBrandStore return false.
     */
    private val BRAND_STORES = mapOf(
        "XIAOMI" to AhzyCommonConstants.PACKAGE_NAME_XIAOMI_STORE,
        "REDMI" to AhzyCommonConstants.PACKAGE_NAME_XIAOMI_STORE,
        "OPPO" to AhzyCommonConstants.PACKAGE_NAME_OPPO_STORE_NEW,
        "ONEPLUS" to AhzyCommonConstants.PACKAGE_NAME_OPPO_STORE_NEW,
        "REALME" to AhzyCommonConstants.PACKAGE_NAME_OPPO_STORE_NEW,
        "VIVO" to AhzyCommonConstants.PACKAGE_NAME_VIVO_STORE,
        "HUAWEI" to AhzyCommonConstants.PACKAGE_NAME_HUAWEI_STORE,
        "HONOR" to AhzyCommonConstants.PACKAGE_NAME_HONOR_STORE,
    )

    /**
     * Any failure, including a package that is not found, counts as not installed.
     */
    private fun isInstalled(context: Context, packageName: String) =
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    private fun openMarket(context: Context, appPackage: String, storePackage: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        storePackage?.let { intent.setPackage(it) }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Opens this app's page in the store of the phone's brand, when that store is installed.
     */
    fun gotoPhoneBrandStore(context: Context): Boolean {
        // For example, a BRAND of "Redmi" becomes "REDMI" and maps to the Xiaomi store package.
        val store = BRAND_STORES[Build.BRAND.uppercase()] ?: return false
        if (!isInstalled(context, store)) return false
        return openMarket(context, context.packageName, store)
    }

    /**
     * Opens an app's page (this app's by default) in a store: the given store, else any store
     * when gotoOtherAppStore is set.
     */
    fun gotoAppStore(
        context: Context,
        gotoOtherAppStore: Boolean = false,
        storePackage: String? = null,
        appPackage: String? = null,
    ): Boolean {
        val target = appPackage ?: context.packageName
        // An explicit store takes precedence: if it is not installed, the call returns false and
        // gotoOtherAppStore is ignored.
        if (storePackage != null) return isInstalled(context, storePackage) && openMarket(context, target, storePackage)
        if (!gotoOtherAppStore) return false
        return openMarket(context, target, null)
    }

    /**
     * The app's page on the Tencent store's website.
     */
    fun openYingYongBaoH5(context: Context) {
        val url = "https://a.app.qq.com/o/simple.jsp?pkgname=${context.packageName}"
        // Failures are swallowed, so the caller gets no sign of whether a browser opened.
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Writes a downloaded body to savePath, reporting the bytes written and the total.
     */
    suspend fun saveFile(
        context: Context,
        body: ResponseBody,
        savePath: String,
        processCallback: ((progress: Long, total: Long) -> Unit)? = null
    ) = withContext(Dispatchers.IO) {
        val file = File(savePath)
        file.parentFile?.mkdirs()
        val part = File("$savePath.part")
        // contentLength() is -1 when the length is unknown, so total can be -1 in the callback.
        val total = body.contentLength()
        body.byteStream().use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var written = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    written += read
                    // Called after each write on the IO dispatcher, so a UI callback must switch
                    // threads itself. With full reads, a 20000-byte body reports 8192, 16384, then
                    // 20000.
                    processCallback?.invoke(written, total)
                }
            }
        }
        // The data sits in savePath.part until the last byte is written. This rename's Boolean is
        // the lambda's last value, so saveFile returns true only if the move succeeded.
        part.renameTo(file)
    }
}
