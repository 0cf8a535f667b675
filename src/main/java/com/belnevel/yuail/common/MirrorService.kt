/*
 * Runs the capture side of mirroring. CastHelper.startRecord starts it with the permission's
 * result code and data under the EXTRA keys. onStartCommand goes foreground and then starts
 * capture once. Frames are written on the main thread into the companion's shared latestFrame, and
 * each HTTP request that MediaServer serves opens its own FrameStream, which reads those frames on
 * the server's thread. onDestroy clears the shared running flag so that every open stream ends.
 */
package com.belnevel.yuail.common

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.belnevel.yuail.R
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Mirrors the screen while it runs, as Android asks of screen capture, in the foreground: the
 * screen is captured into an ImageReader and each frame encoded as JPEG; MediaServer serves the
 * frames as a motion-JPEG stream that the TV plays.
 */
class MirrorService : Service() {

    /**
     * CastHelper builds its intent with these keys and path. The boundary in MIME_TYPE must match
     * the "--mirrorframe" delimiter that nextPart writes before each frame.
     */
    companion object {
        const val EXTRA_RESULT_CODE = "result_code"
        const val EXTRA_DATA = "data"
        const val STREAM_PATH = "/mirror"
        const val MIME_TYPE = "multipart/x-mixed-replace; boundary=mirrorframe"
        private const val CHANNEL_ID = "mirror"
        private const val NOTIFICATION_ID = 1101

        /**
         * Only the newest JPEG is kept; a frame replaced before a stream polls is never sent.
         * Volatile lets server threads see the reference the main thread last stored.
         */
        @Volatile
        private var latestFrame: ByteArray? = null

        /**
         * Gates the polling loop in every FrameStream: true from startCapture, false from
         * onDestroy, when the open responses reach their end.
         */
        @Volatile
        private var running = false

        /** The frames, each sent once a newer one is there, until mirroring stops. */
        val stream = MediaServer.Stream(MIME_TYPE) { FrameStream() }

        /**
         * MediaServer calls open per request, so each TV connection gets its own FrameStream with
         * its own buffer, position and record of the last frame sent.
         */
        private class FrameStream : InputStream() {
            private var buffer = ByteArray(0)
            private var position = 0
            private var sent: ByteArray? = null

            /**
             * Polls latestFrame until a frame differs by identity from the one last sent, then
             * frames it as one multipart part. For example, a 5000-byte JPEG becomes the header
             * with Content-Length: 5000, the 5000 bytes, then CRLF. It returns false once running
             * is false, which ends the stream.
             */
            private fun nextPart(): Boolean {
                while (running) {
                    val frame = latestFrame
                    if (frame != null && frame !== sent) {
                        sent = frame
                        val header = "--mirrorframe\r\nContent-Type: image/jpeg\r\nContent-Length: ${frame.size}\r\n\r\n".toByteArray()
                        buffer = header + frame + "\r\n".toByteArray()
                        position = 0
                        return true
                    }
                    // A 40 ms pause allows at most about 25 polls a second while no new frame is
                    // there.
                    Thread.sleep(40)
                }
                return false
            }

            /**
             * Masking with 0xFF returns the byte as 0..255, so a byte of value -1 is not mistaken
             * for end of stream.
             */
            override fun read(): Int {
                if (position >= buffer.size && !nextPart()) return -1
                return buffer[position++].toInt() and 0xFF
            }

            /**
             * Returns only what remains of the current part, not a full len. With len 8192 and
             * 3000 bytes left it returns 3000, and the next call builds the next part.
             */
            override fun read(b: ByteArray, off: Int, len: Int): Int {
                if (position >= buffer.size && !nextPart()) return -1
                val count = minOf(len, buffer.size - position)
                System.arraycopy(buffer, position, b, off, count)
                position += count
                return count
            }
        }
    }

    /**
     * Set in startCapture and released in onDestroy; a non-null projection also marks that capture
     * has already started.
     */
    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null

    /**
     * Started only, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * On O and later a channel must exist before the notification is shown; creating one with the
     * same id again does not add a second channel.
     */
    private fun notification(): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "镜像投屏", NotificationManager.IMPORTANCE_LOW))
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("正在镜像投屏")
            .build()
    }

    /**
     * startForeground comes first, as a service started with startForegroundService must call it
     * promptly. On Q and later the media-projection type is declared, which screen capture
     * requires.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, notification())
        }
        // With no intent or no extra, the result code falls back to RESULT_CANCELED.
        val resultCode = intent?.getIntExtra(EXTRA_RESULT_CODE, Activity.RESULT_CANCELED) ?: Activity.RESULT_CANCELED
        @Suppress("DEPRECATION")
        val data = intent?.getParcelableExtra<Intent>(EXTRA_DATA)
        // A second start command during capture finds projection set and starts no second capture.
        // START_NOT_STICKY keeps the system from restarting the service without its extras.
        if (projection == null && data != null) startCapture(resultCode, data)
        return START_NOT_STICKY
    }

    private fun startCapture(resultCode: Int, data: Intent) {
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // A null projection leaves running false, so any stream already open ends at its next
        // poll.
        val mediaProjection = manager.getMediaProjection(resultCode, data) ?: return
        projection = mediaProjection
        val metrics = resources.displayMetrics
        // Capture runs at half the screen size: 1080x2340 becomes 540x1170, which shrinks each
        // JPEG.
        val width = metrics.widthPixels / 2
        val height = metrics.heightPixels / 2
        // The projection callback, the image listener and the virtual display all run on the main
        // looper.
        val handler = Handler(Looper.getMainLooper())
        mediaProjection.registerCallback(object : MediaProjection.Callback() {
            // When the projection is stopped from outside, the service stops itself, and onDestroy
            // then clears the shared state.
            override fun onStop() = stopSelf()
        }, handler)
        // Up to two images are buffered; acquireLatestImage below takes the newest and drops older
        // ones.
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        reader.setOnImageAvailableListener({ source ->
            val image = source.acquireLatestImage() ?: return@setOnImageAvailableListener
            image.use {
                val plane = it.planes[0]
                // Rows can carry padding beyond width times pixelStride, so the bitmap is built at
                // the padded width to match the buffer's layout and then cropped. For example,
                // rowStride 2176 with pixelStride 4 gives 544 pixels, cropped to 540.
                val rowPixels = plane.rowStride / plane.pixelStride
                val bitmap = Bitmap.createBitmap(rowPixels, height, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(plane.buffer)
                val out = ByteArrayOutputStream()
                // JPEG quality 70 trades detail for smaller frames over the network.
                Bitmap.createBitmap(bitmap, 0, 0, width, height).compress(Bitmap.CompressFormat.JPEG, 70, out)
                latestFrame = out.toByteArray()
            }
        }, handler)
        imageReader = reader
        // Set before the display starts producing frames, so a stream opened now waits in nextPart
        // for the first frame rather than ending.
        running = true
        virtualDisplay = mediaProjection.createVirtualDisplay(
            "mirror", width, height, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            reader.surface, null, handler
        )
    }

    /**
     * running is cleared first so that open streams stop polling. latestFrame is cleared so that a
     * later capture does not send a stale frame. The display is released before the reader it
     * draws into is closed, and the projection is stopped last.
     */
    override fun onDestroy() {
        running = false
        latestFrame = null
        virtualDisplay?.release()
        imageReader?.close()
        projection?.stop()
        projection = null
        super.onDestroy()
    }
}
