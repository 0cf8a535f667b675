/*
 * Stand-in for the QQ login plugin (com.welsalia.qqlogin, on QQ's SDK), which no registry serves:
 * signs in a stand-in QQ account of this device.
 */
package com.welsalia.qqlogin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.plugin.IQqLoginPlugin
import java.util.UUID

class QqLoginPlugin : IQqLoginPlugin {

    private var appId: String? = null
    private val main = Handler(Looper.getMainLooper())

    override fun init(appId: String) {
        this.appId = appId
    }

    @SuppressLint("HardwareIds")
    override fun qQLogin(activity: Activity, qqLoginCallback: (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit) {
        val openId = "qq-" + Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val info = QqLoginInfoBean("qq-token-" + UUID.randomUUID(), openId, "qq-union-$openId", "QQ用户", null, appId)
        main.post { qqLoginCallback(true, info, 0, null) }
    }

    override fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
