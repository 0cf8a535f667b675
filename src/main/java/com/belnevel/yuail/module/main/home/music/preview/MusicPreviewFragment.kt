/*
 * Adds local playback to the song preview. The first tap on play builds a MediaPlayer for the
 * media's path, and later taps toggle pause and start. oIsPlaying mirrors the state for the
 * layout, and the player is released with the view. Casting comes from MediaPreviewFragment with
 * CAST_TYPE_MUSIC.
 */
package com.belnevel.yuail.module.main.home.music.preview

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.databinding.FragmentMusicPreviewBinding
import com.belnevel.yuail.module.main.home.MediaPreviewFragment
import com.welsalia.base.ktx.toast

/**
 * A song: played here, or cast to the TV.
 */
class MusicPreviewFragment : MediaPreviewFragment<FragmentMusicPreviewBinding>(CastHelper.CAST_TYPE_MUSIC) {

    companion object {
        fun start(any: Any, mediaResourceEntity: MediaResourceEntity) {
            start(any, mediaResourceEntity, MusicPreviewFragment::class.java)
        }
    }

    /**
     * Set after each toggle, and set back to false when the song finishes.
     */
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
        // If setDataSource or prepare throws, runCatching gives null. A message is shown, and
        // player stays null, so the next tap tries again.
        val current = player ?: runCatching {
            MediaPlayer().apply {
                setDataSource(entity.path)
                setOnCompletionListener { oIsPlaying.value = false }
                // prepare() is synchronous, so loading holds the calling thread until the source
                // is ready.
                prepare()
            }
        }.getOrNull()?.also { player = it } ?: run { toast("无法播放"); return }
        if (current.isPlaying) current.pause() else current.start()
        oIsPlaying.value = current.isPlaying
    }

    override fun onDestroyView() {
        // Cleared after release, so a recreated view builds a new player on its first tap.
        player?.release()
        player = null
        super.onDestroyView()
    }
}
