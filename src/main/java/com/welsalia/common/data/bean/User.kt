package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

/**
 * The signed-in account as the server returns it. mStatus is the VIP state; loginType is kept
 * in memory only, the stored login type lives in the preferences.
 */
data class User(
    var id: Long? = null,
    var userId: Long = 0,
    var packetId: Long? = null,
    var username: String? = null,
    var nickName: String? = null,
    var avatarUrl: String? = null,
    var type: String? = null,
    var expireTime: String? = null,
    var mStatus: Boolean = false,
    var isBind: Boolean = false,
) {
    @Transient
    val loginType: MutableLiveData<String> = MutableLiveData()
}
