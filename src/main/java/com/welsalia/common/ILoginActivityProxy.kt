package com.welsalia.common

import android.app.Activity

/**
 * Names the app's login page, which WeChatLoginActivity's helpers open.
 */
interface ILoginActivityProxy {
    val loginActivityClass: Class<out Activity>
}
