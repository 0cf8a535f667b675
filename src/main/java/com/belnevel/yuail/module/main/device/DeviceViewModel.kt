/*
 * Holds state for a device picker. It loads saved device history from JSON in shared preferences,
 * samples Wi-Fi state once, and exposes LiveData lists of history and nearby DeviceInfo entries.
 * The companion's binding adapter turns such a list into inflated rows inside a LinearLayout and
 * forwards row clicks to an OnDeviceClickListener.
 */
package com.belnevel.yuail.module.main.device

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.net.convert.TypeHelper
import com.squareup.moshi.Moshi
import com.belnevel.yuail.R
import com.belnevel.yuail.data.bean.DeviceHistoryInfo
import com.belnevel.yuail.databinding.LayoutDeviceInfoBinding
import com.belnevel.yuail.module.base.MYBaseViewModel
import com.ykbjson.lib.screening.bean.DeviceInfo
import org.koin.java.KoinJavaComponent

class DeviceViewModel(app: Application) : MYBaseViewModel(app) {

    companion object {
        /**
         * Shared-preferences key whose string value is parsed as a JSON list by
         * mDeviceHistoryInfoList.
         */
        const val SP_DEVICE_HISTORY = "device_history"
        // 设备列表绑定适配器
        @JvmStatic
        @BindingAdapter(value = ["bindDeviceList", "bindDeviceClickListener"])
        fun bindDeviceList(
            linearLayout: LinearLayout,
            deviceList: List<DeviceInfo>?,
            onDeviceClickListener: OnDeviceClickListener?
        ) {
            // Clearing first makes every rebind replace the rows rather than append to them. A
            // null list leaves the layout empty.
            linearLayout.removeAllViews()
            deviceList?.forEach {
                // Inflating against the parent gives the row correct layout params. attachToParent
                // is false because addView below attaches it.
                val deviceInfoBinding: LayoutDeviceInfoBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(linearLayout.context),
                    R.layout.layout_device_info,
                    linearLayout,
                    false
                )
                deviceInfoBinding.viewModel = it
                // The lambda captures the current DeviceInfo, so each row reports its own device.
                // The click is still tracked when no listener is set.
                deviceInfoBinding.root.setOnClickListener { v ->
                    onDeviceClickListener?.onDeviceClick(it)
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v)
                }
                linearLayout.addView(deviceInfoBinding.root)
            }
        }
    }

    // 设备历史记录列表
    val mDeviceHistoryInfoList by lazy {
        // Because of lazy, preferences are read and parsed only on first access; later changes
        // live in this mutable list. A missing key or a null parse result gives an empty list.
        // Malformed JSON makes Moshi's fromJson throw.
        mutableListOf<DeviceHistoryInfo>().apply {
            val deviceHistory = app.spGetString(SP_DEVICE_HISTORY)
            // The anonymous TypeHelper subclass keeps the full generic type
            // List<DeviceHistoryInfo>, so Moshi builds an adapter that knows the element type.
            val list: List<DeviceHistoryInfo>? = deviceHistory?.let { json ->
                KoinJavaComponent.inject(Moshi::class.java).value.adapter<List<DeviceHistoryInfo>>(
                    object : TypeHelper<List<DeviceHistoryInfo>>() {}.type
                ).fromJson(json)
            }
            addAll(list ?: emptyList<DeviceHistoryInfo>())
        }
    }

    // wifi是否连接
    val oWifiIsConnected: MutableLiveData<Boolean> = run {
        // Connection state is sampled once at construction and is false when there is no active
        // network or it is not Wi-Fi; later network changes are not followed here.
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        MutableLiveData(activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI)
    }

    // 设备历史记录列表
    val oDeviceInfoHistory = MutableLiveData<List<DeviceInfo>>()

    // 附近可用设备列表
    val oDeviceInfoNearBy = MutableLiveData<List<DeviceInfo>>()

    /**
     * Implemented by whoever binds bindDeviceClickListener; it is called with the tapped row's
     * DeviceInfo.
     */
    interface OnDeviceClickListener {
        fun onDeviceClick(deviceInfo: DeviceInfo)
    }
}
