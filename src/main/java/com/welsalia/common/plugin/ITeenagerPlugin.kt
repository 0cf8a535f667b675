/*
 * Plugin set up with the application, then asked to build a teenager dialog on a main activity.
 */
package com.welsalia.common.plugin

import com.welsalia.common.AhzyApplication
import com.welsalia.common.module.main.AhzyMainActivity

interface ITeenagerPlugin {
    fun init(application: AhzyApplication)
    fun createTeenagerDialog(activity: AhzyMainActivity<*, *>)
}
