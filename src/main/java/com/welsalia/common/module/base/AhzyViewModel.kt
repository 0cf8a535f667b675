package com.welsalia.common.module.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.AhzyLib
import kotlinx.coroutines.launch

/**
 * A view model of AhzyLib's screens.
 */
open class AhzyViewModel(val app: Application) : BaseViewModel(app) {

    /**
     * The outcome of a request run with the page state: set onSuccess and onError right after
     * starting it; the one that applies runs on the main thread.
     */
    class PageStateRequest<T> {
        internal var success: ((T) -> Unit)? = null
        internal var error: ((Throwable) -> Unit)? = null

        fun onSuccess(action: (T) -> Unit) = apply { success = action }

        fun onError(action: (Throwable) -> Unit) = apply { error = action }
    }

    /**
     * Runs a request while the page shows its loading state, with the backend's 401 and 424
     * answers handled as runWithCheckAuth does.
     */
    fun <T> executeWithPageState(loadingMessage: String? = null, block: suspend () -> T): PageStateRequest<T> {
        val request = PageStateRequest<T>()
        setStateLoading(loadingMessage)
        launch {
            val result = runCatching { AhzyLib.runWithCheckAuth { block() } }
            setStateNormal()
            result.onSuccess { request.success?.invoke(it) }.onFailure { request.error?.invoke(it) }
        }
        return request
    }
}
