/*
 * Configures a free-reward dialog that only its buttons can close, binds it to the home fragment's
 * view model, and runs a countdown job that both buttons cancel.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.R
import com.belnevel.yuail.databinding.DialogFreeBinding
import com.belnevel.yuail.util.AdUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FreeDialogSetup(
    private val fragment: HomeFragment
) : (CommonBindDialog<DialogFreeBinding>) -> Unit {

    override fun invoke(bindDialog: CommonBindDialog<DialogFreeBinding>) { with(bindDialog) {
        // Job started with the dialog; cancelled once either button is pressed.
        val timerJob = Ref.ObjectRef<Job?>()

        // Position is set before the layout is bound, so the bound view model already holds 3.
        fragment.mViewModel.position.value = 3

        setLayout(R.layout.dialog_free)
        setWidthScale(0.85f)
        // With back press and outside touches disabled, the close and free buttons are the only
        // exits set up here.
        setCanceledOnBackPressed(false)
        setCanceledOnTouchOutside(false)
        setAction { binding: DialogFreeBinding, dialog: Dialog? ->
            binding.lifecycleOwner = fragment
            binding.viewModel = fragment.mViewModel

            binding.imgClose.setOnClickListener {
                dialog?.dismiss()
                timerJob.element?.cancel()
            }
            binding.btnFree.setOnClickListener {
                // The countdown is cancelled before the rewarded ad is requested, so it stops
                // before the ad flow starts.
                timerJob.element?.cancel()
                dialog?.dismiss()
                val activity = this@with.requireActivity()
                AdUtil.showRewardAd(activity, FreeDialogLaunch(this@with, fragment))
            }
            // The listeners read timerJob only when clicked, so they still see this job even
            // though it is assigned after them.
            timerJob.element =
                fragment.mViewModel.launch { fragment.freeRewardCountdown(this@with, dialog, timerJob) }
        }
    }
    }
}
