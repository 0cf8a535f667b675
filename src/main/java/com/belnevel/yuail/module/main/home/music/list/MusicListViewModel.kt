/*
 * Supplies the audio list for the music screen from one of two sources chosen by a Bundle flag
 * fixed at construction: the local database in history mode, or a device media query otherwise.
 */
package com.belnevel.yuail.module.main.home.music.list

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.belnevel.yuail.common.MediaResourceHelper
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.data.db.ScreenCastingDataBase
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.module.base.MYBaseListViewModel

class MusicListViewModel(app: Application, bundle: Bundle) : MYBaseListViewModel<MediaResourceEntity>(app) {
    val mIsHistory = bundle.getBoolean(IntentConstants.INTENT_IS_HISTORY)//是否是历史播放界面
    val isPermission = MutableLiveData(false)

    /**
     * Both branches ask only for audio-type entries.
     */
    override suspend fun loadList(): List<MediaResourceEntity> {
        return if (mIsHistory) ScreenCastingDataBase.database.mediaResourceDao.getMediaResourceList(MediaResourceEntity.TYPE_AUDIO)
        else MediaResourceHelper.queryMediaResource(app, MediaResourceEntity.TYPE_AUDIO)
    }

}
