/*
 * Builds Retrofit clients that decode JSON with the injected Gson, and hands out the video API
 * interface bound to the base URL supplied by the parent provider.
 */
package com.belnevel.yuail.data.net

import com.welsalia.common.net.AhzyRetrofitServiceProvider
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitServiceProvider(
    private val gson: Gson,
) : AhzyRetrofitServiceProvider() {
    /**
     * Runs during client building and registers the Gson converter, so response bodies such as
     * BaseBean are parsed with the shared Gson instance.
     */
    override fun addCallAdapterFactories(builder: Retrofit.Builder) {
        builder.addConverterFactory(GsonConverterFactory.create(gson))
    }

    /**
     * Timeouts are in milliseconds, so each default gives ten seconds for connect, read and write.
     */
    protected fun genRetrofitClients(
        baseUrl: String,
        connectTimeout : Long = 10000,
        readTimeout : Long = 10000,
        writeTimeout : Long = 10000,
    ): Retrofit {
        val retrofit = Retrofit.Builder()
        retrofit.baseUrl(baseUrl)

        // OkHttpClient 通用基础配置
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        retrofit.callFactory(httpClient.build())

        addCallAdapterFactories(retrofit)

        return retrofit.build()
    }

    fun getVideoApi(): VideoApi {
        return genRetrofitClient(getAhzyBaseUrl()).create(VideoApi::class.java)
    }
}
