/*
 * Store types; ERMA is the only constant.
 */
package com.welsalia.common.data.bean

enum class StoreType {
    ERMA
}
