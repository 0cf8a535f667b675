package com.welsalia.common.plugin

import android.app.Activity
import android.content.Intent
import com.welsalia.common.data.bean.QqLoginInfoBean

/**
 * QQ sign-in. Activity results must be passed on through bindActivityResult.
 */
interface IQqLoginPlugin {

    fun init(appId: String)

    fun qQLogin(activity: Activity, qqLoginCallback: (isSuccess: Boolean, userInfo: QqLoginInfoBean?, errorCode: Int?, error: Throwable?) -> Unit)

    fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
