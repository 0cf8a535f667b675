/*
 * Sends an app_login event to ThinkingData whose login_type property holds the login type's enum
 * name, such as PHONE.
 */
package com.welsalia.common.common

import cn.thinkingdata.analytics.TDAnalytics
import com.welsalia.common.data.bean.LoginType
import org.json.JSONObject

/**
 * Business events sent to ThinkingData.
 */
object ThinkingDataHelper {

    fun trackAppLoginEvent(loginType: LoginType) {
        TDAnalytics.track("app_login", JSONObject().put("login_type", loginType.name))
    }
}
