/*
 * Runs a device connection through AhzyVipFragment.executeAfterVip, with VipFragment as the page
 * class and the sheet's activity as the context.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.belnevel.yuail.module.vip.VipFragment
import com.ykbjson.lib.screening.bean.DeviceInfo

class ConnectVipAction(
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val fragment: HomeFragment,
    private val deviceInfo: DeviceInfo,
    private val dialog: Dialog?,
    private val listener: HomeViewModel.OnDeviceClickListener,
) : () -> Unit {

    override fun invoke() {
        // Which of the two actions runs is decided by executeAfterVip: ShowFreeDialogIfNextDay as
        // the enter-VIP step and ConnectDeviceAction as the after-VIP step.
        AhzyVipFragment.executeAfterVip(context = bindDialog.requireActivity(),
            clazz = VipFragment::class.java,
            enterVipAction = ShowFreeDialogIfNextDay(fragment, deviceInfo),
            afterVipAction = ConnectDeviceAction(fragment, deviceInfo, bindDialog, dialog, listener))
    }
}
