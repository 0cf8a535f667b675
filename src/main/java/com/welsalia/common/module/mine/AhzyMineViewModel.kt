package com.welsalia.common.module.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.base.AhzyViewModel
import kotlinx.coroutines.launch

/**
 * The Mine page's state: the user, the contact email and whether an update is waiting.
 */
open class AhzyMineViewModel(app: Application) : AhzyViewModel(app) {

    val oUser = MutableLiveData<User?>(AhzyLib.getUserInfo(app))

    val oEmail = MutableLiveData<String?>()

    val oIsNeedUpdate = MutableLiveData(false)

    init {
        launch {
            runCatching { AhzyLib.getContactEmail() }.onSuccess { oEmail.value = it }
            runCatching { AhzyLib.isNeedTipUpdate() }.onSuccess { oIsNeedUpdate.value = it }
        }
    }

    /**
     * Shows the stored user at once, then the server's copy (for a VIP bought elsewhere).
     */
    fun refreshUser() {
        oUser.value = AhzyLib.getUserInfo(app)
        if (!AhzyLib.userIsLogin(app)) return
        launch {
            runCatching { AhzyLib.runWithCheckAuth { AhzyLib.queryUserInfo(app) } }
                .onSuccess { oUser.value = it }
        }
    }
}
