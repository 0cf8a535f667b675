package com.belnevel.yuail.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.DLNAPlayer
import com.ykbjson.lib.screening.bean.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Casting to a TV over DLNA: finding TVs, connecting one, casting a local file (served by the
 * app's own HTTP server), and mirroring the screen. Every callback runs on the main thread.
 */
object CastHelper {

    /** Cast types of castMedia. */
    const val CAST_TYPE_PHOTO = 1
    const val CAST_TYPE_VIDEO = 2
    const val CAST_TYPE_MUSIC = 3

    /** The screen-capture request's code, whose result goes to startRecord. */
    const val REQUEST_CODE_RECORD = 1101

    /** The TV connected, or null. */
    val oConnectDeviceInfo = ObservableField<DeviceInfo>()

    private val scope = MainScope()

    private fun <T> background(block: () -> T, callback: (T) -> Unit) {
        scope.launch { callback(withContext(Dispatchers.IO) { block() }) }
    }

    fun searchDevice(callback: (List<DeviceInfo>) -> Unit) =
        background({ runCatching { DLNAManager.search() }.getOrDefault(emptyList()) }, callback)

    /** Connects a TV: true when it answers with its description. */
    fun connectDevice(deviceInfo: DeviceInfo, callback: (Boolean) -> Unit) = background({
        runCatching { DLNAManager.describe(deviceInfo.device.location) != null }.getOrDefault(false)
    }, callback)

    /** Stops what the connected TV plays and lets it go. */
    fun offlineDevice(callback: (Boolean) -> Unit) {
        val device = oConnectDeviceInfo.get() ?: return callback(true)
        background({ DLNAPlayer.stop(device); true }, callback)
    }

    private fun mimeType(file: File, type: Int): String {
        val extension = file.extension.lowercase()
        return when (type) {
            CAST_TYPE_PHOTO -> if (extension == "png") "image/png" else "image/jpeg"
            CAST_TYPE_MUSIC -> if (extension == "mp3") "audio/mpeg" else "audio/*"
            else -> if (extension == "mp4") "video/mp4" else "video/*"
        }
    }

    /**
     * Casts a local file (type: 1 photo, 2 video, 3 music) to the connected TV, which fetches it
     * from the app's server.
     */
    fun castMedia(path: String, type: Int, callback: (Boolean) -> Unit) {
        val device = oConnectDeviceInfo.get() ?: return callback(false)
        val file = File(path)
        background({
            runCatching {
                file.isFile && run {
                    val mime = mimeType(file, type)
                    val url = MediaServer.serveFile(file, mime, device.device.location)
                    DLNAPlayer.setAVTransportURI(device, url, file.name, mime) && DLNAPlayer.play(device)
                }
            }.getOrDefault(false)
        }, callback)
    }

    /** Asks the user to let the app capture the screen; the answer comes to the fragment. */
    fun requestRecord(fragment: Fragment) {
        val manager = fragment.requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_RECORD)
    }

    /**
     * Starts mirroring with the capture permission granted: the mirror service captures the
     * screen and serves it, and the connected TV is told to play it.
     */
    fun startRecord(app: Application, resultCode: Int, data: Intent?, callback: (Boolean) -> Unit) {
        val device = oConnectDeviceInfo.get()
        if (resultCode != Activity.RESULT_OK || data == null || device == null) return callback(false)
        val intent = Intent(app, MirrorService::class.java)
            .putExtra(MirrorService.EXTRA_RESULT_CODE, resultCode)
            .putExtra(MirrorService.EXTRA_DATA, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) app.startForegroundService(intent) else app.startService(intent)
        background({
            runCatching {
                val url = MediaServer.serve(MirrorService.STREAM_PATH, MirrorService.stream, device.device.location)
                DLNAPlayer.setAVTransportURI(device, url, "镜像投屏", MirrorService.MIME_TYPE) && DLNAPlayer.play(device)
            }.getOrDefault(false)
        }) { success ->
            if (!success) app.stopService(Intent(app, MirrorService::class.java))
            callback(success)
        }
    }

    /** Stops mirroring: the service and capture end, and the TV stops playing. */
    fun stopMirror(app: Application, callback: (Boolean) -> Unit) {
        app.stopService(Intent(app, MirrorService::class.java))
        MediaServer.remove(MirrorService.STREAM_PATH)
        val device = oConnectDeviceInfo.get() ?: return callback(true)
        background({ DLNAPlayer.stop(device) }, callback)
    }
}
