/*
 * Downloads a URL to a file path. Each method resolves AhzyApi from Koin to fetch the response
 * body, then passes it with the Application context to UpdateUtil.saveFile, which writes it to
 * savePath and reports progress. The two methods differ only in which AhzyApi download call they
 * make.
 */
package com.welsalia.common.util

import android.app.Application
import android.content.Context

import com.welsalia.common.net.AhzyApi

import org.koin.java.KoinJavaComponent

/**
 * 下载工具
 */
object DownloadUtil {

    /**
     * @param downloadUrl 下载地址
     */
    suspend fun download(
        downloadUrl: String,
        savePath: String,
        processCallback: ((progress: Long, total: Long) -> Unit)? = null
    ) {
        // The API is resolved at each call, so Koin must already have an AhzyApi registered.
        val body = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).download(downloadUrl)
        UpdateUtil.saveFile(
            KoinJavaComponent.get<Application>(Application::class.java),
            body,
            savePath,
            processCallback
        )
    }

    suspend fun downloadPrivate(
        downloadUrl: String,
        savePath: String,
        processCallback: ((progress: Long, total: Long) -> Unit)? = null
    ) {
        // Same save path as download, but the body comes from the downloadPrivate endpoint.
        val body = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).downloadPrivate(downloadUrl)
        UpdateUtil.saveFile(
            KoinJavaComponent.get<Application>(Application::class.java),
            body,
            savePath,
            processCallback
        )
    }

}
