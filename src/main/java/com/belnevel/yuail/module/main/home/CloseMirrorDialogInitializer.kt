/*
 * Builds the confirm-dialog binding's view model, an end-mirroring confirmation that is given the
 * opened dialog and the home fragment.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding

internal class CloseMirrorDialogInitializer(
    private val fragment: HomeFragment,
) : (AhzyDialogCommonConfirmBinding, Dialog?) -> Unit {
    override fun invoke(binding: AhzyDialogCommonConfirmBinding, dialog: Dialog?) {
        binding.viewModel = CloseMirrorConfirmViewModel(dialog, fragment)
    }
}
