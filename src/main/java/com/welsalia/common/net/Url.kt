package com.welsalia.common.net

import android.app.Application
import org.koin.java.KoinJavaComponent
import java.util.Properties

/**
 * The backend's address, read from the setting assets/ahzy_server.properties, and the pages it
 * serves.
 */
object Url {

    private val settings: Properties by lazy {
        Properties().apply {
            KoinJavaComponent.get<Application>(Application::class.java).assets
                .open("ahzy_server.properties").use { load(it) }
        }
    }

    val API_SCHEMA: String get() = settings.getProperty("api_schema")
    val API_DOMAIN: String get() = settings.getProperty("api_domain")
    val API_PORT: String get() = settings.getProperty("api_port")

    /** Where ThinkingData's SDK sends its events. */
    val TD_SERVER_URL: String get() = settings.getProperty("td_server_url")

    private val base get() = "$API_SCHEMA://$API_DOMAIN:$API_PORT"

    /** 用户协议 */
    val userUrl get() = "$base/page/user_agreement.html"

    /** 隐私政策 */
    val privacyUrl get() = "$base/page/privacy_policy.html"
}
