/*
 * Retries a request until it gets a successful response or runs out of retries. The first attempt
 * always runs, followed by up to retryCount more, so with a count of 2 a failing call is tried
 * three times. An unsuccessful response is closed before the next attempt. Exceptions are logged
 * and treated as no response. A numeric RETRY_COUNT request header overwrites retryCount, and the
 * field keeps that value for later requests through the same instance.
 */
package com.welsalia.common.net

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class RetryInterceptor(private var retryCount: Int = 0) : Interceptor {

    companion object {

        const val RETRY_COUNT = "RETRY_COUNT"

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 重试次数
        var mRetryNum = 0
        val request = chain.request()
        var response = runCatching {
            chain.proceed(request)
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
        if (request.header(RETRY_COUNT)?.toIntOrNull() != null) {
            retryCount = request.header(RETRY_COUNT)?.toIntOrNull()!!
        }
        while (response?.isSuccessful != true && mRetryNum < retryCount) {
            mRetryNum++
            response?.close()
            response = runCatching {
                chain.proceed(request)
            }.onFailure {
                Timber.e(it)
            }.getOrNull()
        }
        if (response == null) {
            // Reached only when the last attempt threw; a final unsuccessful response is returned
            // as it is.
            throw IOException("All retry failed")
        } else {
            return response
        }
    }

}
