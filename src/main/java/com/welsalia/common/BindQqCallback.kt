/*
 * Handles a QQ login result: if success is false or the info bean is null, the error goes to the
 * QQ-login fail statistic and callback receives false with the code and error message; otherwise
 * BindQqCoroutine runs on the main scope with the info, app, migrate, callback and ahzyApi.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BindQqCallback constructor(
    private val callback: (Boolean, user: User?, code: Int?, msg: String?) -> Unit,
    private val app: AhzyApplication,
    private val migrate: suspend (from: Long, to: Long) -> Boolean,
    private val ahzyApi: AhzyApi,
) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {
    override fun invoke(success: Boolean, data: QqLoginInfoBean?, code: Int?, error: Throwable?) {
        if (!success || data == null) {
            AhzyLib.addFailStatistics(
                AhzyCommonConstants.STATISTICS_ACTION_QQ_LOGIN,
                error,
            )
            // A failure with a null error still reaches callback, with a null message.
            callback(false, null, code, error?.message)
            return
        }
        MainScope().launch(
            block = BindQqCoroutine(
                qq = data,
                app = app,
                migrate = migrate,
                callback = callback,
                ahzyApi = ahzyApi,
            ),
        )
    }
}
