package com.belnevel.yuail.module.base

import android.app.Application
import android.content.Context
import com.welsalia.base.arch.list.BaseListViewModel

/**
 * The view model of the app's list screens.
 */
abstract class MYBaseListViewModel<T>(val app: Application) : BaseListViewModel<T>(app) {

    val mContext: Context get() = app
}
