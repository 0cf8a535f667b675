/*
 * Shows a countdown dialog only when HomeFragment reports a new day. The dialog then leads to a
 * reward ad and, in the ad's callback, a cast connection to the given device. The view model's
 * position value holds the countdown and is handed to the binding. A coroutine job ticks that
 * value down and then opens the ad by itself. Tapping the free button cancels the job and runs the
 * same ad-then-connect path at once, while the close icon only dismisses the dialog and cancels
 * the job.
 */
package com.belnevel.yuail.module.main.home

import com.welsalia.base.ktx.spPutCommit
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentUtils
import com.rainy.dialog.bindDialog
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.R
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogFreeBinding
import com.belnevel.yuail.util.AdUtil
import com.ykbjson.lib.screening.bean.DeviceInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShowFreeDialogIfNextDay(
    private val fragment: HomeFragment,
    private val deviceInfo: DeviceInfo
) : () -> Unit {
    override fun invoke() {
        // Unless isNextDay() is true, no dialog is built, so neither the countdown nor the ad can
        // start.
        if (!fragment.isNextDay()){
            return
        }
        bindDialog<DialogFreeBinding> {
            var job: Job? = null
            // Seeds the countdown before the action runs; starting at 3, the loop below waits
            // three seconds (3→2→1→0) before the ad.
            fragment.mViewModel.position.value = 3
            setLayout(R.layout.dialog_free)
            setWidthScale(0.85f)
            setCanceledOnBackPressed(false)
            setCanceledOnTouchOutside(false)

            setAction { binding, dialog ->
                binding.lifecycleOwner = fragment
                binding.viewModel = fragment.mViewModel

                // Cancelling the job here stops the automatic ad, and last_launch_day is not
                // written on this path.
                binding.imgClose.setOnClickListener {
                    dialog?.dismiss()
                    job?.cancel()
                }

                binding.btnFree.setOnClickListener {
                    job?.cancel()
                    AdUtil.showRewardAd(requireActivity()) {
                        CastHelper.connectDevice(deviceInfo) {
                            if (it) {
                                toast("连接成功")
                                CastHelper.oConnectDeviceInfo.set(deviceInfo)
                                // IntentUtils.success is only called when the caller passed
                                // INTENT_NEED_RESULT as true.
                                if (arguments?.getBoolean(IntentConstants.INTENT_NEED_RESULT) == true) {
                                    IntentUtils.success(this@bindDialog)
                                }
                            } else {
                                toast("连接失败")
                            }
                        }
                        dialog?.dismiss()
                        job?.cancel()
                    }
                    // This runs as soon as showRewardAd returns, not inside its callback, so the
                    // day is saved and the dialog dismissed without waiting for the ad result.
                    this@bindDialog.spPutCommit("last_launch_day", fragment.getCurrDay())
                    dialog?.dismiss()
                    job?.cancel()
                }
                // Count down once per second, then show the reward ad on its own
                job = fragment.mViewModel.launch {
                    // The guard stops a start value of zero or less from being decremented, since
                    // a do-while body always runs once.
                    if (fragment.mViewModel.position.value!! > 0) {
                        do {
                            delay(1000L)
                            fragment.mViewModel.position.value = fragment.mViewModel.position.value!! - 1
                        } while (fragment.mViewModel.position.value!! > 0)
                    }
                    AdUtil.showRewardAd(requireActivity()) {
                        CastHelper.connectDevice(deviceInfo) {
                            if (it) {
                                toast("连接成功")
                                CastHelper.oConnectDeviceInfo.set(deviceInfo)
                                if (arguments?.getBoolean(IntentConstants.INTENT_NEED_RESULT) == true) {
                                    IntentUtils.success(this@bindDialog)
                                }
                            } else {
                                toast("连接失败")
                            }
                        }
                        dialog?.dismiss()
                        job?.cancel()
                    }
                    this@bindDialog.spPutCommit("last_launch_day", fragment.getCurrDay())
                    dialog?.dismiss()
                    job?.cancel()

                }
            }

        }.show(fragment)
    }
}
