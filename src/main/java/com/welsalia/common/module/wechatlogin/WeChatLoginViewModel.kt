package com.welsalia.common.module.wechatlogin

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.module.base.AhzyViewModel

/**
 * The login page's state: the app's name and icon, whether the agreements are accepted, and the
 * sign-in channels whose plugin the app registered.
 */
class WeChatLoginViewModel(app: Application, bundle: Bundle) : AhzyViewModel(app) {

    interface ViewModelAction {
        /** The user chose a channel before accepting the agreements. */
        fun onNeedAgree(loginChannel: LoginChannel)

        fun onLogin(loginChannel: LoginChannel)
    }

    private var mViewModelAction: ViewModelAction? = null

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    val isBind = bundle.getBoolean(WeChatLoginActivity.EXTRA_BIND, false)

    val oAppName = MutableLiveData(app.applicationInfo.loadLabel(app.packageManager).toString())

    val oAppIcon = MutableLiveData(app.applicationInfo.icon)

    val oIsAgree = MutableLiveData(false)

    val mSupportLoginType: List<LoginChannel> = LoginChannel.values().filter { AhzyLib.isSupportLogin(it) }

    fun onClickAgree(view: View) {
        oIsAgree.value = oIsAgree.value != true
    }

    fun onClickLogin(loginChannel: LoginChannel) {
        if (oIsAgree.value == true) mViewModelAction?.onLogin(loginChannel) else mViewModelAction?.onNeedAgree(loginChannel)
    }
}
