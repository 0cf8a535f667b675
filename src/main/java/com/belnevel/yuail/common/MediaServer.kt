package com.belnevel.yuail.common

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's HTTP server on this device, from which a TV fetches what is cast to it: local files,
 * and the live screen while mirroring.
 */
object MediaServer {

    /** A stream served under a path: its MIME type and how to open it. */
    class Stream(val mimeType: String, val open: () -> InputStream)

    private val streams = ConcurrentHashMap<String, Stream>()
    private var server: NanoHTTPD? = null

    @Synchronized
    private fun ensureStarted(): NanoHTTPD = server ?: object : NanoHTTPD(0) {
        override fun serve(session: IHTTPSession): Response {
            val stream = streams[session.uri] ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
            return newChunkedResponse(Response.Status.OK, stream.mimeType, stream.open())
        }
    }.also {
        it.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        server = it
    }

    /**
     * The URL under which path is served, on the address this device has toward the TV at
     * tvLocation.
     */
    fun serve(path: String, stream: Stream, tvLocation: String): String {
        val running = ensureStarted()
        streams[path] = stream
        val tv = URI(tvLocation)
        val host = DatagramSocket().use {
            it.connect(InetSocketAddress(tv.host, if (tv.port > 0) tv.port else 80))
            it.localAddress.hostAddress
        }
        return "http://$host:${running.listeningPort}$path"
    }

    fun serveFile(file: File, mimeType: String, tvLocation: String): String =
        serve("/media/${file.absolutePath.hashCode().toUInt()}/${file.name}", Stream(mimeType) { FileInputStream(file) }, tvLocation)

    fun remove(path: String) {
        streams.remove(path)
    }
}
