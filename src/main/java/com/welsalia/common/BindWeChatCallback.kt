/*
 * Handles a WeChat login result carried as a pair of token bean and user info bean. If success is
 * false or the pair is null, the error goes to the WeChat-login fail statistic and callback gets
 * false with the code and error message; otherwise both beans go, with app, migrate, callback and
 * ahzyApi, to BindWeChatCoroutine on the main scope.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BindWeChatCallback(
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val app: Application,
    private val migrate: suspend (from: Long, to: Long) -> Boolean,
    private val ahzyApi: AhzyApi
) : (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit {
    override fun invoke(success: Boolean, pair: Pair<WxTokenBean, WxUserInfoBean>?, code: Int?, error: Throwable?) {
        // Safe calls turn a null pair into null beans; the check below then smart-casts both to
        // non-null for the coroutine.
        val tokenBean = pair?.first
        val userInfoBean = pair?.second
        if (!success || tokenBean == null || userInfoBean == null) {
            AhzyLib.addFailStatistics(
                AhzyCommonConstants.STATISTICS_ACTION_WECHAT_LOGIN,
                error,
            )
            callback(false, null, code, error?.message)
            return
        }
        MainScope().launch(
            block = BindWeChatCoroutine(
                tokenBean = tokenBean,
                app = app,
                userInfoBean = userInfoBean,
                migrate = migrate,
                callback = callback,
                ahzyApi = ahzyApi,
            )
        )
    }
}
