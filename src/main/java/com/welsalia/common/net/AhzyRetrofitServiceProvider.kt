/*
 * Configures the OkHttp client that the base provider builds and exposes the backend API on it;
 * AhzyNewRetrofitServiceProvider reuses the same client setup. Interceptors run in the order they
 * are added: common headers, then dynamic timeout, then the file log when enabled, then logcat
 * logging.
 */
package com.welsalia.common.net

import android.app.Application
import com.welsalia.base.net.BaseRetrofitServiceProvider
import com.welsalia.base.net.interceptor.DynamicTimeoutInterceptor
import com.welsalia.base.net.interceptor.HttpLoggingInterceptor
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.IAhzyParamsProvider
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent

/**
 * The backend's client: every request carries AhzyNetConfig.COMMON_HEADERS; the debug build and
 * the test channel also log to the HTTP log file.
 */
open class AhzyRetrofitServiceProvider : BaseRetrofitServiceProvider() {

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Copies the synchronized map before iterating, so a change from another thread cannot
            // break the loop; header() replaces any existing value of the same name.
            HashMap(AhzyNetConfig.COMMON_HEADERS).forEach { (key, value) ->
                if (value != null) request.header(key, value)
            }
            chain.proceed(request.build())
        }
        builder.addInterceptor(DynamicTimeoutInterceptor())
        val app = KoinJavaComponent.get<Application>(Application::class.java)
        // The Application held in Koin must implement IAhzyParamsProvider, or this cast throws.
        val isDebug = (app as IAhzyParamsProvider).isDebug
        if (isDebug || AhzyLib.getUmengChannel(app) == AhzyCommonConstants.CHANNEL_TEST) {
            builder.addInterceptor(HttpFileLogInterceptor())
        }
        // Release builds still add this logger, but at level NONE.
        builder.addInterceptor(
            HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.ANDROID_LOGGER)
                .level(if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        )
    }

    fun getAhzyBaseUrl() = "${Url.API_SCHEMA}://${Url.API_DOMAIN}:${Url.API_PORT}/"

    val ahzyApi: AhzyApi by lazy { genRetrofitClient(getAhzyBaseUrl()).create(AhzyApi::class.java) }
}
