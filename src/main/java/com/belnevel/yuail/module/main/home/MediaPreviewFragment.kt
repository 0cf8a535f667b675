/*
 * Provides the base for preview pages. start() puts the entity into the launch data, media reads
 * it back lazily from the arguments, and onClickCast sends it to the connected TV. A cast needs
 * media and a connected device. It shows a loading state, casts with the subclass's castType,
 * restores the normal state, shows the result and, on success, saves the entity in a coroutine.
 */
package com.belnevel.yuail.module.main.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.module.base.MYBaseViewModel
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A photo or a song handed in under [IntentConstants.INTENT_MEDIA_RESOURCE], with its cast button:
 * a cast needs a connected TV, and a successful one is kept in the history.
 */
abstract class MediaPreviewFragment<VB : ViewBinding>(private val castType: Int) : MYBaseFragment<VB, MYBaseViewModel>() {

    companion object {
        fun start(any: Any, mediaResourceEntity: MediaResourceEntity, page: Class<out MediaPreviewFragment<*>>) {
            // The entity goes under the same key that media reads.
            IntentStarter.create(any).withData(IntentConstants.INTENT_MEDIA_RESOURCE, mediaResourceEntity).startFragment(page)
        }
    }

    override val mViewModel: MYBaseViewModel by viewModel()

    @Suppress("DEPRECATION")
    protected val media: MediaResourceEntity? by lazy { requireArguments().getParcelable(IntentConstants.INTENT_MEDIA_RESOURCE) }

    fun onClickCast(view: View) {
        // With no media the tap does nothing, and no message is shown.
        val entity = media ?: return
        if (CastHelper.oConnectDeviceInfo.get() == null) {
            toast("请先连接设备后投屏")
            return
        }
        mViewModel.setStateLoading("投屏中...")
        CastHelper.castMedia(entity.path, castType) { success ->
            mViewModel.setStateNormal()
            toast(if (success) "投屏成功" else "投屏失败")
            // lifecycleScope is cancelled when the fragment is destroyed, so a page closed first
            // can lose the write.
            if (success) lifecycleScope.launch { entity.insertOrUpdate() }
        }
    }
}
