/*
 * Stand-in for the ykbjson DLNA screening library (com.ykbjson.lib.screening), which no registry
 * serves: a small working UPnP control point.
 */
package com.ykbjson.lib.screening

import com.ykbjson.lib.screening.bean.DeviceInfo
import java.net.HttpURLConnection
import java.net.URL

/**
 * Drives a renderer's AVTransport service with SOAP: what to play, play and stop. Each call
 * blocks and tells whether the renderer accepted it.
 */
object DLNAPlayer {

    private const val SERVICE = "urn:schemas-upnp-org:service:AVTransport:1"

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun action(device: DeviceInfo, name: String, arguments: String): Boolean {
        val body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" +
            "<s:Body><u:$name xmlns:u=\"$SERVICE\"><InstanceID>0</InstanceID>$arguments</u:$name></s:Body></s:Envelope>"
        return runCatching {
            val connection = URL(device.device.avTransportControlUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"")
            connection.setRequestProperty("SOAPACTION", "\"$SERVICE#$name\"")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val ok = connection.responseCode == 200
            connection.disconnect()
            ok
        }.getOrDefault(false)
    }

    /** Sets what to play: a URL the renderer fetches, with a title and its MIME type. */
    fun setAVTransportURI(device: DeviceInfo, uri: String, title: String, mimeType: String): Boolean {
        val metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">" +
            "<item><dc:title>${escape(title)}</dc:title><res protocolInfo=\"http-get:*:$mimeType:*\">${escape(uri)}</res></item></DIDL-Lite>"
        return action(device, "SetAVTransportURI", "<CurrentURI>${escape(uri)}</CurrentURI><CurrentURIMetaData>${escape(metadata)}</CurrentURIMetaData>")
    }

    fun play(device: DeviceInfo) = action(device, "Play", "<Speed>1</Speed>")

    fun stop(device: DeviceInfo) = action(device, "Stop", "")
}
