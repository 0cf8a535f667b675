/*
 * Handles the outcome of a connect attempt started from the device-list dialog. On success it
 * shows a toast, dismisses the dialog and records the device as the current connection in
 * CastHelper. If the device's UDN is not yet in the history list, it appends an entry, saves the
 * whole list as JSON in shared preferences and publishes a longer device list to the history
 * LiveData. When the dialog was opened asking for a result, the owner is then told it succeeded. A
 * failed attempt only shows a toast.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.welsalia.base.ktx.spPutApply
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentUtils
import com.rainy.dialog.CommonBindDialog
import com.squareup.moshi.Moshi
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.bean.DeviceHistoryInfo
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.ykbjson.lib.screening.bean.DeviceInfo
import org.koin.java.KoinJavaComponent

internal class ConnectResultCallback(
    private val bindDialog: CommonBindDialog<DialogBottomDeviceBinding>,
    private val dialog: Dialog?,
    private val deviceInfo: DeviceInfo,
    private val fragment: HomeFragment,
    private val listener: HomeViewModel.OnDeviceClickListener
) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) {
            bindDialog.toast("连接成功")
            dialog?.dismiss()
            CastHelper.oConnectDeviceInfo.set(deviceInfo)
            val deviceHistoryInfoList = fragment.mViewModel.mDeviceHistoryInfoList
            // History entries are matched by the device's UDN string, not by its name, so a known
            // device with a new name is not added twice.
            val infoFilter = deviceHistoryInfoList.firstOrNull {
                it.deviceIdentity == deviceInfo.device.identity.udn.identifierString
            }
            // Only an unseen UDN changes anything; a device already in the list leaves history,
            // preferences and LiveData as they were.
            if (infoFilter == null) {
                deviceHistoryInfoList.add(
                    DeviceHistoryInfo(
                        deviceInfo.name,
                        deviceInfo.device.identity.udn.identifierString
                    )
                )
                val historyLiveData = fragment.mViewModel.oDeviceInfoHistory
                val deviceListHistory = mutableListOf<DeviceInfo>()
                // A new list is built from the current LiveData value rather than changing it in
                // place; that value must already be set, because !! throws on null.
                deviceListHistory.addAll(fragment.mViewModel.oDeviceInfoHistory.value!!)
                deviceListHistory.add(deviceInfo)
                val adapter = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
                    .adapter<List<DeviceHistoryInfo>>(DeviceHistoryListType().type)
                // The full history list, including the new entry, is serialized each time, so the
                // preference holds the whole list rather than just the added device.
                val json: String = adapter.toJson(fragment.mViewModel.mDeviceHistoryInfoList)
                bindDialog.spPutApply(HomeViewModel.SP_DEVICE_HISTORY, json)
                historyLiveData.value = deviceListHistory
            }
            // The dialog's owner gets a result only when the dialog was opened with need_result
            // set to true.
            if (bindDialog.arguments?.getBoolean(IntentConstants.INTENT_NEED_RESULT) == true) {
                IntentUtils.success(bindDialog)
            }
        } else {
            bindDialog.toast("连接失败")
        }
    }
}
