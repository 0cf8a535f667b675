/*
 * Builds the confirm-dialog binding's view model, the end-mirroring prompt shown before other
 * content is cast, giving it the dialog and fragment.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding

internal class EndMirrorDialogInitializer(
    private val fragment: HomeFragment,
) : (AhzyDialogCommonConfirmBinding, Dialog?) -> Unit {
    override fun invoke(binding: AhzyDialogCommonConfirmBinding, dialog: Dialog?) {
        binding.viewModel = EndMirrorConfirmViewModel(dialog, fragment)
    }
}
