/*
 * Runs a live wallpaper that plays a muted, looping video from a URL stored in shared preferences.
 * changeWallpaper saves the URL once the ad check lets it through, then opens the system picker
 * for this service. Each engine, when created, records the service and itself in companion fields
 * and points the single lazily built player at its surface. Surface creation loads the stored URL,
 * and visibility changes play or pause. The player is released when the service is destroyed.
 */
package com.belnevel.yuail.module.base

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

import androidx.lifecycle.LifecycleOwner

import com.welsalia.base.ktx.spGetString
import com.welsalia.base.ktx.spPutApply
import com.welsalia.modulecommon.util.requireContext
import com.welsalia.modulecommon.util.startActivity
import com.welsalia.modulecommon.util.toast
import com.google.android.exoplayer2.ExoPlayer
import com.belnevel.yuail.data.constant.AdConstants
import com.belnevel.yuail.util.setMediaSourceUseCache

import timber.log.Timber

class AppWallpaperService : WallpaperService() {

    private var player: ExoPlayer? = null

    companion object {

        internal val KEY_URL = AppWallpaperService::class.java.name + ".url"

        /**
         * Hold the most recently created service and engine, so a later engine replaces an earlier
         * one.
         */
        private var instance: AppWallpaperService? = null
        private var engine: WallpaperService.Engine? = null

        fun changeWallpaper(lifecycleOwner: LifecycleOwner, url: String) {

            IDoRewardAd.Simple().checkKeySwitch(lifecycleOwner, AdConstants.IS_SHOW_AD_ON_SET_LIVE_WALLPAPER) {

                // Saved before the picker opens, so reloadUrl finds the new URL when the engine's
                // surface appears.
                lifecycleOwner.requireContext().spPutApply(KEY_URL, url)

                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(
                        lifecycleOwner.requireContext(),
                        AppWallpaperService::class.java
                    )
                )
                // Any failure to start the picker, such as no activity handling the intent, is
                // logged and reported with a toast.
                try {
                    lifecycleOwner.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                    lifecycleOwner.requireContext().toast("您的设备无法应用壁纸，可能不支持 Android 动态壁纸。")
                }
            }

        }
    }

    override fun onCreateEngine(): Engine = WallpaperEngine()

    override fun onDestroy() {
        super.onDestroy()
        player?.stop()
        player?.release()
        player = null
    }

    fun reloadUrl() {

        // Ensures a player exists, so the non-null assertion below holds.
        buildPlayer()

        val url = spGetString(KEY_URL)
        if (url != null) {

            player!!.setMediaSourceUseCache(url)

            // The success toast is skipped while the last created engine is a preview.
            if (engine?.isPreview == false) {
                toast("更换壁纸成功")
            }
        }
    }

    private fun buildPlayer() {
        if (player == null) {
            player = ExoPlayer.Builder(this).build()
            player?.repeatMode = ExoPlayer.REPEAT_MODE_ALL
            player?.volume = 0F
        }
    }

    inner class WallpaperEngine : Engine() {

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // Written under the companion lock, because engines of one service share these fields.
            synchronized(Companion) {
                AppWallpaperService.instance = this@AppWallpaperService
                AppWallpaperService.engine = this@WallpaperEngine
            }

            buildPlayer()
            // Every engine attaches its surface to the one shared player, so the newest engine
            // receives the video.
            player!!.setVideoSurfaceHolder(surfaceHolder)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)

            reloadUrl()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)

            if (visible) {
                player?.play()
            } else {
                player?.pause()
            }
        }
    }
}
