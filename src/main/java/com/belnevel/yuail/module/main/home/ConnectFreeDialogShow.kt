/*
 * Shows the free-offer dialog over the home fragment, but only when fragment.isNextDay() returns
 * true; otherwise calling this does nothing.
 */
package com.belnevel.yuail.module.main.home

import com.rainy.dialog.bindDialog
import com.belnevel.yuail.databinding.DialogFreeBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

class ConnectFreeDialogShow(
    private val fragment: HomeFragment,
    private val deviceInfo: DeviceInfo,
) : () -> Unit {

    override fun invoke() {
        if (fragment.isNextDay()) {
            bindDialog<DialogFreeBinding>(
                ConnectFreeDialogInit(fragment, deviceInfo)
            ).show(fragment)
        }
    }
}
