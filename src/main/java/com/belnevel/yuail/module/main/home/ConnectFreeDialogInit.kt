/*
 * Sets up the free-offer dialog. It writes 3 into the view model's position, loads the free layout
 * at 0.85 width and turns off cancelling by back press or outside touch.
 */
package com.belnevel.yuail.module.main.home

import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.R
import com.belnevel.yuail.databinding.DialogFreeBinding
import com.ykbjson.lib.screening.bean.DeviceInfo

class ConnectFreeDialogInit(
    private val fragment: HomeFragment,
    private val deviceInfo: DeviceInfo,
) : (CommonBindDialog<DialogFreeBinding>) -> Unit {

    override fun invoke(it: CommonBindDialog<DialogFreeBinding>) {
        // Shared holder captured by the dialog's button handlers
        var action: (() -> Unit)? = null
        fragment.mViewModel.position.value = 3
        it.run {
            setLayout(R.layout.dialog_free)
            setWidthScale(0.85f)
            setCanceledOnBackPressed(false)
            setCanceledOnTouchOutside(false)
            // Each button dismisses the dialog. Because the cancel paths above are off, these
            // buttons are the only way to close it.
            setAction { binding, _ ->
                binding.btnFree.setOnClickListener {
                    // When action is null nothing runs, and the click only dismisses the dialog.
                    action?.invoke()
                    dismiss()
                }
                binding.imgClose.setOnClickListener {
                    dismiss()
                }
            }
        }

    }
}
