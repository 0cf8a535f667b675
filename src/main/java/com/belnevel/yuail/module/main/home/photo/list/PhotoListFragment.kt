/*
 * Shows image media entries and lets the user cast any row to a connected device or open it in a
 * preview. The view model receives the fragment arguments, whose history flag picks the source:
 * the local history table, or the device's images once storage permission is granted. The adapter
 * binds rows to item_photo and sends clicks to onItemClick. A successful cast saves the entry with
 * insertOrUpdate. onResume fetches again, so the list is reloaded each time the fragment returns
 * to the foreground.
 */
package com.belnevel.yuail.module.main.home.photo.list

import android.Manifest
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.arch.list.adapter.CommonAdapter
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
import com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment
import com.belnevel.yuail.util.AdUtil

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/*
 * Description:投屏照片列表
 */
class PhotoListFragment : MediaResourceListBaseFragment<FragmentBaseListBinding, PhotoListViewModel>() {

    /**
     * The arguments bundle becomes the view model's Bundle constructor parameter, from which it
     * reads INTENT_IS_HISTORY into mIsHistory.
     */
    override val mViewModel: PhotoListViewModel by viewModel { parametersOf(arguments) }

    override val mAdapter: CommonAdapter<MediaResourceEntity> =
            createPageAdapter(BR.viewModel, R.layout.item_photo, BR.onItemClickListener)

    /**
     * 点击事件
     */
    override fun onItemClick(
        itemView : View,
        view : View,
        t : MediaResourceEntity,
        position : Int
    ) {
        when (view.id) {
            R.id.cast -> {
                // With no connected device there is nothing to cast to, so only a toast is shown
                // and no loading state is set.
                when (CastHelper.oConnectDeviceInfo.get()) {
                    null -> toast("请先连接设备后投屏")
                    else -> {
                        // The loading state stays until the cast callback calls setStateNormal,
                        // whatever the result.
                        mViewModel.setStateLoading("投屏中...")
                        CastHelper.castMedia(t.path, CastHelper.CAST_TYPE_PHOTO) { isSuccess ->
                            mViewModel.setStateNormal()
                            toast(if (isSuccess) "投屏成功" else "投屏失败")
                            if (isSuccess)
                                // Only successful casts are saved; the database write runs in a
                                // coroutine rather than directly in the callback.
                                launch { t.insertOrUpdate() }
                        }
                    }
                }
            }
            else -> PhotoPreviewFragment.start(this, t)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = this
        // Null arguments or a false flag both take the permission path, and history mode skips the
        // request.
        when (arguments?.getBoolean(IntentConstants.INTENT_IS_HISTORY)) {
            true -> mViewModel.onFetchData()
            else -> {
                //申请存储权限
                AhzyPermissionKtx.requestPermissionWithDescription(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        "相关权限说明：获取存储空间权限\n" +
                                "用于获取您手机内的视频,图片,音频文件信息\n" +
                                "若拒绝该功能将无法使用",
                        "权限已被拒绝",
                        onDenied = null,
                        onResult = {
                            mViewModel.onFetchData()
                            spPutCommit(CommonConstants.SP_PERMISSION, true)
                        }
                )
            }
        }
        // The toolbar is shown only when not in history mode.
        mViewBinding.isSupportToolbar = !mViewModel.mIsHistory
        mViewBinding.title.text = "投屏照片"
        mViewBinding.back.setOnClickListener {
            onToolbarBackPress()
        }
        when (mViewModel.mIsHistory) {
            // The interstitial ad is shown only outside history mode.
            false -> AdUtil.showInterstitialAd(requireActivity()) {}
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // This fetch comes on top of the one in onActivityCreated or the permission result.
        mViewModel.onFetchData()
    }

    companion object {
        /**
         * 跳转方法
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(PhotoListFragment::class.java)
        }

        /**
         * 实例化方法
         */
        fun getInstance(fragmentManager: FragmentManager): Fragment =
                fragmentManager.fragmentFactory.instantiate(ClassLoader.getSystemClassLoader(), PhotoListFragment::class.java.name)
                        .apply { arguments = Bundle().apply { putBoolean(IntentConstants.INTENT_IS_HISTORY, true) } }
    }
}
