package com.belnevel.yuail.module.main.home.photo.preview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.databinding.FragmentPhotoPreviewBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.module.base.MYBaseViewModel
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A photo, full screen, with its cast button.
 */
class PhotoPreviewFragment : MYBaseFragment<FragmentPhotoPreviewBinding, MYBaseViewModel>() {

    companion object {
        private const val EXTRA_MEDIA = "media_resource"

        fun start(any: Any, mediaResourceEntity: MediaResourceEntity) {
            IntentStarter.create(any).withData(EXTRA_MEDIA, mediaResourceEntity).startFragment(PhotoPreviewFragment::class.java)
        }
    }

    override val mViewModel: MYBaseViewModel by viewModel()

    @Suppress("DEPRECATION")
    private val media: MediaResourceEntity? by lazy { requireArguments().getParcelable(EXTRA_MEDIA) }

    fun getPath(): String? = media?.path

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle(media?.displayName)
        mViewBinding.page = this
    }

    fun onClickCast(view: View) {
        val entity = media ?: return
        if (CastHelper.oConnectDeviceInfo.get() == null) {
            toast("请先连接设备后投屏")
            return
        }
        mViewModel.setStateLoading("投屏中...")
        CastHelper.castMedia(entity.path, CastHelper.CAST_TYPE_PHOTO) { success ->
            mViewModel.setStateNormal()
            toast(if (success) "投屏成功" else "投屏失败")
            if (success) lifecycleScope.launch { entity.insertOrUpdate() }
        }
    }
}
