/*
 * Holds the account label, and wraps logout and account cancellation as page-state requests.
 */
package com.welsalia.common.module.mine.accountsetting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.base.AhzyViewModel

/**
 * The account page's state: which account is signed in.
 */
class AccountSettingViewModel(app: Application) : AhzyViewModel(app) {

    /**
     * Falls back from nickname to username to user id, and is read once at creation, so it does
     * not follow later sign-ins.
     */
    val oAccountText = MutableLiveData(
        AhzyLib.getUserInfo(app)?.let { "账号：${it.nickName ?: it.username ?: it.userId}" } ?: "未登录"
    )

    fun logout() = executeWithPageState { AhzyLib.logout() }

    fun cancelAccount() = executeWithPageState { AhzyLib.cancelAccount() }
}
