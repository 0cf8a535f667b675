/*
 * Shows a list of video entries in one of two modes, chosen by the INTENT_IS_HISTORY argument: a
 * history list of past casts, or a scan of device videos gated by a storage-permission request.
 * The arguments bundle is handed to VideoListViewModel, which loads the list that the page adapter
 * shows. Tapping an item's cast view sends the video to the connected device and, on success,
 * saves the entity, which is what later feeds history mode. Tapping anywhere else opens the
 * preview.
 */
package com.belnevel.yuail.module.main.home.video.list

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.ktx.spPutCommit
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.permission.AhzyPermissionKtx
import com.belnevel.yuail.BR
import com.belnevel.yuail.R
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.constant.CommonConstants
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.databinding.FragmentBaseListBinding
import com.belnevel.yuail.module.main.home.HomeFragment
import com.belnevel.yuail.module.main.home.MediaResourceListBaseFragment
import com.belnevel.yuail.module.main.home.video.preview.VideoPreviewFragment
import com.belnevel.yuail.util.AdUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VideoListFragment :
    MediaResourceListBaseFragment<FragmentBaseListBinding, VideoListViewModel>(),
    VideoListViewModel.ViewModelAction {
    companion object {

        fun start(any: Any) {
            IntentStarter.create(any).startFragment(VideoListFragment::class.java)
        }


        /**
         * Builds the history-mode instance for embedding: the flag is set to true in a fresh
         * arguments bundle, so its view model reads from the database.
         */
        fun getInstance(fragmentManager: FragmentManager): Fragment {
            return fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                VideoListFragment::class.java.name
            ).apply {
                arguments = Bundle().apply {
                    putBoolean(IntentConstants.INTENT_IS_HISTORY, true)
                }
            }
        }
    }


    /**
     * The fragment's arguments are passed as the view model's constructor parameter, so both sides
     * read the same INTENT_IS_HISTORY flag.
     */
    override val mViewModel: VideoListViewModel by viewModel {
        parametersOf(arguments)
    }

    override val mAdapter: CommonAdapter<MediaResourceEntity> =
        createPageAdapter<MediaResourceEntity>(BR.viewModel, R.layout.item_video, BR.onItemClickListener)


    override fun onItemClick(
        itemView: View,
        view: View,
        t: MediaResourceEntity,
        position: Int,
    ) {
        // Casting needs a connected device and no active mirroring; each failed check shows a
        // toast and casts nothing.
        if (view.id == R.id.cast) {
            //是否连接设备
            val device = CastHelper.oConnectDeviceInfo.get()
            if (device == null) {
                toast("请先连接设备后投屏")
                return
            }
            //是否有镜像
            if (HomeFragment.isMirror) {
                toast("请结束镜像后投屏")
            } else {
                // The loading state stays until the cast callback clears it, whether the cast
                // succeeded or failed.
                mViewModel.setStateLoading("投屏中...")
                CastHelper.castMedia(t.path, CastHelper.CAST_TYPE_VIDEO) { isSuccess: Boolean ->
                    mViewModel.setStateNormal()
                    toast(if (isSuccess) "投屏成功" else "投屏失败")
                    if (isSuccess) {
                        //落库
                        launch { t.insertOrUpdate() }
                    }
                }
            }
        } else {
            VideoPreviewFragment.start(this, t)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = this


        // A null arguments bundle gives null == true, which is false, and an absent key makes
        // getBoolean return false, so both cases fall into device-scan mode.
        val isHistory = arguments?.getBoolean(IntentConstants.INTENT_IS_HISTORY) == true
        if (isHistory) {
            mViewModel.onFetchData()
        } else {
            with(AhzyPermissionKtx) {
                // In scan mode, the first fetch waits for the storage grant; on grant the list is
                // loaded and the permission flag is saved to shared preferences.
                requestPermissionWithDescription(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    description = "相关权限说明：获取存储空间权限\n" + "用于获取您手机内的视频,图片,音频文件信息\n" + "若拒绝该功能将无法使用",
                    refuse = "权限已被拒绝",
                    granted = {
                        mViewModel.onFetchData()
                        spPutCommit(CommonConstants.SP_PERMISSION, true)
                    })
            }
        }


        // The toolbar and interstitial ad only appear in scan mode; in history mode the fragment
        // is embedded inside another screen.
        mViewBinding.isSupportToolbar = !mViewModel.mIsHistory
        mViewBinding.title.text = "投屏视频"
        mViewBinding.back.setOnClickListener {
            onToolbarBackPress()
        }
        if (!mViewModel.mIsHistory) {
            AdUtil.showInterstitialAd(requireActivity()) {}
        }
    }

    /**
     * Refetches on every resume, so the list reloads after returning from preview or casting.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.onFetchData()
    }

    override fun loadDataEmpty() {

    }
}
