package com.welsalia.common.plugin

import android.app.Activity
import android.content.Intent
import com.welsalia.common.data.bean.QqLoginInfoBean

/**
 * Huawei login returns its user data as QqLoginInfoBean. Activity results must be passed on
 * through bindActivityResult.
 */
interface IHuaweiLoginPlugin {
    /**
     * 初始化华为登录
     * @param appId 华为应用的 App ID
     */
    fun init(appId: String)

    /**
     * 华为登录
     * @param activity 当前的 Activity
     * @param callback 登录结果回调，参数为是否成功、用户信息、错误码、异常信息
     */
    fun huaweiLogin(activity: Activity, callback: (isSuccess: Boolean, userInfo: QqLoginInfoBean?, errorCode: Int, error: Throwable?) -> Unit)

    /**
     * 绑定 Activity 的 ResultCallback
     * @param requestCode 请求码
     * @param resultCode 返回结果码
     * @param data 返回的数据
     */
    fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
