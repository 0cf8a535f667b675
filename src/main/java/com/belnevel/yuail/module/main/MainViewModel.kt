/*
 * Empty view model for MainActivity, inheriting everything from MYBaseViewModel.
 */
package com.belnevel.yuail.module.main

import android.app.Application
import com.belnevel.yuail.module.base.MYBaseViewModel

class MainViewModel(app: Application) : MYBaseViewModel(app) {

}
