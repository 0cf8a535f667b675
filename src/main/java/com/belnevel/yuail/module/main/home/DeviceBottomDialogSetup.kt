/*
 * Configures the bottom device dialog with button animation, the dialog_bottom_device layout, full
 * width and a height scale of 0.5, then hands binding setup to DeviceBindingInit.
 */
package com.belnevel.yuail.module.main.home

import android.view.ViewGroup
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.R
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding

internal class DeviceBottomDialogSetup(
    private val fragment: HomeFragment
) : (CommonBindDialog<DialogBottomDeviceBinding>) -> Unit {
    override fun invoke(bindDialog: CommonBindDialog<DialogBottomDeviceBinding>) {
        bindDialog.setButtonAnimation()
        bindDialog.setLayout(R.layout.dialog_bottom_device)
        bindDialog.setWith(ViewGroup.LayoutParams.MATCH_PARENT)
        bindDialog.setHeightScale(0.5f)
        // The init action gets both the fragment and this dialog, so it can reach the dialog it
        // runs in.
        bindDialog.setAction(DeviceBindingInit(fragment, bindDialog))
    }
}
