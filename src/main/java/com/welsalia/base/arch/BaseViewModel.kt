package com.welsalia.base.arch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A view model that is a coroutine scope for its own life and carries the page state its screen
 * shows: normal, or loading with a message.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    data class PageState(val isLoading: Boolean, val message: String? = null)

    val oPageState = MutableLiveData(PageState(false))

    fun setStateLoading(message: String? = null) {
        oPageState.value = PageState(true, message)
    }

    fun setStateNormal() {
        oPageState.value = PageState(false)
    }
}
