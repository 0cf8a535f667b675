/*
 * Shows three tabs whose pages are the video, photo and music list fragments held in a pager.
 * onActivityCreated registers this fragment with the view model, fills the data binding variables,
 * then calls initTab. initTab builds the pager adapter, gives the tab segment a fixed-size
 * indicator and links the segment to the pager. Page count and titles both come from mTabTxtList,
 * so its order must match the positions in getItem.
 */
package com.belnevel.yuail.module.main.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.widget.itab.IQMUITabSegment
import com.welsalia.base.widget.itab.IndicatorDrawable
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.belnevel.yuail.databinding.FragmentHistoryTabBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.module.main.home.music.list.MusicListFragment
import com.belnevel.yuail.module.main.home.photo.list.PhotoListFragment
import com.belnevel.yuail.module.main.home.video.list.VideoListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryTabFragment : MYBaseFragment<FragmentHistoryTabBinding,HistoryTabViewModel>(), HistoryTabViewModel.ViewModelAction {

    companion object {
        /**
         * Hands whatever caller object it gets to IntentStarter, which opens this fragment by its
         * class.
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(HistoryTabFragment::class.java)
        }
    }

    override val mViewModel: HistoryTabViewModel by viewModel()

    /**
     * Index i is both the title of tab i and page i in getItem, so reordering it means reordering
     * the when branches too.
     */
    private val mTabTxtList = listOf("视频","图片","音频")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model keeps this reference as its action callback.
        mViewModel.setViewModelAction(this)
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        initTab()
    }

    override fun isSupportToolbar(): Boolean {
        return false
    }

    //初始化视频、图片、音频的tab
    private fun initTab() {
        mViewBinding.viewPager.offscreenPageLimit = mTabTxtList.size
        // With this behaviour only the page on screen reaches RESUMED, and the other pages stop at
        // STARTED.
        mViewBinding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> VideoListFragment.getInstance(childFragmentManager)
                    1 -> PhotoListFragment.getInstance(childFragmentManager)
                    2 -> MusicListFragment.getInstance(childFragmentManager)
                    else -> PhotoListFragment.getInstance(childFragmentManager)
                }
            }

            override fun getCount(): Int {
                return mTabTxtList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                // Position must be in 0..2 or the list lookup throws.
                return mTabTxtList[position]
            }


        }
        mViewBinding.tabLayout.setIndicatorDrawable(object : IndicatorDrawable(requireContext()) {
            init {
                // Sizes are given in dp and turned into pixels for the screen density, e.g. at
                // density 3.0 the indicator is 114 px wide and 15 px high.
                indicatorWidth = QMUIDisplayHelper.dp2px(requireContext(), 38)
                indicatorHeight = QMUIDisplayHelper.dp2px(requireContext(), 5)
            }

            override fun getLightColor(): Int {
                return 0xFF7DB4FF.toInt()
            }

            // Same value as getLightColor, so the indicator colour does not change between light
            // and dark modes.
            override fun getDarkColor(): Int {
                return 0xFF7DB4FF.toInt()
            }

        })
        mViewBinding.tabLayout.scrollMode = IQMUITabSegment.ScrollMode.Fixed
        // Runs after the adapter is set, so the segment can read the tab titles from getPageTitle.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
    }
}
