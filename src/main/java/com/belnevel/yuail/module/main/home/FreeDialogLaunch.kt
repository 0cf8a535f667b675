package com.belnevel.yuail.module.main.home

import androidx.lifecycle.lifecycleScope
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.databinding.DialogFreeBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FreeDialogLaunch(
    private val dialog: CommonBindDialog<DialogFreeBinding>,
    private val fragment: HomeFragment,
) : () -> Unit {

    override fun invoke() {
        // Bound to Home's lifecycle: the free dialog is dismissed before the reward ad ends.
        fragment.lifecycleScope.launch {
            delay(1000)
            // isShowTv is cleared before the sheet opens. Cancelling the sheet sets it back to true.
            fragment.showDeviceSheet()
        }
    }
}
