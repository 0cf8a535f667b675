/*
 * Keeps app state in the SharedPreferences file named after the package. This covers the agreement
 * flag, the logged-in user and auth token as Moshi JSON, update-prompt throttling, one-shot first
 * launch, login and pay flags, and running ad, pay and total LTV sums. The user is also cached in
 * memory and pushed to AhzyGlobalLiveData on set and logout, so observers and getUser match
 * storage. Moshi comes from Koin on each use, so Koin must be started before the user and token
 * methods run.
 */
package com.welsalia.common.common

import android.content.Context
import android.content.SharedPreferences

import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.User
import com.squareup.moshi.Moshi

import java.util.Calendar
import java.util.Locale

import org.koin.java.KoinJavaComponent.get

object AhzySpHelper {
    private const val SP_USER = "sp_user"
    private const val SP_AUTH_TOKEN_INFO = "sp_auth_token_info"
    private const val SP_IS_AGREEMENT = "sp_is_agreement"
    private const val SP_UPDATE_DIALOG_TIP_TIMES = "sp_update_dialog_tip_times"
    private const val SP_UPDATE_DIALOG_TIP_LAST_TIME = "sp_update_dialog_tip_last_time"

    /** 是否第一次启动应用 */
    private const val SP_IS_FIRST_LAUNCH = "sp_is_first_launch"

    /** 是否第一次登录 */
    private const val SP_IS_FIRST_LOGIN = "sp_is_first_login"

    /** 是否第一次支付 */
    private const val SP_IS_FIRST_PAY = "sp_is_first_pay"

    /** 广告的LTV */
    private const val SP_AD_LTV = "sp_ad_ltv"

    /** 充值的LTV */
    private const val SP_PAY_LTV = "sp_pay_ltv"

    /** 总LTV */
    private const val SP_TOTAL_LTV = "sp_total_ltv"

    //region 协议部分
    fun getSp(context: Context): SharedPreferences {
        // Every method here goes through this single file, private to the app.
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun isAgreement(context: Context): Boolean {
        return getSp(context).getBoolean(SP_IS_AGREEMENT, false)
    }

    fun setAgreement(context: Context) {
        getSp(context).edit().putBoolean(SP_IS_AGREEMENT, true).apply()
    }
    //endregion

    //region 用户信息
    private var mUser: User? = null
    /**
     * Observers and the cache are updated before the disk write. The token is written only when
     * one is given, so otherwise the stored token is left unchanged. commit writes synchronously.
     */
    fun setUser(context: Context, user: User, authTokenInfo: AuthTokenInfo? = null) {
        AhzyGlobalLiveData.oAhzyUserLiveData.setUserInfo(user)
        mUser = user
        val moshi = get<Moshi>(Moshi::class.java)
        val edit = getSp(context).edit()
        edit.putString(SP_USER, moshi.adapter(User::class.java).toJson(user))
        authTokenInfo?.run {
            edit.putString(
                SP_AUTH_TOKEN_INFO,
                moshi.adapter(AuthTokenInfo::class.java).toJson(authTokenInfo)
            )
        }
        edit.commit()
    }

    fun getUser(context: Context): User? {
        // Storage is read only while the cache is empty, so after setUser or a successful load,
        // later calls do not touch disk.
        if (this.mUser == null) {
            val userJson = getSp(context).getString(SP_USER, null)
            // If nothing is stored, the cache stays null, and each later call reads storage again.
            this.mUser = userJson?.let { get<Moshi>(Moshi::class.java).adapter(User::class.java).fromJson(it) }
        }
        return this.mUser
    }

    fun setAuthTokenInfo(context: Context, authTokenInfo: AuthTokenInfo) {
        val moshi = get<Moshi>(Moshi::class.java)
        val edit = getSp(context).edit()
        edit.putString(
            SP_AUTH_TOKEN_INFO,
            moshi.adapter(AuthTokenInfo::class.java).toJson(authTokenInfo)
        )
        edit.commit()
    }

    /**
     * Unlike the user, the token is not cached and is parsed from JSON on every call.
     */
    fun getAuthTokenInfo(context: Context): AuthTokenInfo? {
        return getSp(context).getString(SP_AUTH_TOKEN_INFO, null)?.let {
            get<Moshi>(Moshi::class.java).adapter(AuthTokenInfo::class.java).fromJson(it)
        }
    }

    fun logout(context: Context) {
        // The cache and both keys are cleared and committed before observers get null, so they see
        // an already empty store.
        this.mUser = null
        val edit = getSp(context).edit()
        edit.remove(SP_USER)
        edit.remove(SP_AUTH_TOKEN_INFO)
        edit.commit()
        AhzyGlobalLiveData.oAhzyUserLiveData.setUserInfo(null)
    }

    //endregion

    //region 广告与推广相关
    /**
     * 升级提示
     * @return true: 弹出升级 false:不弹出升级
     */
    fun isNeedDialogTipUpdate(context: Context, tipTimesEveryday: Int): Boolean {
        // With tipTimesEveryday = 2, calls 1 and 2 return true. Later calls return false until 24
        // hours after call 2, because each allowed prompt moves the timestamp. Then a call returns
        // true and counts as the first of a new day, so one more call also passes. With 0 or less,
        // the first call passes because the stored time defaults to 0, and after that at most one
        // call passes per 24 hours.
        val sp = getSp(context)
        val edit: SharedPreferences.Editor = sp.edit()
        //当天提示的次数
        val tipTimes: Int = sp.getInt(SP_UPDATE_DIALOG_TIP_TIMES, 0)
        //上次提示的时间戳
        val lastTipTimesStamp: Long = sp.getLong(SP_UPDATE_DIALOG_TIP_LAST_TIME, 0)
        if (tipTimes < tipTimesEveryday) {
            edit.putInt(SP_UPDATE_DIALOG_TIP_TIMES, tipTimes + 1).apply()
            edit.putLong(SP_UPDATE_DIALOG_TIP_LAST_TIME, Calendar.getInstance(Locale.CHINA).timeInMillis)
            edit.apply()
            return true
        } else {
            //说明提示次数大于或者等于今天最大提示次数
            //此时判断上次提示时间到当前时间是否超过了24小时
            val todayEveryMillis = 24 * 60 * 60 * 1000L
            // The comparison is strictly greater, so a call exactly 86,400,000 ms after the last
            // prompt still returns false.
            if (Calendar.getInstance(Locale.CHINA).timeInMillis - lastTipTimesStamp > todayEveryMillis) {
                edit.putInt(SP_UPDATE_DIALOG_TIP_TIMES, 1)
                edit.putLong(SP_UPDATE_DIALOG_TIP_LAST_TIME, Calendar.getInstance(Locale.CHINA).timeInMillis)
                edit.apply()
                return true
            }
        }
        return false
    }

    fun isFirstLaunch(context: Context): Boolean {
        // Only the very first call returns true. That call stores false, so every later call
        // returns false, even if the caller ignored the first result.
        val isFirstLaunch = getSp(context).getBoolean(SP_IS_FIRST_LAUNCH, true)
        if (isFirstLaunch) {
            getSp(context).edit().putBoolean(SP_IS_FIRST_LAUNCH, false).apply()
        }
        return isFirstLaunch
    }

    fun isFirstLogin(context: Context): Boolean {
        // Same one-shot pattern as isFirstLaunch, with its own key for login.
        val isFirstLogin = getSp(context).getBoolean(SP_IS_FIRST_LOGIN, true)
        if (isFirstLogin) {
            getSp(context).edit().putBoolean(SP_IS_FIRST_LOGIN, false).apply()
        }
        return isFirstLogin
    }

    fun isFirstPay(context: Context): Boolean {
        // Same one-shot pattern, with its own key for the first payment.
        val isFirstPay = getSp(context).getBoolean(SP_IS_FIRST_PAY, true)
        if (isFirstPay) {
            getSp(context).edit().putBoolean(SP_IS_FIRST_PAY, false).apply()
        }
        return isFirstPay
    }

    fun addAdLtv(context: Context, adLtv: Float): Float {
        // Read, add, write. For example, a stored 1.5 plus 0.25 writes and returns 1.75.
        var newAdLtv = getSp(context).getFloat(SP_AD_LTV, 0f)
        newAdLtv += adLtv
        getSp(context).edit().putFloat(SP_AD_LTV, newAdLtv).apply()
        // The total grows by the same amount. Within this object, only this method and addPayLtv
        // add to it.
        addTotalLtv(context, adLtv)
        return newAdLtv
    }

    fun addPayLtv(context: Context, payLtv: Float): Float {
        // Same read-add-write as addAdLtv, applied to the pay sum, which starts at 0.
        var newPayLtv = getSp(context).getFloat(SP_PAY_LTV, 0f)
        newPayLtv += payLtv
        getSp(context).edit().putFloat(SP_PAY_LTV, newPayLtv).apply()
        addTotalLtv(context, payLtv)
        return newPayLtv
    }

    private fun addTotalLtv(context: Context, ltv: Float) {
        var newTotalLtv = getSp(context).getFloat(SP_TOTAL_LTV, 0f)
        newTotalLtv += ltv
        // Uses commit, so the total is on disk when addAdLtv or addPayLtv returns, while their own
        // sums use apply.
        getSp(context).edit().putFloat(SP_TOTAL_LTV, newTotalLtv).commit()
    }

    fun getTotalLtv(context: Context): Float {
        // Returns 0 until something has been added.
        return getSp(context).getFloat(SP_TOTAL_LTV, 0f)
    }
    //endregion
}
