/*
 * Shows a photo for casting. The layout reads the path through page, the title is the display
 * name, and casting comes from MediaPreviewFragment with CAST_TYPE_PHOTO.
 */
package com.belnevel.yuail.module.main.home.photo.preview

import android.os.Bundle
import android.view.View
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.databinding.FragmentPhotoPreviewBinding
import com.belnevel.yuail.module.main.home.MediaPreviewFragment

/**
 * A photo, full screen, with its cast button.
 */
class PhotoPreviewFragment : MediaPreviewFragment<FragmentPhotoPreviewBinding>(CastHelper.CAST_TYPE_PHOTO) {

    companion object {
        fun start(any: Any, mediaResourceEntity: MediaResourceEntity) {
            start(any, mediaResourceEntity, PhotoPreviewFragment::class.java)
        }
    }

    /**
     * Null when no media was passed in.
     */
    fun getPath(): String? = media?.path

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle(media?.displayName)
        mViewBinding.page = this
    }
}
