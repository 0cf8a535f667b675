/*
 * Koin module that wires the ExoPlayer cache database, a size-bounded media cache, a download
 * folder and shared preferences from the app Context.
 */
package com.belnevel.yuail.di

import android.content.Context
import android.os.Environment
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.belnevel.yuail.R
import java.io.File
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * 缓存目录
 */
val VIDEO_CACHE_DIR = named("VIDEO_CACHE_DIR")

val VIDEO_DOWNLOAD_DIR = named("VIDEO_DOWNLOAD_DIR")

val repoModule = module {
    // exoplayer缓存数据源
    single {
        StandaloneDatabaseProvider(get())
    }

    // 视频缓存目录
    single(qualifier = VIDEO_CACHE_DIR) {
        // Uses external cache storage and falls back to internal cache when that is null; the
        // evictor drops least recently used entries past 1024*1024*1024 bytes, or 1 GiB.
        SimpleCache(
            File(get<Context>().externalCacheDir ?: get<Context>().cacheDir, "ringtone"),
            LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024),
            get<StandaloneDatabaseProvider>()
        )
    }

    // 视频下载目录
    single(qualifier = VIDEO_DOWNLOAD_DIR) {
        // The download folder is named after the app, under the public DCIM directory.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), get<Context>().getString(R.string.app_name))
    }


    // sp
    factory {
        // Declared as a factory, so each request calls getSharedPreferences again for the
        // "configs" file.
        get<Context>().getSharedPreferences("configs", Context.MODE_PRIVATE)
    }
}
