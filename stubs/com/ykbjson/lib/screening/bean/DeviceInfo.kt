/*
 * Stand-in for the ykbjson DLNA screening library (com.ykbjson.lib.screening), which no registry
 * serves: a small working UPnP control point. See DLNAManager.
 */
package com.ykbjson.lib.screening.bean

/**
 * A media renderer found on the network: its friendly name and its device description. One made
 * with no device (known only by name) cannot be reached.
 */
class DeviceInfo(var device: Device = Device(DeviceIdentity(UDN("")), "", ""), var name: String = "") {

    override fun equals(other: Any?) = other is DeviceInfo && other.device.identity.udn == device.identity.udn

    override fun hashCode() = device.identity.udn.hashCode()
}

/** The renderer's identity, where its description lives and where its AVTransport is controlled. */
class Device(val identity: DeviceIdentity, val location: String, val avTransportControlUrl: String)

class DeviceIdentity(val udn: UDN)

data class UDN(val identifierString: String)
