/*
 * Reads the media entity from the bundle once, at construction, and exposes the entity, its
 * display name and its path to the page. onClickCast casts that path as a video when a device is
 * connected. It shows a loading state until the cast callback arrives, and on success it stores
 * the entity inside a coroutine.
 */
package com.belnevel.yuail.module.main.home.video.preview

import android.app.Application
import android.os.Bundle
import android.view.View
import com.welsalia.base.ktx.toast
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.module.base.MYBaseViewModel
import kotlinx.coroutines.launch

class VideoPreviewViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {


    private val mMediaResourceEntity: MediaResourceEntity? = bundle.getParcelable(IntentConstants.INTENT_MEDIA_RESOURCE)
    private val mVideoName: String? = mMediaResourceEntity?.displayName
    private val mPathOrUri: String? = mMediaResourceEntity?.path

    fun getMMediaResourceEntity(): MediaResourceEntity? {
        return mMediaResourceEntity
    }

    fun getMVideoName(): String? {
        return mVideoName
    }

    fun getMPathOrUri(): String? {
        return mPathOrUri
    }

    fun onClickCast(view: View) {
        // Without a connected device, the method only shows a toast and returns.
        if (CastHelper.oConnectDeviceInfo.get() == null) {
            app.toast("请先连接设备后投屏")
            return
        }
        setStateLoading("投屏中...")
        CastHelper.castMedia(mPathOrUri!!, CastHelper.CAST_TYPE_VIDEO) { isCastSuccess ->
            setStateNormal()
            app.toast(if (isCastSuccess) "投屏成功" else "投屏失败")

            // Only a successful cast stores the entity, and a failed cast leaves it untouched.
            if (isCastSuccess) {
                launch {
                    mMediaResourceEntity?.insertOrUpdate()
                }
            }

        }
    }

}
