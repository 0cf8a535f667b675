/*
 * Builds the OkHttp client and Retrofit service used for simple requests. addInterceptors installs
 * application interceptors in a fixed order: dynamic timeout, retry, then the file logger, then
 * console logging. The file logger is added only in debug builds or on the test channel. Console
 * logging runs at BODY in debug builds and at NONE otherwise. Because the retry interceptor comes
 * before the file logger, each retry attempt reaches the file logger separately.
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
import retrofit2.Retrofit

class AhzySimpleRequestRetrofitServiceProvider : BaseRetrofitServiceProvider() {

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        builder.addInterceptor(DynamicTimeoutInterceptor())
        builder.addInterceptor(RetryInterceptor())
        KoinJavaComponent.get<Application>(Application::class.java).let {
            // The Application held by Koin must implement IAhzyParamsProvider, or this cast throws
            // ClassCastException.
            if ((it as IAhzyParamsProvider).isDebug || AhzyLib.getUmengChannel(it) == AhzyCommonConstants.CHANNEL_TEST) {
                builder.addInterceptor(HttpFileLogInterceptor())
            }
        }
        val loggingInterceptor =
            HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.ANDROID_LOGGER).level(
                KoinJavaComponent.get<Application>(Application::class.java).let {
                    if ((it as IAhzyParamsProvider).isDebug) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.NONE
                    }
                }
            )
        builder.addInterceptor(loggingInterceptor)
    }

    override fun addCallAdapterFactories(builder: Retrofit.Builder) {
    }

    fun getSimpleRequestApi(): SimpleRequestApi {
        // Retrofit rejects a base URL whose path does not end in a slash, which is why the string
        // ends with one.
        return genRetrofitClient("${Url.API_SCHEMA}://${Url.API_DOMAIN}:${Url.API_PORT}/")
            .create(SimpleRequestApi::class.java)
    }

}
