package com.welsalia.base.net

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welsalia.base.net.exception.CommonResponse
import com.welsalia.base.net.exception.RetrofitException
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit clients: subclasses add their interceptors and converters. By default answers
 * are the server's envelope ({code, msg, data}): data is handed back, a failure code is thrown as
 * RetrofitException.
 */
abstract class BaseRetrofitServiceProvider {

    companion object {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    protected open fun addInterceptors(builder: OkHttpClient.Builder) {}

    protected open fun addCallAdapterFactories(builder: Retrofit.Builder) {
        builder.addConverterFactory(EnvelopeConverterFactory)
        builder.addConverterFactory(MoshiConverterFactory.create(moshi))
    }

    fun genRetrofitClient(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        addInterceptors(client)
        val builder = Retrofit.Builder().baseUrl(baseUrl).client(client.build())
        addCallAdapterFactories(builder)
        return builder.build()
    }

    private object EnvelopeConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            if (type == ResponseBody::class.java) return null
            val adapter = moshi.adapter<CommonResponse<Any?>>(
                Types.newParameterizedType(CommonResponse::class.java, if (type == Unit::class.java) Any::class.java else type)
            )
            return Converter<ResponseBody, Any?> { body ->
                val response = body.use { adapter.fromJson(it.source()) }
                if (response == null || response.code != 0) throw RetrofitException(response)
                // Retrofit refuses a null body for a suspend call, so an empty answer to a call
                // typed Any? or Unit comes back as Unit.
                if (type == Unit::class.java) Unit else response.data ?: Unit.takeIf { type == Any::class.java }
            }
        }

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? = null
    }
}
