package com.belnevel.yuail.module.main.home.photo.list

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.belnevel.yuail.common.MediaResourceHelper
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.data.db.ScreenCastingDataBase
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.module.base.MYBaseListViewModel

/**
 * Description: <PhotoListViewModel> 相册
 */

class PhotoListViewModel(app : Application, bundle : Bundle) : MYBaseListViewModel<MediaResourceEntity>(app) {
    /**
     * 是否是历史记录
     */
    val mIsHistory = bundle.getBoolean(IntentConstants.INTENT_IS_HISTORY)

    /** 是否已获取权限 */
    val isPermission = MutableLiveData(false)

    /**
     * TYPE_IMAGE (1) is the same value as CAST_TYPE_PHOTO, which the fragment passes to castMedia.
     */
    override suspend fun loadList() =
        if (mIsHistory) ScreenCastingDataBase.database.mediaResourceDao.getMediaResourceList(MediaResourceEntity.TYPE_IMAGE)
        else MediaResourceHelper.queryMediaResource(app, MediaResourceEntity.TYPE_IMAGE)
}
