/*
 * Decides what happens when a device is tapped in the device-list dialog. If a different device is
 * already connected, it first takes that one offline and lets OfflineDeviceCallback start the new
 * connect; otherwise it connects straight away. In both cases the connect result goes to
 * ConnectResultCallback.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

internal class DeviceClickHandler(
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val dialog: Dialog?,
    private val fragment: HomeFragment
) : HomeViewModel.OnDeviceClickListener {

    companion object {
        /**
         * Single place where a connect is started, used by both the direct path below and
         * OfflineDeviceCallback, so both routes get the same result handling.
         */
        fun onDeviceClickConnect(
            deviceInfo: DeviceInfo,
            bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
            dialog: Dialog?,
            fragment: HomeFragment,
            listener: DeviceClickHandler
        ) {
            CastHelper.connectDevice(
                deviceInfo,
                ConnectResultCallback(bindDialog, dialog, deviceInfo, fragment, listener)
            )
        }
    }

    override fun onDeviceClick(deviceInfo: DeviceInfo) {
        if (CastHelper.oConnectDeviceInfo.get() != null) {
            // 有已连接设备
            if (CastHelper.oConnectDeviceInfo.get()?.device != deviceInfo.device) {
                // 且现在选择的设备和已连接设备不同
                CastHelper.offlineDevice(
                    OfflineDeviceCallback(deviceInfo, bindDialog, dialog, fragment, this)
                )
                return
            }
        }
        // Reached when nothing is connected or the tapped device is the one already connected; an
        // entry whose device is null is ignored.
        if (deviceInfo.device != null) {
            onDeviceClickConnect(deviceInfo, bindDialog, dialog, fragment, this)
        }
    }
}
