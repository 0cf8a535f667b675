/*
 * Encodes bytes as Base64 or lowercase hex, and hashes UTF-8 text to an MD5 hex string.
 */
package com.welsalia.base.util

import android.util.Base64
import java.security.MessageDigest

/**
 * Base64, MD5 and hex helpers.
 */
object CodesUtils {

    /**
     * NO_WRAP keeps the output on one line, with no line breaks.
     */
    fun base64Encode(bytes: ByteArray): ByteArray = Base64.encode(bytes, Base64.NO_WRAP)

    fun base64Decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    fun md5(text: String): String =
        bytes2Hex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))

    /**
     * Each byte becomes exactly two hex digits; a negative byte such as -1 gives "ff". An MD5
     * digest is therefore 32 characters.
     */
    fun bytes2Hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
