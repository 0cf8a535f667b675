/*
 * Fills in the bottom sheet's binding from the home fragment: lifecycle owner, page, view model
 * and a DeviceClickListener tied to this sheet and its dialog.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding

class DeviceBindingInit(
    private val fragment: HomeFragment,
    private val bottomDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val pick: DeviceInfo? = null,
) : (DialogBottomDeviceBinding, Dialog?) -> Unit {

    override fun invoke(it: DialogBottomDeviceBinding, dialog: Dialog?) {
        it.run {
            // With the fragment as lifecycle owner, LiveData-bound views in the layout follow the
            // home screen's lifecycle.
            lifecycleOwner = fragment
            page = fragment
            viewModel = fragment.mViewModel
            onDeviceClickListener = DeviceClickListener(fragment, bottomDialog, dialog)
            // This must come after the listener is assigned; otherwise onDeviceClickListener is
            // still null and the pick is dropped.
            pick?.let { onDeviceClickListener?.onDeviceClick(it) }
        }
        // When the sheet is cancelled, isShowTv is set back to true.
        dialog?.setOnCancelListener {
            fragment.mViewModel.isShowTv.value = true
        }
    }
}
