/*
 * Counts the free-reward wait down, shows a rewarded ad, then opens a bottom device picker; each
 * tap on a device goes through login and a VIP check before casting connects. freeRewardCountdown
 * lowers mViewModel.position once a second until it reaches zero, then requests the ad, whose
 * callback builds the picker on Home's lifecycleScope. connectDeviceVip is the common path from
 * every tap. On success it stores the device in CastHelper.oConnectDeviceInfo, and onDeviceClick
 * reads that value to decide whether to go offline before connecting.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentUtils
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.bindDialog
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.R
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.belnevel.yuail.databinding.DialogFreeBinding
import com.belnevel.yuail.module.vip.VipFragment
import com.belnevel.yuail.util.AdUtil
import com.ykbjson.lib.screening.bean.DeviceInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * If countDownJob.element is the job running this function, cancelling it is the last step, so the
 * ad request and the dismiss have already happened by then.
 */
internal suspend fun HomeFragment.freeRewardCountdown(
    dialog: CommonBindDialog<DialogFreeBinding>, dialogFree: Dialog?, countDownJob: Ref.ObjectRef<Job?>,
) {
    // position is read with !!, so a null value throws, and a value of 0 or below skips the wait.
    // Example: 3 → wait, 2 → wait, 1 → wait, 0 → break; that is three seconds, with no delay after
    // the last step.
    if (mViewModel.position.value!! > 0) {
        delay(1000)
        // 倒计时
        while (true) {
            mViewModel.position.value = mViewModel.position.value!! - 1
            if (mViewModel.position.value!! <= 0) {
                break
            }

            delay(1000)
        }
    }
    AdUtil.showRewardAd(dialog.requireActivity()) {
        // 激励广告结束后弹出设备选择框
        // On Home's scope: the free dialog is dismissed by the time the ad ends.
        lifecycleScope.launch {
            delay(1000)
            // Cleared while the picker is open; the cancel listener below sets it back to true.
            mViewModel.isShowTv.value = false
            refreshDeviceList()
            bindDialog<DialogBottomDeviceBinding> {
                setButtonAnimation()
                setLayout(R.layout.dialog_bottom_device)
                setWith(ViewGroup.LayoutParams.MATCH_PARENT)
                setHeightScale(.5f)
                setAction { binding, dialogChooseDevice ->
                    binding.setLifecycleOwner(this@freeRewardCountdown)
                    binding.setPage(this@freeRewardCountdown)
                    binding.setViewModel(mViewModel)
                    binding.onDeviceClickListener = object : HomeViewModel.OnDeviceClickListener {
                        override fun onDeviceClick(deviceInfo: DeviceInfo) {
                            // There are three cases: no device recorded, which connects directly;
                            // a different device connected, which goes offline first and connects
                            // from the offline callback; the same device, which connects again
                            // without going offline.
                            if (CastHelper.oConnectDeviceInfo.get() != null) {
                                val connectedDeviceInfo = CastHelper.oConnectDeviceInfo.get()
                                if (connectedDeviceInfo?.device != deviceInfo.device) {
                                    CastHelper.offlineDevice {
                                        // 断开当前设备后再连接新设备
                                        val listener = this
                                        // The click listener is captured beforehand because inside
                                        // launch this is the CoroutineScope.
                                        this@bindDialog.lifecycleScope.launch {
                                            connectDeviceVip(this@bindDialog, deviceInfo, dialogChooseDevice, listener)
                                        }
                                    }
                                } else {
                                    deviceInfo.device?.let {
                                        connectDeviceVip(this@bindDialog, deviceInfo = deviceInfo, dialogChooseDevice, this)
                                    }
                                }
                            } else {
                                // A DeviceInfo whose device is null is ignored here and in the
                                // same-device branch.
                                deviceInfo.device?.let {
                                    connectDeviceVip(this@bindDialog, deviceInfo = deviceInfo, dialogChooseDevice, this)
                                }
                            }
                        }
                    }
                    // Only a cancel, such as back or an outside touch, restores isShowTv. The
                    // dismiss after a successful connection does not call this listener.
                    dialogChooseDevice?.setOnCancelListener {
                        mViewModel.isShowTv.value = true
                    }
                }
            }.show(this@freeRewardCountdown)
        }
    }
    dialogFree?.dismiss()
    countDownJob.element?.cancel()
}

private fun HomeFragment.connectDeviceVip(
    deviceDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    deviceInfo: DeviceInfo, dialogChooseDevice: Dialog?, listener: HomeViewModel.OnDeviceClickListener
) {
    // Login comes first, then the VIP check. The connection is attempted only from the trailing
    // lambda; a user who is no VIP is offered the daily free trial.
    AhzyLoginActivity.executeAfterLogin(mLoginResultLauncherLifecycleObserver, deviceDialog.requireContext(), onAfterLogin = {
        AhzyVipFragment.executeAfterVip(
            deviceDialog.requireActivity(), VipFragment::class.java, enterVipAction = {
                ShowFreeDialogIfNextDay(this, deviceInfo).invoke()
            }
        ) {
            // The callback receives a Boolean. The picker stays open on failure, so the user can
            // pick again.
            CastHelper.connectDevice(deviceInfo = deviceInfo) {
                // 连接成功
                if (it) {
                    deviceDialog.toast("连接成功")
                    dialogChooseDevice?.dismiss()
                    // This is recorded only on success, so the comparison in onDeviceClick sees the
                    // last connected device.
                    CastHelper.oConnectDeviceInfo.set(deviceInfo)
                    // 如果需要设置结果，则设置
                    deviceDialog.arguments?.getBoolean(IntentConstants.INTENT_NEED_RESULT)?.let {
                        // A result is reported only when the dialog's arguments hold
                        // INTENT_NEED_RESULT as true. Missing arguments or false skip it.
                        if (it) {
                            IntentUtils.success(deviceDialog)
                        }
                    }
                } else {
                    deviceDialog.toast("连接失败")
                }
            }
        }
    })
}
