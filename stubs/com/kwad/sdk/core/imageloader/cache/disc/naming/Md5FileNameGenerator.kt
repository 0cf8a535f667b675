/*
 * Stand-in for the Kuaishou SDK's image-cache file namer, which no registry serves: the MD5 of a
 * key as a file name.
 */
package com.kwad.sdk.core.imageloader.cache.disc.naming

import java.math.BigInteger
import java.security.MessageDigest

class Md5FileNameGenerator {

    fun generate(imageUri: String): String =
        BigInteger(1, MessageDigest.getInstance("MD5").digest(imageUri.toByteArray())).toString(36)
}
