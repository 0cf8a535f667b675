/*
 * Sets up the bottom device sheet with button animation, the device layout, full width and a 0.5
 * height scale, then hands binding setup to DeviceBindingInit along with the optional pre-picked
 * device.
 */
package com.belnevel.yuail.module.main.home

import android.view.ViewGroup
import com.rainy.dialog.CommonBindDialog
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.belnevel.yuail.R
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding

class BottomDeviceDialogInit(
    private val fragment: HomeFragment,
    private val pick: DeviceInfo? = null,
) : (CommonBindDialog<DialogBottomDeviceBinding>) -> Unit {

    override fun invoke(it: CommonBindDialog<DialogBottomDeviceBinding>) {
        it.run {
            setButtonAnimation()
            setLayout(R.layout.dialog_bottom_device)
            setWith(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeightScale(0.5f)
            setAction(DeviceBindingInit(fragment, this, pick))
        }
    }
}
