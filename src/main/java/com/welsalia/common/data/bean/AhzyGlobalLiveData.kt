package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

/**
 * Live data shared by the whole app: the signed-in user, null when signed out.
 */
object AhzyGlobalLiveData {

    object AhzyUserLiveData : MutableLiveData<User?>() {
        fun setUserInfo(user: User?) = postValue(user)
    }

    val oAhzyUserLiveData = AhzyUserLiveData
}
