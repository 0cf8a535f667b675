package com.welsalia.common.net

/**
 * Headers sent with every request to the backend; a null value is not sent.
 */
object AhzyNetConfig {
    val COMMON_HEADERS: MutableMap<String, String?> = java.util.Collections.synchronizedMap(HashMap())
}
