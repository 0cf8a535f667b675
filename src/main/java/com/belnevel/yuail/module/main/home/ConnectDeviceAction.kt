/*
 * Starts a cast connection to one device through CastHelper and reports the result to a
 * ConnectResultCallback built from the same fragment, sheet, dialog and click listener.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

class ConnectDeviceAction(
    private val fragment: HomeFragment,
    private val deviceInfo: DeviceInfo,
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val dialog: Dialog?,
    private val listener: HomeViewModel.OnDeviceClickListener,
) : () -> Unit {

    /**
     * ConnectVipAction passes this object as its afterVipAction.
     */
    override fun invoke() {
        CastHelper.connectDevice(
            deviceInfo,
            ConnectResultCallback(bindDialog, dialog, deviceInfo, fragment, listener),
        )
    }
}
