/*
 * Keeps the page as a ViewModelAction listener, which setViewModelAction passes in. The interface
 * declares no methods.
 */
package com.belnevel.yuail.module.main.home.mirror.close

import android.app.Application

import com.belnevel.yuail.module.base.MYBaseViewModel

class MirrorCloseViewModel(
    app: Application
) : MYBaseViewModel(app) {

    /** 界面动作接口 */
    interface ViewModelAction {

    }

    /**
     * Stays null until the page registers itself; each later call replaces it.
     */
    private var mViewModelAction: ViewModelAction? = null

    fun setViewModelAction(viewModelAction: ViewModelAction) {
        mViewModelAction = viewModelAction
    }

}
