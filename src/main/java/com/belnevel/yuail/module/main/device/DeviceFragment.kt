/*
 * Lets the user choose a TV, started for a result inside FragmentAttachActivity. On creation it
 * binds itself, its view model and its click listener into the layout, then starts a search. Each
 * search result replaces the nearby list and rebuilds the history list from the stored entries. A
 * clicked device goes through login, then the VIP check, then the connection. On success it
 * becomes CastHelper's connected device and is added to the history, which is saved as JSON in
 * shared preferences.
 */
package com.belnevel.yuail.module.main.device

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.bean.DeviceHistoryInfo
import com.belnevel.yuail.databinding.FragmentDeviceBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.module.vip.VipFragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.welsalia.base.ktx.spPutApply
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.modulecommon.base.FragmentAttachActivity
import com.ykbjson.lib.screening.bean.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * Picks a TV to connect: the TVs nearby and those connected before. A signed-in VIP user's pick
 * is connected and remembered, and the page ends with success.
 */
class DeviceFragment : MYBaseFragment<FragmentDeviceBinding, DeviceViewModel>(), DeviceViewModel.OnDeviceClickListener {

    companion object {
        /**
         * any must be a Fragment or a Context to build the intent. Only a Fragment or an Activity
         * can then start it; a plain Context reaches the throw.
         */
        fun start(any: Any, requestCode: Int) {
            // The fragment's class name goes in as an extra, and the host activity shows that
            // fragment.
            val intent = android.content.Intent(
                when (any) {
                    is Fragment -> any.requireContext()
                    else -> any as android.content.Context
                }, FragmentAttachActivity::class.java
            ).putExtra(IntentStarter.EXTRA_FRAGMENT_NAME, DeviceFragment::class.java.name)
            @Suppress("DEPRECATION")
            when (any) {
                is Fragment -> any.startActivityForResult(intent, requestCode)
                is android.app.Activity -> any.startActivityForResult(intent, requestCode)
                else -> throw IllegalArgumentException("cannot start for a result from $any")
            }
        }
    }

    override val mViewModel: DeviceViewModel by viewModel()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("选择设备")
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.onDeviceClickListener = this
        // Called with the root view only to match the click handler's signature; the search starts
        // as soon as the page opens.
        onClickRefresh(view)
    }

    fun onClickRefresh(view: View) {
        CastHelper.searchDevice { found ->
            mViewModel.oDeviceInfoNearBy.value = found
            // The history keeps its stored order and matches on the UDN string. For example,
            // history [A with udn1, B with udn2] and only udn2 found gives [a DeviceInfo named A
            // with nothing else set, the found B].
            mViewModel.oDeviceInfoHistory.value = mViewModel.mDeviceHistoryInfoList.map { history ->
                found.firstOrNull { it.device.identity.udn.identifierString == history.deviceIdentity }
                    ?: DeviceInfo().apply { name = history.name }
            }
        }
    }

    override fun onDeviceClick(deviceInfo: DeviceInfo) {
        // The connection is tried only inside the VIP callback, which itself sits inside the login
        // callback.
        AhzyLoginActivity.executeAfterLogin(this) {
            AhzyVipFragment.executeAfterVip(requireActivity(), VipFragment::class.java) {
                CastHelper.connectDevice(deviceInfo) { connected ->
                    if (!connected) {
                        toast("连接失败")
                        // After a failure nothing is stored, and the page stays open.
                        return@connectDevice
                    }
                    toast("连接成功")
                    // The device is stored before the history is written and the page ends, so the
                    // next screen sees it as connected.
                    CastHelper.oConnectDeviceInfo.set(deviceInfo)
                    remember(deviceInfo)
                    IntentUtils.success(this)
                }
            }
        }
    }

    private fun remember(deviceInfo: DeviceInfo) {
        val udn = deviceInfo.device.identity.udn.identifierString
        // A device already in the history, matched by UDN, is neither moved nor renamed, and
        // nothing is rewritten.
        if (mViewModel.mDeviceHistoryInfoList.any { it.deviceIdentity == udn }) return
        mViewModel.mDeviceHistoryInfoList.add(DeviceHistoryInfo(deviceInfo.name, udn))
        // The Moshi instance comes from the Koin graph and must be registered there.
        val adapter = KoinJavaComponent.get<Moshi>(Moshi::class.java)
            .adapter<List<DeviceHistoryInfo>>(Types.newParameterizedType(List::class.java, DeviceHistoryInfo::class.java))
        // The whole list is written again each time, as one JSON array under SP_DEVICE_HISTORY,
        // which the view model reads from.
        spPutApply(DeviceViewModel.SP_DEVICE_HISTORY, adapter.toJson(mViewModel.mDeviceHistoryInfoList))
    }
}
