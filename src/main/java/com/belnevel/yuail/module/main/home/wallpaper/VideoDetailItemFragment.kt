/*
 * Plays one video on a pager page and lets the user set it as wallpaper. The view model is built
 * from the arguments made by newInstance and exposes detailData. Each emission rebinds the
 * wallpaper button to that emission's url. Only the first emission creates a player, and later
 * ones resume it. Lifecycle callbacks resume, pause and release whatever player is attached.
 */
package com.belnevel.yuail.module.main.home.wallpaper

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.yuail.databinding.ItemVideoPlayBinding
import com.belnevel.yuail.module.base.AppWallpaperService
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.util.player
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoDetailItemFragment : MYBaseFragment<ItemVideoPlayBinding, VideoDetailItemViewModel>() {

    /**
     * The arguments bundle, holding position and typeId, is passed as the view model's state.
     */
    override val mViewModel: VideoDetailItemViewModel by viewModel(state = { requireArguments() })

    override fun isNeedPaddingTop(): Boolean = false

    override fun isSupportToolbar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        QMUIStatusBarHelper.translucent(requireActivity())
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewModel.detailData.observe(viewLifecycleOwner) {
            val url = it.url
            // The listener is replaced on every emission, so a tap uses the latest url.
            mViewBinding.settingWallpaper.setOnClickListener {
                Log.d("TAG", "onViewCreated: $url")
                AppWallpaperService.changeWallpaper(this@VideoDetailItemFragment, url)
            }
            if (mViewBinding.playerView.player == null) {
                mViewBinding.playerView.player = mViewBinding.lifecycleOwner!!.player(url)
            } else {
                mViewBinding.playerView.player!!.play()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.playerView.player?.play()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback when the page leaves the resumed state.
        mViewBinding.playerView.player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.playerView.player?.release()
    }

    companion object {
        fun newInstance(position: Int, typeId: String): VideoDetailItemFragment {
            return VideoDetailItemFragment().apply {
                arguments = bundleOf("position" to position, "typeId" to typeId)
            }
        }
    }
}
