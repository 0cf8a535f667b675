/*
 * Signs in by SMS code in two calls that must run in this order. phoneCodeLogin sends the request
 * under the basic-auth Authorization header, puts the earlier header back in its finally block and
 * parks the returned tokens in mPendingToken. saveToSp then stores the user with those tokens,
 * switches the shared header to the user's token and clears the parked tokens. Calling saveToSp
 * without a successful phoneCodeLogin first stores the user with a null token and leaves the
 * header alone.
 */
package com.welsalia.common

import android.app.Application
import android.content.Context
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.common.ThinkingDataHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.net.AhzyNetConfig
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.base64
import org.koin.java.KoinJavaComponent

/**
 * SMS-code sign-in: phoneCodeLogin asks the backend for the account of a phone number without
 * touching the signed-in user; saveToSp then makes that account the signed-in one.
 */
object UserUtils {

    /**
     * Tokens of the last phoneCodeLogin, held until saveToSp consumes them; null before any login
     * and after saving.
     */
    private var mPendingToken: AuthTokenInfo? = null

    private val app get() = KoinJavaComponent.get<Application>(Application::class.java)

    /** The signed-in user. */
    val user: User get() = AhzySpHelper.getUser(app) ?: throw IllegalStateException("please login first")

    /**
     * Returns 0 instead of throwing when no user is stored, unlike user.
     */
    fun getUserId(context: Context): Long = AhzySpHelper.getUser(context)?.userId ?: 0L

    suspend fun phoneCodeLogin(phone: String, phoneCode: String, phoneCodeUuid: String): User {
        val params = app as IAhzyParamsProvider
        // Saved so the finally block puts back the header that was in place, even when the request
        // throws.
        val previous = AhzyNetConfig.COMMON_HEADERS["Authorization"]
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = AhzyServerConstants.AUTHORIZATION_BASIC_AUTH
        try {
            val resp = AhzyLib.mAhzyConfig.userProxy.phoneCodeLogin(
                LoginReq(
                    channel = AhzyLib.getUmengChannel(app),
                    device = DevicesIdUtils.getDeviceId(app).base64(),
                    loginId = phone,
                    packetSha = EncryptUtils.desEncrypt(params.packetSha),
                    loginType = LoginType.PHONE.name,
                    versionCode = params.versionCode,
                    phoneCode = phoneCode,
                    phoneCodeUuid = phoneCodeUuid,
                )
            ) ?: throw Exception("no user manage proxy")
            // localExp becomes now plus expires_in seconds in ms: expires_in 7200 gives now +
            // 7,200,000.
            mPendingToken = AuthTokenInfo.copyFromLoginResp(resp)
            // A response without user_info throws here, after the tokens were already parked.
            return resp.user_info!!
        } finally {
            AhzyNetConfig.COMMON_HEADERS["Authorization"] = previous
        }
    }

    fun saveToSp(context: Context, user: User, phone: String) {
        val token = mPendingToken
        // postValue hands the value to the main thread, so observers see it after this call
        // returns.
        user.loginType.postValue(LoginType.PHONE.name)
        // An account with no username takes the phone number it signed in with.
        if (user.username.isNullOrEmpty()) user.username = phone
        AhzySpHelper.setUser(context, user, token)
        // finalToken falls back to the Bearer type, so a null token_type gives "Bearer
        // <access_token>".
        token?.let { AhzyNetConfig.COMMON_HEADERS["Authorization"] = it.finalToken() }
        // Cleared so a later saveToSp cannot reuse these tokens.
        mPendingToken = null
        ThinkingDataHelper.trackAppLoginEvent(LoginType.PHONE)
        AhzyLib.setLastLoginType(LoginType.PHONE)
    }
}
