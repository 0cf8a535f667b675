package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

class OfflineDeviceCallback(
    private val fragment: HomeFragment,
    private val dialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val deviceInfo: DeviceInfo,
    private val dialog1: Dialog?,
    private val listener: HomeViewModel.OnDeviceClickListener,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        // On failure nothing changes: the old device stays recorded and no connection is tried.
        if (it) {
            // Cleared first so a later click does not see the disconnected device.
            CastHelper.oConnectDeviceInfo.set(null)
            OfflineDeviceListener.onDeviceClickConnect(
                fragment,
                dialog,
                deviceInfo,
                dialog1,
                listener
            )
        }
    }
}
