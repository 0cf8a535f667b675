package com.belnevel.yuail.module.main.home.wallpaper

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belnevel.yuail.data.bean.VideoBean
import com.belnevel.yuail.data.db.RingtoneHomeDataSource
import com.belnevel.yuail.module.base.MYBaseViewModel
import kotlinx.coroutines.launch

class VideoDetailItemViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    dataSource: RingtoneHomeDataSource
) : MYBaseViewModel(app) {
    /**
     * A missing type id falls back to an empty string and is still sent with the request.
     */
    private val typeId = savedStateHandle.get<String>("typeId") ?: ""
    private val pageIndex = (savedStateHandle.get<Int>("position") ?: 0)
    /**
     * Backed by the saved state, so a bean stored under "data" is shown before the request
     * returns.
     */
    val detailData: MutableLiveData<VideoBean> = savedStateHandle.getLiveData("data")

    init {
        viewModelScope.launch {
            // Loads the single item at this position of the type's list; a failed request or an
            // empty page leaves the data as it is.
            val bean = runCatching { dataSource.videoApi.videoList(typeId, pageIndex, 1) }.getOrNull()
            // The page holds one item, so index 0 is that position's item.
            bean?.data?.data?.firstOrNull()?.let { detailData.value = it }
        }

    }
}
