package com.belnevel.yuail.module.main.home.music.preview

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.databinding.FragmentMusicPreviewBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.module.base.MYBaseViewModel
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A song: played here, or cast to the TV.
 */
class MusicPreviewFragment : MYBaseFragment<FragmentMusicPreviewBinding, MYBaseViewModel>() {

    companion object {
        private const val EXTRA_MEDIA = "media_resource"

        fun start(any: Any, mediaResourceEntity: MediaResourceEntity) {
            IntentStarter.create(any).withData(EXTRA_MEDIA, mediaResourceEntity).startFragment(MusicPreviewFragment::class.java)
        }
    }

    override val mViewModel: MYBaseViewModel by viewModel()

    @Suppress("DEPRECATION")
    private val media: MediaResourceEntity? by lazy { requireArguments().getParcelable(EXTRA_MEDIA) }

    val oIsPlaying = MutableLiveData(false)

    private var player: MediaPlayer? = null

    fun getMusicName(): String? = media?.displayName

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("音乐")
        mViewBinding.page = this
    }

    fun onClickPlay(view: View) {
        val entity = media ?: return
        val current = player ?: runCatching {
            MediaPlayer().apply {
                setDataSource(entity.path)
                setOnCompletionListener { oIsPlaying.value = false }
                prepare()
            }
        }.getOrNull()?.also { player = it } ?: run { toast("无法播放"); return }
        if (current.isPlaying) current.pause() else current.start()
        oIsPlaying.value = current.isPlaying
    }

    fun onClickCast(view: View) {
        val entity = media ?: return
        if (CastHelper.oConnectDeviceInfo.get() == null) {
            toast("请先连接设备后投屏")
            return
        }
        mViewModel.setStateLoading("投屏中...")
        CastHelper.castMedia(entity.path, CastHelper.CAST_TYPE_MUSIC) { success ->
            mViewModel.setStateNormal()
            toast(if (success) "投屏成功" else "投屏失败")
            if (success) lifecycleScope.launch { entity.insertOrUpdate() }
        }
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }
}
