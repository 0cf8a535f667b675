/*
 * Handles a phone auto-login result for the forced binding flow with the same steps as the
 * ordinary phone callback, except that status 200 launches ForceBindPhoneByAutoLoginCoroutine on
 * the main scope with data, meta, app, migrate, callback and ahzyApi. Any other code records a
 * phone-auto-login fail statistic built from msg and reports false with that code and message.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ForceBindPhoneByAutoLoginCallback(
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

        // Koin lookups happen only after the status check has passed.
        val app: Application = KoinJavaComponent.get(Application::class.java)
        val ahzyApi: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)

        MainScope().launch(
            block = ForceBindPhoneByAutoLoginCoroutine(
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
