/*
 * Binds the bottom device-list dialog to the home fragment, its view model and lifecycle, and
 * sends device taps to a DeviceClickListener built for this dialog.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding

internal class DeviceListDialogInitializer(
    private val fragment: HomeFragment,
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
) : (DialogBottomDeviceBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogBottomDeviceBinding, dialog: Dialog?) {
        binding.lifecycleOwner = fragment
        binding.page = fragment
        binding.viewModel = fragment.mViewModel
        binding.onDeviceClickListener = DeviceClickListener(fragment, bindDialog, dialog)
        // Cancelling the dialog, rather than dismissing it after a connect, sets isShowTv back to
        // true on the view model.
        dialog?.setOnCancelListener { fragment.mViewModel.isShowTv.value = true }
    }
}
