/*
 * Three states a Resource can carry, read by callers to choose handling.
 */
package com.belnevel.yuail.data.net

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
