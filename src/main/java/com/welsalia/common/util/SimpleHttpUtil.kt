/*
 * Builds HTTP requests fluently and runs them through a SimpleRequestApi fetched from Koin,
 * decoding the reply with Moshi. The get, postFormData and postBody factories pick the send mode.
 * Callers chain headers and params, then call request, which turns errors inside the call into a
 * failed Result.
 */
package com.welsalia.common.util

import com.welsalia.common.net.SimpleRequestApi
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.io.use
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException

/**
 * 简单请求框架
 *
 */
object SimpleHttpUtil {

    /**
     * The body flag matters only for Post, because request checks for Get first.
     */
    class SimpleRequest(val url: String, val method: SimpleRequestMethod, val body: Boolean = false) {
        var headerMap: MutableMap<String, String> = mutableMapOf()

        /**
         * GET and form requests send each value as its toString text, while body mode serializes
         * the values as JSON.
         */
        var paramsMap: MutableMap<String, Any> = mutableMapOf()

        fun addHeader(key: String, value: String): SimpleRequest {
            headerMap[key] = value
            return this
        }

        /**
         * Returns this for chaining, and a repeated key replaces the earlier value.
         */
        fun addParam(key: String, value: Any): SimpleRequest {
            paramsMap[key] = value
            return this
        }

        suspend inline fun <reified T> request(): Result<T> {
            val moshi: Moshi = KoinJavaComponent.get(Moshi::class.java)

            return runCatching {
                val responseBody = when {
                    method == SimpleRequestMethod.Get -> KoinJavaComponent.get<SimpleRequestApi>(SimpleRequestApi::class.java)
                        .get(url, params = paramsMap.mapValues { it.value.toString() }, headers = headerMap)

                    !body -> {
                        KoinJavaComponent.get<SimpleRequestApi>(SimpleRequestApi::class.java).postFormData(
                            url,
                            params = paramsMap.mapValues { it.value.toString() }, headers = headerMap
                        )
                    }

                    else -> {
                        // Gson's TypeToken only supplies the java Type for Map<String, Any> that
                        // Moshi needs to build the adapter.
                        val adapter: JsonAdapter<Map<String, Any>> =
                            moshi.adapter(object : TypeToken<Map<String, Any>>() {}.type)
                        val requestBody = adapter.toJson(paramsMap)
                            .toRequestBody("application/json".toMediaTypeOrNull())

                        KoinJavaComponent.get<SimpleRequestApi>(SimpleRequestApi::class.java)
                            .postBody(url, requestBody, headers = headerMap)
                    }
                }.run {
                    // Code and message are read before the body is consumed, so the null-body
                    // error can still report them.
                    val httpCode = this.code()
                    val httpMessage = this.message()
                    // A non-2xx status throws HttpException, which runCatching returns as a
                    // failure.
                    if (!isSuccessful) {
                        throw HttpException(this)
                    }
                    // The use block closes the response body after reading it.
                    body().use { body ->
                        body?.string()
                            ?: throw Throwable("httpCode: $httpCode, httpMessage: $httpMessage, response body is null")
                    }
                }

                // A JSON literal null decodes to null, so the !! throws and the caller gets a
                // failure.
                moshi.adapter(T::class.java).fromJson(responseBody as String)!!
            }
        }
    }

    fun get(url: String): SimpleRequest {
        return SimpleRequest(url, SimpleRequestMethod.Get)
    }

    fun postFormData(url: String): SimpleRequest {
        return SimpleRequest(url, SimpleRequestMethod.Post)
    }

    /**
     * Passing true selects the JSON-body branch of request.
     */
    fun postBody(url: String): SimpleRequest {
        return SimpleRequest(url, SimpleRequestMethod.Post, true)
    }

    enum class SimpleRequestMethod {
        Get, Post
    }
}
