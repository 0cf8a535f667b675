/*
 * Third-party sign-in channels: WECHAT, QQ and HUAWEI.
 */
package com.welsalia.common.data.bean

enum class LoginChannel {
    WECHAT, QQ, HUAWEI
}
