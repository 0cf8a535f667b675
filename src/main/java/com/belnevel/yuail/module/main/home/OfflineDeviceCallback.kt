/*
 * Continues a device switch after the previously connected device has been taken offline. Each of
 * the two callbacks, on success, clears the current connection in CastHelper and then starts a
 * connect to the newly chosen device. A failed offline does nothing, leaving the old connection
 * recorded. OfflineDeviceCallback reconnects through DeviceClickHandler, and
 * OfflineConnectCallback reconnects through DeviceClickListener.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

internal class OfflineDeviceCallback(
    private val deviceInfo: DeviceInfo,
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val dialog: Dialog?,
    private val fragment: HomeFragment,
    private val listener: DeviceClickHandler
) : (Boolean) -> Unit {
    override fun invoke(offline: Boolean) {
        if (offline) {
            // The old connection is cleared before reconnecting, so no device is recorded until
            // ConnectResultCallback sets the new one on success.
            CastHelper.oConnectDeviceInfo.set(null)
            DeviceClickHandler.onDeviceClickConnect(deviceInfo, bindDialog, dialog, fragment, listener)
        }
    }
}

class OfflineConnectCallback(
    private val fragment: HomeFragment,
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val deviceInfo: DeviceInfo,
    private val dialog: Dialog?,
    private val listener: HomeViewModel.OnDeviceClickListener,
) : (Boolean) -> Unit {

    override fun invoke(offline: Boolean) {
        if (offline) {
            CastHelper.oConnectDeviceInfo.set(null)
            // Same clear-then-connect order as OfflineDeviceCallback, but the connect is started
            // through DeviceClickListener.
            DeviceClickListener.onDeviceClickConnect(
                fragment,
                bindDialog,
                deviceInfo,
                dialog,
                listener
            )
        }
    }
}
