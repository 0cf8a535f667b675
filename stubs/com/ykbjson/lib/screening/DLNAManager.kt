/*
 * Stand-in for the ykbjson DLNA screening library (com.ykbjson.lib.screening), which no registry
 * serves: a small working UPnP control point.
 */
package com.ykbjson.lib.screening

import com.ykbjson.lib.screening.bean.Device
import com.ykbjson.lib.screening.bean.DeviceIdentity
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.bean.UDN
import org.w3c.dom.Element
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Finds media renderers with SSDP and reads their device descriptions. The search goes to the
 * address of the system property "dlna.search.address" (host:port), by default the SSDP
 * multicast group.
 */
object DLNAManager {

    private const val DEFAULT_SEARCH_ADDRESS = "239.255.255.250:1900"
    private const val MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"
    private const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"

    val searchAddress: InetSocketAddress
        get() {
            val (host, port) = System.getProperty("dlna.search.address", DEFAULT_SEARCH_ADDRESS).split(":")
            return InetSocketAddress(host, port.toInt())
        }

    /**
     * Sends an M-SEARCH for renderers and gathers the answers for timeoutMillis; blocks.
     */
    fun search(timeoutMillis: Int = 3000): List<DeviceInfo> {
        val target = searchAddress
        val request = "M-SEARCH * HTTP/1.1\r\nHOST: ${target.hostString}:${target.port}\r\n" +
            "MAN: \"ssdp:discover\"\r\nMX: 2\r\nST: $MEDIA_RENDERER\r\n\r\n"
        val locations = linkedSetOf<String>()
        DatagramSocket().use { socket ->
            val bytes = request.toByteArray()
            socket.send(DatagramPacket(bytes, bytes.size, target))
            val deadline = System.currentTimeMillis() + timeoutMillis
            val buffer = ByteArray(4096)
            while (true) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) break
                socket.soTimeout = left.toInt()
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(packet)
                } catch (e: SocketTimeoutException) {
                    break
                }
                String(packet.data, 0, packet.length).lines()
                    .firstOrNull { it.startsWith("LOCATION:", ignoreCase = true) }
                    ?.substringAfter(':')?.trim()?.let { locations.add(it) }
            }
        }
        return locations.mapNotNull { runCatching { describe(it) }.getOrNull() }
    }

    /**
     * Reads a device description: its name, UDN and AVTransport control URL; null for a device
     * that is no renderer.
     */
    fun describe(location: String): DeviceInfo? {
        val connection = URL(location).openConnection() as HttpURLConnection
        connection.connectTimeout = 3000
        connection.readTimeout = 3000
        val document = connection.inputStream.use {
            DocumentBuilderFactory.newInstance().apply { isNamespaceAware = false }.newDocumentBuilder().parse(it)
        }
        val device = document.getElementsByTagName("device").item(0) as? Element ?: return null
        fun text(parent: Element, tag: String) = parent.getElementsByTagName(tag).item(0)?.textContent?.trim()
        val services = device.getElementsByTagName("service")
        val controlUrl = (0 until services.length).map { services.item(it) as Element }
            .firstOrNull { text(it, "serviceType") == AV_TRANSPORT }
            ?.let { text(it, "controlURL") } ?: return null
        return DeviceInfo(
            Device(DeviceIdentity(UDN(text(device, "UDN") ?: location)), location, URL(URL(location), controlUrl).toString()),
            text(device, "friendlyName") ?: location
        )
    }
}
