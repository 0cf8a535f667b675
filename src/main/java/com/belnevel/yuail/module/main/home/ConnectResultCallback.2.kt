package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentUtils
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

class ConnectResultCallback(
    private val dialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val dialog1: Dialog?,
    private val deviceInfo: DeviceInfo,
    private val listener: HomeViewModel.OnDeviceClickListener,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            dialog.toast("连接成功")
            dialog1?.dismiss()
            // Stored so a later click can tell whether a different device is already connected.
            CastHelper.oConnectDeviceInfo.set(deviceInfo)
            // A missing arguments bundle or missing key counts as false.
            if (dialog.arguments?.getBoolean("need_result") == true) {
                IntentUtils.success(listener)
            }
        } else {
            dialog.toast("连接失败")
        }
    }
}
