/*
 * Exposes the data source's videoTabList result as tabList, fetched once when the view model is
 * created.
 */
package com.belnevel.yuail.module.main.home.wallpaper

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.belnevel.yuail.data.db.RingtoneHomeDataSource
import com.belnevel.yuail.module.base.MYBaseViewModel

class WallpaperViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    dataSource: RingtoneHomeDataSource
) : MYBaseViewModel(app) {

    val tabList = dataSource.videoTabList()

}
