/*
 * Shows a two-column grid of VideoBean items for one type id that is passed in the fragment's
 * arguments, loading pages through WallpaperListViewModel. The data adapter is wrapped by an
 * AdFlowAdapter, and the wrapped adapter is the one attached to the RecyclerView, so list
 * positions can differ from data indices. Clicks and span sizes translate positions back with
 * realPosition before using the data list.
 */
package com.belnevel.yuail.module.main.home.wallpaper

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.widget.GridSpacingItemDecoration
import com.welsalia.common.util.AdOptionUtil
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.yuail.BR
import com.belnevel.yuail.R
import com.belnevel.yuail.data.bean.VideoBean
import com.belnevel.yuail.data.constant.AdConstants
import com.belnevel.yuail.databinding.FragmentVideoPagerBinding
import com.belnevel.yuail.module.base.AdFlowAdapter
import com.belnevel.yuail.module.base.MYBaseListFragment
import com.belnevel.yuail.util.canUseAdvancedNow
import com.belnevel.yuail.util.itemCallbackWithData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class WallpaperListFragment: MYBaseListFragment<
        FragmentVideoPagerBinding,
        WallpaperListViewModel, VideoBean>() {

    companion object {
        /**
         * Stores the id under the "id" key, which WallpaperListViewModel reads from its
         * SavedStateHandle as typeId.
         */
        fun newInstance(
            id: String
        ) = WallpaperListFragment().apply {
            arguments = bundleOf(
                "id" to id
            )
        }
    }

    /**
     * The arguments Bundle becomes the view model's saved state, so requireArguments throws if the
     * fragment was not built through newInstance.
     */
    override val mViewModel: WallpaperListViewModel by viewModel(state = { requireArguments() })

    /**
     * Binds each VideoBean to the BR.item variable of item_video2, and item clicks reach
     * onItemClick below.
     */
    override val mAdapter = object : CommonAdapter<VideoBean>(itemCallbackWithData() ,BR.item, listener = this@WallpaperListFragment) {
        override fun getLayoutId(viewType: Int) = R.layout.item_video2
    }

    // Wraps the list adapter and inserts a flow ad every 4 items when ads are enabled
    private val wrapAdapter = AdFlowAdapter<VideoBean, BaseViewHolder<ViewDataBinding>>("AD_PLACEMENT_ID",
        4,
        mAdapter
    ) { !canUseAdvancedNow() && AdOptionUtil.adIsShow(AdConstants.IS_SHOW_FLOW_AD_ON_VIDEO_LIST) }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The span count of 2 must match the 2 given to GridSpacingItemDecoration in
        // onViewCreated.
        return GridLayoutManager(requireContext(),2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        QMUIStatusBarHelper.translucent(requireActivity())
        // Adds 10 dp of spacing for a 2-span grid, converted to pixels with the Context taken from
        // Koin's global container.
        mViewBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(GlobalContext.get().get<Context>(),10),true))
        // Marks the refresh state as active before starting the first load.
        mViewModel.mRefresh.value = true
        mViewModel.onRefresh()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        // The wrapped adapter is attached instead of mAdapter, so ad rows are part of the list and
        // positions seen later include them.
        mRecyclerView.adapter = wrapAdapter
    }

    override fun onItemClick(itemView: View, view: View, item: VideoBean, position: Int) {
        // The position counts ad rows, so realPosition converts it to a data index before the
        // detail screen receives it along with the page total and typeId.
        VideoDetailActivity.start(this, wrapAdapter.realPosition(position), mViewModel.pageTotal.value!!,
            mViewModel.typeId
        )
    }

    override fun setGridSpanSizeLookup(gridLayoutManager: GridLayoutManager) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Ad rows and rows past the data take the full width. For example, with
                // dataList.size 10, real position 3 gets 1 span and real position 10 gets 2 spans.
                return if (wrapAdapter.isAdPosition(position)) gridLayoutManager.spanCount
                else if (wrapAdapter.realPosition(position) < mViewModel.dataList.size) 1 else gridLayoutManager.spanCount
            }
        }
    }

    override fun isNeedPaddingTop(): Boolean = false
    override fun isSupportToolbar(): Boolean = false
}
