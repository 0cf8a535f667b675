/*
 * Handles a device tap in the bottom sheet. If CastHelper holds a connected device different from
 * the tapped one, it takes that device offline, hands the rest to OfflineConnectCallback with
 * itself as the listener, and stops. Otherwise the companion routine runs the login gate, whose
 * after-login step is ConnectVipAction, which in turn leads to ConnectDeviceAction.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

class DeviceClickListener(
    private val fragment: HomeFragment,
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val dialog: Dialog?,
) : HomeViewModel.OnDeviceClickListener {

    override fun onDeviceClick(deviceInfo: DeviceInfo) {
        // A different device is already connected: disconnect it before connecting the new one
        if (CastHelper.oConnectDeviceInfo.get() != null) {
            // get() is called again here, so if it has become null the comparison sees a
            // difference and the offline path runs.
            val connectedDevice = CastHelper.oConnectDeviceInfo.get()?.device
            val clickedDevice = deviceInfo.device
            // Tapping the device that is already connected skips going offline and falls through
            // to the login and connect chain again.
            if (connectedDevice != clickedDevice) {
                CastHelper.offlineDevice(
                    OfflineConnectCallback(
                        fragment,
                        bindDialog,
                        deviceInfo,
                        dialog,
                        this
                    )
                )
                return
            }
        }
        // A DeviceInfo whose device is null is ignored, so the tap has no effect.
        if (deviceInfo.device != null) {
            onDeviceClickConnect(fragment, bindDialog, deviceInfo, dialog, this)
        }
    }

    companion object {

        /**
         * Being in the companion, this can be called without a listener instance. The caller
         * passes the listener on to ConnectVipAction.
         */
        fun onDeviceClickConnect(
            fragment: HomeFragment,
            bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
            deviceInfo: DeviceInfo,
            dialog: Dialog?,
            listener: HomeViewModel.OnDeviceClickListener,
        ) {
            // The sheet's context is used here, so the sheet must still be attached when this is
            // called.
            AhzyLoginActivity.executeAfterLogin(
                fragment.mLoginResultLauncherLifecycleObserver,
                bindDialog.requireContext(),
                onAfterLogin = ConnectVipAction(
                    bindDialog,
                    fragment,
                    deviceInfo,
                    dialog,
                    listener
                )
            )
        }
    }
}
