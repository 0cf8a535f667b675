/*
 * Adds Timber extensions that log locally and also upload each message as a "log" statistics
 * entity through AhzyLib. It also adds JSON helpers backed by the Moshi instance resolved from
 * Koin, and string encoding wrappers over CodesUtils.
 */
package com.welsalia.common.util

import com.welsalia.base.util.CodesUtils
import com.welsalia.common.AhzyLib
import com.welsalia.statistics.db.entity.StatisticsEntity
import com.squareup.moshi.Moshi

import java.nio.charset.Charset

import org.json.JSONObject
import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * Sends one entity per call, with action set to the level name and extra set to a JSON object such
 * as {"msg":"text"}.
 */
private fun uploadLogStatistics(level: String, msg: String) {
    AhzyLib.uploadStatistics(
        listOf(
            StatisticsEntity().apply {
                name = "log"
                action = level
                extra = JSONObject().apply {
                    put("msg", msg)
                }.toString()
            }
        )
    )
}

fun Timber.Forest.ds(msg: String) {
    // Logs locally before uploading, so the local line is written even if the upload fails.
    d(msg)
    uploadLogStatistics("debug", msg)
}

fun Timber.Forest.vs(msg: String) {
    v(msg)
    uploadLogStatistics("verbose", msg)
}

fun Timber.Forest.iss(msg: String) {
    i(msg)
    uploadLogStatistics("info", msg)
}

fun Timber.Forest.ws(msg: String) {
    w(msg)
    uploadLogStatistics("warn", msg)
}

fun Timber.Forest.es(msg: String) {
    e(msg)
    uploadLogStatistics("error", msg)
}

inline fun <reified T> String.toObj(): T? {
    // An empty string gives null without resolving Moshi, and the adapter is built from the raw
    // class T::class.java.
    return if (isEmpty()) null else KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(T::class.java).fromJson(this)
}

inline fun <reified T> T.toJson(): String {
    return KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(T::class.java).toJson(this)
}

fun String.base64(): String {
    // Encodes the string's UTF-8 bytes, then turns the encoded bytes back into text with the
    // platform default charset.
    return CodesUtils.base64Encode(this.toByteArray()).toString(Charset.defaultCharset())
}

fun String.base64Decode(): String {
    return CodesUtils.base64Decode(this).toString(Charset.defaultCharset())
}

fun String.md5(): String {
    return CodesUtils.md5(this)
}

/**
 * Hexes the UTF-8 bytes of the string, for example "A" becomes the single byte 0x41.
 */
fun String.hex(): String {
    return CodesUtils.bytes2Hex(this.toByteArray())
}
