/*
 * Moves timeouts from request headers onto the chain for one call. A header that parses as an
 * integer gives a new chain with that timeout in milliseconds; a missing or non-numeric header
 * leaves the client's own timeout in place.
 */
package com.welsalia.base.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Lets one request set its own timeouts, in milliseconds, through the CONNECT_TIMEOUT,
 * READ_TIMEOUT and WRITE_TIMEOUT headers; the headers are not sent.
 */
class DynamicTimeoutInterceptor : Interceptor {

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Each with*Timeout call returns a new chain rather than changing the old one, so next is
        // reassigned step by step. For example, "READ_TIMEOUT: 5000" alone gives a 5-second read
        // timeout and default connect and write timeouts.
        var next = chain
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.let { next = next.withConnectTimeout(it, TimeUnit.MILLISECONDS) }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.let { next = next.withReadTimeout(it, TimeUnit.MILLISECONDS) }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.let { next = next.withWriteTimeout(it, TimeUnit.MILLISECONDS) }
        // The request goes on without the three headers, so the server never sees them. Removing a
        // header that was never set does nothing.
        return next.proceed(
            request.newBuilder().removeHeader(CONNECT_TIMEOUT).removeHeader(READ_TIMEOUT).removeHeader(WRITE_TIMEOUT).build()
        )
    }
}
