/*
 * Plays one media resource on a full page with ExoPlayer and its built-in controls. start puts the
 * entity into the fragment arguments, and the view model receives those arguments as a Koin
 * parameter and reads the path back. onActivityCreated binds the page, builds the player and
 * starts playback, and the player lives until onDestroy releases it.
 */
package com.belnevel.yuail.module.main.home.video.preview

import android.net.Uri
import android.os.Bundle
import com.welsalia.base.util.IntentStarter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.databinding.FragmentVideoPreviewBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VideoPreviewFragment :
    MYBaseFragment<FragmentVideoPreviewBinding, VideoPreviewViewModel>() {

    companion object {
        /**
         * The entity is stored under INTENT_MEDIA_RESOURCE, the same key the view model reads back
         * from its bundle.
         */
        fun start(any: Any, mediaResourceEntity: MediaResourceEntity) {
            IntentStarter.create(any)
                .withData(IntentConstants.INTENT_MEDIA_RESOURCE, mediaResourceEntity)
                .startFragment(VideoPreviewFragment::class.java)
        }
    }

    override val mViewModel: VideoPreviewViewModel by viewModel {
        parametersOf(arguments)
    }

    private lateinit var exoPlayer: ExoPlayer


    override fun isNeedPaddingTop(): Boolean {
        return false
    }

    override fun isSupportToolbar(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        // This must come before initPlayer, which reads this lateinit field and would throw if it
        // were unset.
        exoPlayer = ExoPlayer.Builder(requireActivity()).build()
        mViewBinding.videoPlayer.useController = true
        initPlayer()

    }

    private fun initPlayer() {
        mViewBinding.videoPlayer.player = exoPlayer
        val mediaItem = MediaItem.fromUri(Uri.parse(mViewModel.getMPathOrUri()))
        exoPlayer.setMediaItem(mediaItem)
        // Calling play only requests playback, which starts once preparation has finished.
        exoPlayer.prepare()
        exoPlayer.play()     // 开始播放

    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }
}
