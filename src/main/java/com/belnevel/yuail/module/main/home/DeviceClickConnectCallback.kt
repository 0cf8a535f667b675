/*
 * Handles the answer to a connect confirmation: on true it clears the stored connected device and
 * asks DeviceClickHandler.onDeviceClickConnect to connect the chosen one, and a false answer does
 * nothing.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

internal class DeviceClickConnectCallback(
    private val fragment: HomeFragment,
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val deviceInfo: DeviceInfo,
    private val dialog: Dialog,
    private val handler: DeviceClickHandler
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // Cleared first, so the old device no longer counts as connected when
            // onDeviceClickConnect runs.
            CastHelper.oConnectDeviceInfo.set(null)
            DeviceClickHandler.onDeviceClickConnect(deviceInfo, bindDialog, dialog, fragment, handler)
        }
    }
}
