/*
 * An empty view model that supplies the type ControlFragment's base class requires.
 */
package com.belnevel.yuail.module.main.home.control

import android.app.Application

import com.belnevel.yuail.module.base.MYBaseViewModel

class ControlViewModel(app: Application) : MYBaseViewModel(app) {
}
