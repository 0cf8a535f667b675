/*
 * Writes an HTTP exchange to a Logger, line by line, at a level that can be raised or lowered
 * while requests run. The request line and headers come first, then the request body, then the
 * status with the elapsed time, the response headers and the response body. Bodies are copied into
 * buffers before they are logged, so the request still sends and the caller still reads the
 * response. Bodies that fail the isProbablyUtf8 test are skipped.
 */
package com.welsalia.base.net.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.EOFException
import java.util.concurrent.TimeUnit

/**
 * Logs each request and response, as much of them as the level asks for.
 */
class HttpLoggingInterceptor(private val logger: Logger = Logger.ANDROID_LOGGER) : Interceptor {

    /**
     * The order of the constants matters: the level >= HEADERS checks make BODY include headers,
     * and HEADERS include BASIC.
     */
    enum class Level { NONE, BASIC, HEADERS, BODY }

    fun interface Logger {
        fun log(message: String)

        companion object {
            // The default logger sends every line to logcat at debug level with the tag "OkHttp".
            val ANDROID_LOGGER = Logger { Log.d("OkHttp", it) }
        }
    }

    /**
     * Volatile, so a level set on one thread is seen by the network threads that call intercept.
     */
    @Volatile
    private var level = Level.NONE

    fun level(level: Level) = apply { this.level = level }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // At NONE the request passes through untouched, with no timing and no buffering.
        if (level == Level.NONE) return chain.proceed(request)
        logger.log("--> ${request.method} ${request.url}")
        if (level >= Level.HEADERS) request.headers.forEach { logger.log("${it.first}: ${it.second}") }
        if (level == Level.BODY) {
            request.body?.let { body ->
                val buffer = Buffer()
                // The body is written into a separate buffer, so the original body object still
                // goes to chain.proceed.
                body.writeTo(buffer)
                if (buffer.isProbablyUtf8()) logger.log(buffer.readUtf8())
            }
        }
        // The time covers the rest of the chain, including any later interceptors and the network.
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        logger.log("<-- ${response.code} ${response.request.url} (${tookMs}ms)")
        if (level >= Level.HEADERS) response.headers.forEach { logger.log("${it.first}: ${it.second}") }
        if (level == Level.BODY) {
            val source = response.body?.source()
            // Asking for Long.MAX_VALUE bytes loads the whole response body into the source's
            // buffer.
            source?.request(Long.MAX_VALUE)
            // Logging reads from a clone, so the buffered bytes stay in the source for the caller
            // to read.
            val buffer = source?.buffer?.clone()
            if (buffer != null && buffer.isProbablyUtf8()) logger.log(buffer.readUtf8())
        }
        return response
    }
}

/**
 * True when the buffer's first code points are text, so it can be logged as UTF-8.
 */
fun Buffer.isProbablyUtf8(): Boolean {
    // Samples at most the first 64 bytes and at most 16 code points. An empty buffer counts as
    // text.
    try {
        val prefix = Buffer()
        copyTo(prefix, 0, size.coerceAtMost(64))
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            // A control character that is not whitespace marks the data as binary; "\n" and "\t"
            // pass.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }
        return true
    } catch (_: EOFException) {
        // A multi-byte character cut off by the 64-byte limit, or bad UTF-8 at the end, ends here
        // as binary.
        return false
    }
}
