/*
 * Binds a phone-number account from one-key phone login onto the currently logged-in account, then
 * switches the session to the phone account. The suspend function points the shared Authorization
 * header at basic auth for the login call, then back to the stored token. It optionally migrates
 * data from the old user id to the new one, asks the server to bind the two ids, and on success
 * saves the new token and refreshes user info. Results and caught exceptions are reported through
 * the callback, and the finally block resets the header from storage.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.BindPhoneAccountReq
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.base64

internal suspend fun forceBindPhoneByAutoLogin(
    verifyId: String?,
    token: String,
    app: Application,
    migrate: (suspend (oldId: Long, newId: Long) -> Boolean)?,
    callback: (isSuccess: Boolean, userInfo: User?, errCode: Int?, errMsg: String?) -> Unit,
    ahzyApi: AhzyApi
) {
    try {
        // The one-key login call goes out with basic auth rather than the current user's token, so
        // the shared header is overwritten first.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH

        val umengBaseRsp = AhzyLib.mAhzyConfig.userProxy.phoneOneKeyLogin(
            AhzyLib.mPhoneAutoLoginPlugin!!.umengAutoPhoneLoginAppKey,
            verifyId!!,
            LoginReq(
                token,
                AhzyLib.getUmengChannel(app),
                DevicesIdUtils.getDeviceId(app).base64(),
                null,
                EncryptUtils.desEncrypt((app as IAhzyParamsProvider).packetSha),
                AhzyServerConstants.LOGIN_TYPE_PHONE,
                null,
                (app as IAhzyParamsProvider).versionCode,
            )
        ) ?: throw Exception("no user manage proxy")

        // Restore the current account's stored token so the bind request below is authorized as
        // the old account.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()

        // Both ids are force-unwrapped; a missing user or id throws and ends in the catch block
        // with ERROR_CODE_UNKNOWN.
        val oldId = AhzyLib.getUserInfo(app)?.id!!
        val newId = umengBaseRsp.user_info?.id!!

        // 迁移失败时中止绑定
        if (migrate?.invoke(oldId, newId) == false) {
            // Reached only when migrate returns false; a null migrate gives null, which is not
            // equal to false, so binding goes ahead without migration.
            callback.invoke(false, null, AhzyLib.ERROR_CODE_MIGRATE_FAIL, "账号数据迁移失败")
            return
        }

        // 把手机号账号绑定到当前账号，鉴权失败时会重新登录后重试
        val bindRsp = AhzyLib.runWithCheckAuth {
            ahzyApi.bindPhoneAccount(
                BindPhoneAccountReq(oldId, newId, AhzyLib.getUserInfo(app)?.loginType?.value!!)
            )
        }

        // Any nonzero status is reported as the phone number already being in use.
        if (bindRsp.status != 0) {
            callback.invoke(false, null, AhzyLib.ERROR_CODE_ACCOUNT_USED, "该手机号已被使用")
        } else {
            // Log out the old session before the phone account's token is stored and set as the
            // header.
            AhzyLib.mAhzyConfig.userProxy.logout()

            val authTokenInfo = AuthTokenInfo.copyFromLoginResp(umengBaseRsp)
            AhzyNetConfig.COMMON_HEADERS["Authorization"] = authTokenInfo.finalToken()
            AhzySpHelper.setAuthTokenInfo(app, authTokenInfo)

            AhzyLib.setLastLoginType(LoginType.PHONE)

            // Runs after the header carries the phone account's token.
            val userInfo = AhzyLib.queryUserInfo(app)

            if (AhzySpHelper.isFirstLogin(app)) {
                AhzyLib.storeAdvertisingUserRegisterUpload(AhzyServerConstants.LOGIN_TYPE_PHONE)
            }

            AhzyLib.gravityEngineUserLogin()

            //登录成功的回调
            callback.invoke(true, userInfo, null, null)
        }
    } catch (e: Exception) {
        AhzyLib.addFailStatistics(AhzyCommonConstants.STATISTICS_ACTION_PHONT_AUTO_LOGIN, e)
        (e as? RetrofitException)?.commonResponse?.msg?.let {
            callback.invoke(false, null, AhzyLib.ERROR_CODE_UNKNOWN, it)
        } ?: callback.invoke(false, null, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
    } finally {
        // 恢复token
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzySpHelper.getAuthTokenInfo(app)?.finalToken()
    }
}
