/*
 * Sets up a free dialog that connects a device after a reward ad, shown when the user taps the
 * free button or when a countdown held in the fragment's view model reaches zero. Both paths show
 * the ad, connect through CastHelper, store the device on success, save the current day, dismiss
 * the dialog and cancel the countdown job. Closing the dialog cancels the countdown without
 * connecting.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.ktx.spPutCommit
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentUtils
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.databinding.DialogFreeBinding
import com.belnevel.yuail.util.AdUtil
import com.ykbjson.lib.screening.bean.DeviceInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class DeviceFreeDialogSetup(
    private val fragment: HomeFragment,
    private val job: Ref.ObjectRef<Job?>,
    private val bindDialog: CommonBindDialog<DialogFreeBinding>,
    private val deviceInfo: DeviceInfo
) : (DialogFreeBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogFreeBinding, dialog: Dialog?) {
        binding.setLifecycleOwner(fragment)
        binding.setViewModel(fragment.mViewModel)
        binding.imgClose.setOnClickListener {
            dialog?.dismiss()
            job.element?.cancel()
        }
        binding.btnFree.setOnClickListener {
            // Stops the countdown first so the timer path cannot open a second ad while this one
            // is shown.
            job.element?.cancel()
            AdUtil.showRewardAd(bindDialog.requireActivity()) {
                CastHelper.connectDevice(deviceInfo) { success ->
                    if (success) {
                        bindDialog.toast("连接成功")
                        CastHelper.oConnectDeviceInfo.set(deviceInfo)
                        // Reports success to the caller only when it asked for a result; missing
                        // arguments count as false.
                        if (bindDialog.arguments?.getBoolean(IntentConstants.INTENT_NEED_RESULT) == true) {
                            IntentUtils.success(bindDialog)
                        }
                    } else {
                        bindDialog.toast("连接失败")
                    }
                }
                dialog?.dismiss()
                job.element?.cancel()
            }
            // Runs right after showRewardAd returns, without waiting for the ad callback, so the
            // day is saved and the dialog closed at once.
            bindDialog.spPutCommit("last_launch_day", fragment.getCurrDay())
            dialog?.dismiss()
            job.element?.cancel()
        }
        // On the dialog's scope, so a dialog closed by back press or outside touch stops it too.
        job.element = bindDialog.lifecycleScope.launch {
            // Count down once per second before showing the reward ad
            while (fragment.mViewModel.position.value!! > 0) {
                delay(1000)
                // Example: position 3 gives values 2, 1, 0 about one second apart, then the ad
                // opens; a start of 0 opens it at once.
                fragment.mViewModel.position.value = fragment.mViewModel.position.value!! - 1
            }
            AdUtil.showRewardAd(bindDialog.requireActivity()) {
                CastHelper.connectDevice(deviceInfo) { success ->
                    if (success) {
                        bindDialog.toast("连接成功")
                        CastHelper.oConnectDeviceInfo.set(deviceInfo)
                        if (bindDialog.arguments?.getBoolean(IntentConstants.INTENT_NEED_RESULT) == true) {
                            IntentUtils.success(bindDialog)
                        }
                    } else {
                        bindDialog.toast("连接失败")
                    }
                }
                dialog?.dismiss()
                job.element?.cancel()
            }
            bindDialog.spPutCommit("last_launch_day", fragment.getCurrDay())
            dialog?.dismiss()
            job.element?.cancel()
        }
    }
}
