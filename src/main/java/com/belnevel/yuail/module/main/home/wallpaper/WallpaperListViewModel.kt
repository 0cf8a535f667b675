/*
 * Loads pages of VideoBean for the type id held in saved state, through the data source's
 * videoApi. It records each response's total in pageTotal.
 */
package com.belnevel.yuail.module.main.home.wallpaper

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.belnevel.yuail.data.bean.VideoBean
import com.belnevel.yuail.data.db.RingtoneHomeDataSource
import com.belnevel.yuail.module.base.MYBaseListViewModel

class WallpaperListViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    private val dataSource: RingtoneHomeDataSource
) : MYBaseListViewModel<VideoBean>(app) {

    /**
     * Kept in SavedStateHandle, and it reads 58 until a response posts a total.
     */
    val pageTotal: MutableLiveData<Int> = savedStateHandle.getLiveData("pageTotal",58)

    /**
     * Falls back to an empty string when no "id" was saved.
     */
    val typeId = savedStateHandle.get<String>("id") ?: ""

    override suspend fun loadList(): List<VideoBean>? {
        val data =
            dataSource
                .videoApi.videoList(typeId, pageIndex)
                .data
        // postValue can be called from any thread, so it works from this suspend function.
        pageTotal.postValue(data.total)
        return data.data
    }

}
