/*
 * Handles the result of a phone auto-login step: a status code other than 200 is recorded as a
 * failed statistic and reported to callback with that code and message, while 200 hands data and
 * meta to BindPhoneByAutoLoginCoroutine on the main scope.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class BindPhoneByAutoLoginCallback(
    private val callback: (success: Boolean, user: User?, code: Int?, msg: String?) -> Unit,
    private val migrate: suspend (from: Long, to: Long) -> Boolean,
) : (Int, String?, String?, String?) -> Unit {
    override fun invoke(code: Int, data: String?, meta: String?, msg: String?) {
        if (code != 200) {
            AhzyLib.addFailStatistics(
                AhzyCommonConstants.STATISTICS_ACTION_PHONT_AUTO_LOGIN,
                Throwable(msg),
            )
            callback(false, null, code, msg)
            return
        }

        // Application and AhzyApi are fetched from Koin here, after the status check, so a failed
        // result never resolves them.
        val app: Application = KoinJavaComponent.get(Application::class.java)
        val ahzyApi: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)

        MainScope().launch(
            block = BindPhoneByAutoLoginCoroutine(
                data = data,
                meta = meta,
                app = app,
                migrate = migrate,
                callback = callback,
                ahzyApi = ahzyApi,
            ),
        )
    }
}
