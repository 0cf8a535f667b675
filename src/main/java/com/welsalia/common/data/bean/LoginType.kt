/*
 * Login kinds; UserUtils stores and reports PHONE by its enum name.
 */
package com.welsalia.common.data.bean

enum class LoginType {
    WECHAT, QQ, HUAWEI, PHONE, DEVICE_NUM, UNKNOWN
}
