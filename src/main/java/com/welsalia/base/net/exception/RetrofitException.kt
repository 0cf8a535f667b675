package com.welsalia.base.net.exception

/**
 * The server answered, but with a failure code; commonResponse is its answer.
 */
class RetrofitException(val commonResponse: CommonResponse<*>?) :
    RuntimeException(commonResponse?.msg ?: "request failed")

/**
 * The envelope of every answer of the maker's server: code 0 is success, data the payload.
 */
data class CommonResponse<T>(val code: Int, val msg: String? = null, val data: T? = null)
