/*
 * Stand-in for a TV: a plain UPnP media renderer on this machine. It answers SSDP searches sent
 * to its UDP port (the app's "dlna.search.address" points there) with one answer per TV it hosts,
 * serves each TV's device description, and records every AVTransport command it is sent
 * (SetAVTransportURI, Play, Pause, Stop, Seek, SetVolume), in order, in `commands`.
 */
package standin.tv

import fi.iki.elonen.NanoHTTPD
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** One TV: its name, its UDN and what it was told. */
class StandInTv(val name: String) : NanoHTTPD("127.0.0.1", 0) {

    val udn = "uuid:" + UUID.nameUUIDFromBytes(name.toByteArray())

    /** Each command as "Action" or "Action value", e.g. "SetAVTransportURI http://...". */
    val commands = CopyOnWriteArrayList<String>()

    val location get() = "http://127.0.0.1:$listeningPort/description.xml"

    override fun serve(session: IHTTPSession): Response = when (session.uri) {
        "/description.xml" -> newFixedLengthResponse(Response.Status.OK, "text/xml", """<?xml version="1.0"?>
<root xmlns="urn:schemas-upnp-org:device-1-0"><device>
<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>
<friendlyName>$name</friendlyName><UDN>$udn</UDN>
<serviceList><service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>
<controlURL>/control/AVTransport</controlURL></service></serviceList>
</device></root>""")
        "/control/AVTransport", "/control/RenderingControl" -> {
            val files = HashMap<String, String>()
            session.parseBody(files)
            val body = files["postData"].orEmpty()
            val action = session.headers["soapaction"].orEmpty().substringAfter('#').trim('"')
            val value = Regex("<(CurrentURI|Target|DesiredVolume)>([^<]*)<").find(body)?.groupValues?.get(2)
                ?.replace("&amp;", "&")?.replace("&lt;", "<")?.replace("&gt;", ">")?.replace("&quot;", "\"")
            commands.add(if (value == null) action else "$action $value")
            newFixedLengthResponse(Response.Status.OK, "text/xml",
                "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:${action}Response/></s:Body></s:Envelope>")
        }
        else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
    }
}

/** Answers SSDP searches on [port] for every TV in [tvs]. */
class StandInTvs(port: Int, val tvs: List<StandInTv>) : AutoCloseable {

    private val socket = DatagramSocket(port, InetAddress.getByName("127.0.0.1"))

    init {
        tvs.forEach { it.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
        Thread {
            val buffer = ByteArray(2048)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(packet)
                } catch (e: SocketException) {
                    break
                }
                val request = String(packet.data, 0, packet.length)
                if (!request.startsWith("M-SEARCH")) continue
                for (tv in tvs) {
                    val answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: ${tv.location}\r\n" +
                        "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\nUSN: ${tv.udn}::urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n"
                    val bytes = answer.toByteArray()
                    socket.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
                }
            }
        }.apply { isDaemon = true }.start()
    }

    override fun close() {
        socket.close()
        tvs.forEach { it.stop() }
    }

    companion object {
        /** Runs TVs alone: `StandInTvs port name...`; prints each command as it comes. */
        @JvmStatic
        fun main(args: Array<String>) {
            val tvs = StandInTvs(args[0].toInt(), args.drop(1).map { StandInTv(it) })
            println("stand-in TVs ${tvs.tvs.map { it.name }} answer searches on 127.0.0.1:${args[0]}")
            while (true) {
                Thread.sleep(1000)
                tvs.tvs.forEach { tv -> while (tv.commands.isNotEmpty()) println(tv.name + ": " + tv.commands.removeAt(0)) }
            }
        }
    }
}
