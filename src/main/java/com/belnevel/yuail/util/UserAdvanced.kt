/*
 * Opens advanced features to a user whose mStatus is true, or to anyone while the app is auditing.
 */
package com.belnevel.yuail.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.User
import com.welsalia.common.util.AdOptionUtil

private fun userAdvanced(user: User?): Boolean =
    user?.mStatus == true || AdOptionUtil.appIsAuditing()

fun canUseAdvanced(): LiveData<Boolean> {
    // The result is re-checked only when the user value changes.
    return AhzyGlobalLiveData.AhzyUserLiveData.map {
        userAdvanced(it)
    }
}

fun canUseAdvancedNow(): Boolean {
    return userAdvanced(AhzyGlobalLiveData.AhzyUserLiveData.value)
}
