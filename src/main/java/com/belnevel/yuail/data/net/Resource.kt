/*
 * Wraps a value with a status and an optional message so callers can branch on success, error or
 * loading; each factory fixes which status goes with which fields.
 */
package com.belnevel.yuail.data.net

data class Resource<T>(val status: Status, val data: T, val message: String?) {
    companion object {
        fun <T> success(data: T, msg: String? = null): Resource<T> {
            return Resource(Status.SUCCESS, data, message = msg)
        }

        fun <T> error(data: T, msg: String): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T): Resource<T> {
            return Resource(
                Status.LOADING,
                data,
                null
            )
        }
    }
}
