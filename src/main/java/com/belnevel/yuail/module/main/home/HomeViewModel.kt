/*
 * Holds the observable state for a screen built around screening devices, the signed-in user and
 * the network. Device history is parsed lazily from a JSON string in shared preferences using a
 * Moshi instance taken from Koin. While no network is connected, the init block polls the
 * connection state once a second. The GPS and Wi-Fi helpers either run the caller's action or set
 * a hint and open the matching system settings page. A companion binding adapter inflates one row
 * per device into a LinearLayout.
 */
package com.belnevel.yuail.module.main.home

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.welsalia.base.ktx.spGetBoolean
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.net.convert.TypeHelper
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.User
import com.iwdael.wifimanager.IWifiManager
import com.squareup.moshi.Moshi
import com.belnevel.yuail.R
import com.belnevel.yuail.data.bean.DeviceHistoryInfo
import com.belnevel.yuail.data.bean.WifiBeanWrap
import com.belnevel.yuail.data.constant.CommonConstants
import com.belnevel.yuail.databinding.LayoutDeviceInfoBinding
import com.belnevel.yuail.module.base.MYBaseViewModel
import com.ykbjson.lib.screening.bean.DeviceInfo

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class HomeViewModel(app: Application) : MYBaseViewModel(app) {

    var position = MutableLiveData<Int>(3)
    var isShowTv = MutableLiveData<Boolean>(true)
    var isShowList = MutableLiveData<Boolean>(true)

    /**
     * Seeded from the stored permission flag; it reads false when the flag was never saved.
     */
    var progression = MutableLiveData(app.spGetBoolean(CommonConstants.SP_PERMISSION, false))

    /**
     * history device
     */
    val mDeviceHistoryInfoList by lazy {
        // Built on first access only, so later preference changes are not reflected. A missing
        // string or a JSON null yields an empty list, while malformed JSON makes Moshi's fromJson
        // throw out of the initializer.
        val result = mutableListOf<DeviceHistoryInfo>()

        var list: List<DeviceHistoryInfo>? = null
        app.spGetString(SP_DEVICE_HISTORY)?.let {
            val type = object : TypeHelper<List<DeviceHistoryInfo>>() {}.type
            // Moshi is resolved through Koin at parse time, so Koin must already be started before
            // the list is first read.
            list = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value.adapter<List<DeviceHistoryInfo>?>(type).fromJson(it)
        }
        result.addAll(list ?: emptyList())

        result
    }

    val oDeviceInfoHistory = MutableLiveData<List<DeviceInfo>>()

    /**
     could screen devices
     */
    val oDeviceInfoNearBy = MutableLiveData<List<DeviceInfo>>()

    /**
     user info
     */
    val oUser = MutableLiveData<User>(AhzyLib.getUserInfo(app))

    /**
     mirroring
     */
    val oIsMirroring = MutableLiveData(false)
    //netWork
    val mConnectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    //wifi
    val oWifiIsConnected = MutableLiveData(false).apply {
        // Reports any connected active network, not only Wi-Fi; when there is no active network
        // the value is false.
        value = mConnectivityManager.run {
            activeNetworkInfo?.isConnected ?: false
        }
    }

    val oWifiTipShow = MutableLiveData(true)

    /**
     * Kotlin runs initializers in source order, so oWifiIsConnected and oWifiTipShow must stay
     * declared above this block.
     */
    init {

        if (oWifiIsConnected.value == false) {
            // poll the network state until connected or the tip is hidden
            launch {
                // The first check comes after one second. The loop then re-checks every second and
                // stops once a connection appears or the tip is hidden. For example, if the
                // network connects at 2.5 s, the check at 3 s sees it and the loop exits.
                delay(1000)
                while (true) {
                    val res = mConnectivityManager.run {
                        activeNetworkInfo?.isConnected ?: false
                    }
                    oWifiIsConnected.value = res
                    if (oWifiTipShow.value == false ||
                            oWifiIsConnected.value == true) break
                    delay(1000)
                }
            }
        }
    }

    var oWifiList: MutableLiveData<List<WifiBeanWrap>> = MutableLiveData()

    var oWifiName = MutableLiveData<String>()
    var isConnected = MutableLiveData<Boolean>()

    var oPermissionStatus = MutableLiveData(false)

    /**
     * Built from mContext, which MYBaseViewModel supplies, while this constructor runs.
     */
    var iWifiManager: IWifiManager? = com.iwdael.wifimanager.WifiManager.create(mContext)
    // WifiManager実例
    var mWifiManager: WifiManager? = mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    val openWiFiHint = MutableLiveData("授予必要权限")

    fun refreshUser() {
        // Re-reads the user from AhzyLib so observers see changes made since construction.
        oUser.value = AhzyLib.getUserInfo(app)
    }


    fun onClickHideWifiTip(view: View) {
        oWifiTipShow.value = false
    }

    companion object {
        const val SP_DEVICE_HISTORY = "device_history"

        @JvmStatic
        @BindingAdapter("bindDeviceList", "bindDeviceClickListener")
        fun bindDeviceList(linearLayout: LinearLayout, deviceList: List<DeviceInfo>?, onDeviceClickListener: OnDeviceClickListener?) {

            // Clearing first keeps repeated bindings from stacking rows. A null list leaves the
            // layout empty.
            linearLayout.removeAllViews()
            deviceList?.forEach { deviceInfo ->
                val binding: LayoutDeviceInfoBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(linearLayout.context),
                        R.layout.layout_device_info,
                        linearLayout,
                        false
                )
                binding.viewModel = deviceInfo
                binding.root.setOnClickListener {
                    // With a null listener the row is still clickable, but the click does nothing.
                    onDeviceClickListener?.onDeviceClick(deviceInfo)
                }
                linearLayout.addView(binding.root)
            }
        }
    }

    interface OnDeviceClickListener {
        fun onDeviceClick(deviceInfo: DeviceInfo)
    }

    /**
     * 检查 GPS 是否开启
     */
    fun isGpsEnabled(context: Context): Boolean {
        // Uses the passed context rather than the view model's application.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 打开 GPS 设置界面
     */
    fun openGpsSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * 检查并开启 GPS
     */
    fun checkAndEnableGps(context: Context, action: () -> Unit) {
        // When GPS is off, the action is not run and is not retried after the user returns from
        // settings. The caller has to invoke this again.
        if (!isGpsEnabled(context)) {
            openWiFiHint.value = "请打开定位开关"
            openGpsSettings(context)
        } else {
            action()
        }
    }

    /**
     * 检查 WiFi 是否开启
     */
    fun isWifiEnabled(context: Context): Boolean {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * 打开 WiFi 设置界面
     */
    fun openWifiSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * 检查并开启 WiFi
     */
    fun checkAndEnableWifi(context: Context, action: () -> Unit) {
        // Same contract as checkAndEnableGps: the action runs only if Wi-Fi is already on.
        // Otherwise the hint text changes and the Wi-Fi settings page opens.
        if (!isWifiEnabled(context)) {
            openWiFiHint.value = "请打开WIFI开关"
            openWifiSettings(context)
        } else {
            action()
        }
    }

}
