package com.welsalia.common

/**
 * Opens the app's own login page in place of WeChatLoginActivity.
 */
interface ILoginActivityProxy {
    fun startLoginActivity(any: Any)
}
