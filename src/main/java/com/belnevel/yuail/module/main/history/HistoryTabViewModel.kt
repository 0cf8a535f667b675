/*
 * Stores an optional action callback from the page through setViewModelAction; the interface
 * declares no methods, so nothing calls back.
 */
package com.belnevel.yuail.module.main.history

import android.app.Application
import com.belnevel.yuail.module.base.MYBaseViewModel

class HistoryTabViewModel(app: Application):MYBaseViewModel(app) {

    private var mViewModelAction: ViewModelAction? = null

    interface ViewModelAction{

    }

    fun setViewModelAction(viewModelAction: ViewModelAction){
        mViewModelAction = viewModelAction
    }
}
