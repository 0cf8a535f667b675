/*
 * Shows a paged list of audio items and lets the user cast one to a connected device or open its
 * preview. The history flag in the fragment arguments picks the mode: the view model reads it to
 * choose the data source, and the fragment uses it to decide whether to ask for storage
 * permission, show the toolbar and show an interstitial ad. Data loads in onActivityCreated and
 * again in every onResume.
 */
package com.belnevel.yuail.module.main.home.music.list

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
import com.belnevel.yuail.module.main.home.MediaResourceListBaseFragment
import com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment
import com.belnevel.yuail.util.AdUtil

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MusicListFragment :
    MediaResourceListBaseFragment<FragmentBaseListBinding, MusicListViewModel>() {

    /**
     * The Koin factory passes the fragment arguments in as the view model's Bundle, so mIsHistory
     * comes from the same flag that getInstance sets.
     */
    override val mViewModel: MusicListViewModel by viewModel { parametersOf(arguments) }
    override val mAdapter =
        createPageAdapter<MediaResourceEntity>(
            BR.viewModel,
            R.layout.item_music,
            BR.onItemClickListener
        )

    override fun onItemClick(
        itemView: View,
        view: View,
        t: MediaResourceEntity,
        position: Int
    ) {
        // Only a tap on the view with id cast starts casting; every other tap on an item opens the
        // preview screen.
        if (view.id == R.id.cast) {
            // With no connected device info, the method shows a toast and returns before entering
            // the loading state.
            if (CastHelper.oConnectDeviceInfo.get() == null) {
                toast("请先连接设备后投屏")
                return
            }
            mViewModel.setStateLoading("投屏中...")
            // The callback clears the loading state on both outcomes, and its Boolean decides
            // which toast is shown.
            CastHelper.castMedia(t.path, CastHelper.CAST_TYPE_MUSIC) {
                mViewModel.setStateNormal()
                toast(if (it) "投屏成功" else "投屏失败")
                if (it) {
                    // Only a successful cast saves the item, and it does so inside a coroutine
                    // because insertOrUpdate is called from launch.
                    launch {
                        t.insertOrUpdate()
                    }
                }
            }
        } else
            MusicPreviewFragment.start(this, t)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = this
        // History mode loads straight away with no permission prompt. Otherwise the first load
        // waits for the permission callback, which also commits the permission flag to shared
        // preferences.
        if (arguments?.getBoolean(IntentConstants.INTENT_IS_HISTORY) == true)
            mViewModel.onFetchData()
        else {
            //请求权限
            AhzyPermissionKtx.requestPermissionWithDescription(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "相关权限说明：获取存储空间权限\n用于获取您手机内的视频,图片,音频文件信息\n若拒绝该功能将无法使用",
                "权限已被拒绝"
            ) {
                mViewModel.onFetchData()
                spPutCommit(CommonConstants.SP_PERMISSION, true)
            }
        }
        // The toolbar is shown only when this is not the history screen.
        mViewBinding.isSupportToolbar = !mViewModel.mIsHistory
        mViewBinding.title.text = "投屏音乐"
        mViewBinding.back.setOnClickListener {
            onToolbarBackPress()
        }
        if (!mViewModel.mIsHistory) {
            AdUtil.showInterstitialAd(requireActivity()) {}
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onFetchData()
    }

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(
                MusicListFragment::class.java
            )
        }

        /**
         * Builds an instance through the manager's fragment factory with the history flag set to
         * true, so it opens in history mode.
         */
        fun getInstance(fragmentManager: FragmentManager): Fragment {
            val fragment =
                fragmentManager.fragmentFactory.instantiate(
                    ClassLoader.getSystemClassLoader(),
                    MusicListFragment::class.java.name
                )
            fragment.arguments = Bundle().apply {
                putBoolean(IntentConstants.INTENT_IS_HISTORY, true)
            }
            return fragment
        }
    }

}
