package com.welsalia.base.arch.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import kotlinx.coroutines.launch

/**
 * A paged list: loadList gives the page pageIndex (from 0). A fetch (the first load, under the
 * loading state) and a refresh (pull to refresh) replace the list; loading more appends the next
 * page, and an empty page ends the list.
 */
abstract class BaseListViewModel<T>(app: Application) : BaseViewModel(app) {

    var pageIndex = 0
        protected set

    val dataList = mutableListOf<T>()

    /** The list as shown, after each load. */
    val oDataList = MutableLiveData<List<T>>(emptyList())

    /** True while a pull to refresh runs. */
    val mRefresh = MutableLiveData(false)

    /** False once a page came back empty. */
    val oHasMore = MutableLiveData(true)

    private var mLoading = false

    abstract suspend fun loadList(): List<T>?

    private fun load(page: Int, handle: (List<T>, Boolean) -> Unit) {
        if (mLoading) return
        mLoading = true
        pageIndex = page
        launch {
            val result = runCatching { loadList().orEmpty() }
            mLoading = false
            result.onSuccess { handle(it, it.isEmpty()) }
                .onFailure { handleLoadFailure(it) }
        }
    }

    fun onFetchData() {
        setStateLoading()
        load(0) { list, isEmpty -> handleLoadTypeFetch(list, isEmpty) }
    }

    fun onRefresh() {
        mRefresh.value = true
        load(0) { list, isEmpty -> handleLoadTypeRefresh(list, isEmpty) }
    }

    fun onLoadMore() {
        if (oHasMore.value != true) return
        load(pageIndex + 1) { list, isEmpty -> handleLoadTypeLoadMore(list, isEmpty) }
    }

    private fun replaceWith(list: List<T>) {
        dataList.clear()
        dataList.addAll(list)
        oHasMore.value = list.isNotEmpty()
        oDataList.value = dataList.toList()
    }

    open fun handleLoadTypeFetch(list: List<T>, isEmpty: Boolean) {
        setStateNormal()
        replaceWith(list)
    }

    open fun handleLoadTypeRefresh(list: List<T>, isEmpty: Boolean) {
        mRefresh.value = false
        replaceWith(list)
    }

    open fun handleLoadTypeLoadMore(list: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            pageIndex--
            oHasMore.value = false
            return
        }
        dataList.addAll(list)
        oDataList.value = dataList.toList()
    }

    open fun handleLoadFailure(throwable: Throwable) {
        setStateNormal()
        mRefresh.value = false
    }
}
