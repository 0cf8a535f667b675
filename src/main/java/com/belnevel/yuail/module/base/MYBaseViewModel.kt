package com.belnevel.yuail.module.base

import android.app.Application
import android.content.Context
import com.welsalia.common.module.base.AhzyViewModel

/**
 * The view model of the app's screens.
 */
open class MYBaseViewModel(app: Application) : AhzyViewModel(app) {

    val mContext: Context get() = app
}
