/*
 * Builds ExoPlayer instances tied to a lifecycle owner and loads URLs through a video cache taken
 * from Koin. playerOnViewPager makes a looping player that pauses on pause and is released on
 * destroy, but never resumes by itself. player adds play-on-resume on top of that.
 * setMediaSourceUseCache sets the source and prepares the player, so play can be called right
 * after.
 */
package com.belnevel.yuail.util

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.belnevel.yuail.di.VIDEO_CACHE_DIR

import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

/**
 * 专门给ViewPager使用的，不随页面显隐影响播放器播放状态
 */
fun LifecycleOwner.playerOnViewPager(url: String?): ExoPlayer {
    val player = ExoPlayer.Builder(GlobalContext.get().get<Context>()).build()
    player.repeatMode = Player.REPEAT_MODE_ALL
    // A null URL leaves the player with no media, and setMediaSourceUseCache can load one later.
    if (null != url) {
        player.setMediaSourceUseCache(url)
    }
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            player.pause()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // The returned player must not be used after the owner is destroyed.
            player.release()
        }
    })
    return player
}

/**
 * @param url 视频链接
 */
fun LifecycleOwner.player(url: String? = null): ExoPlayer {
    // The observers from both functions stay registered, so this player pauses, plays and is
    // released with the owner.
    val player = this.playerOnViewPager(url)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            player.play()
        }
    })
    return player
}

fun ExoPlayer.setMediaSourceUseCache(url: String): ExoPlayer {
    val mediaItem = MediaItem.fromUri(url)
    val mediaSource = ProgressiveMediaSource
        .Factory(CacheDataSource.Factory().apply {
            setCache(KoinJavaComponent.getKoin().get<SimpleCache>(VIDEO_CACHE_DIR))
            setUpstreamDataSourceFactory(DefaultDataSource.Factory(GlobalContext.get().get<Context>()))
            // With a null sink factory, this source reads from the cache but does not write to it.
            setCacheWriteDataSinkFactory(null)
        }).createMediaSource(mediaItem)
    this@setMediaSourceUseCache.setMediaSource(mediaSource)
    this@setMediaSourceUseCache.prepare()
    return this@setMediaSourceUseCache
}
