/*
 * Exposes the detail screen's type id and pager position, both read from saved state and
 * defaulting to empty and 0.
 */
package com.belnevel.yuail.module.main.home.wallpaper

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.belnevel.yuail.module.base.MYBaseViewModel

class VideoDetailViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
) :
    MYBaseViewModel(app) {
    val position:MutableLiveData<Int>

    val typeId = savedStateHandle.get<String>("typeId")?:""

    init {
        // Changes to this LiveData are written back into the saved state under the same key.
        position = savedStateHandle.getLiveData("position",0)
    }
}
