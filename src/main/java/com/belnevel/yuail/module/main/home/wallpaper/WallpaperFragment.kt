/*
 * Builds a tabbed pager of wallpaper lists in which one local list of types feeds both the pager
 * adapter and the tab mediator. Each emission of the view model's tab list replaces the list's
 * contents and tells the adapter everything changed, so the mediator rebuilds every tab title from
 * the same list. Selecting a tab shows an interstitial ad and sends a tracking event.
 */
package com.belnevel.yuail.module.main.home.wallpaper

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belnevel.yuail.data.bean.TypeListBean
import com.belnevel.yuail.databinding.FragmentWallpaperBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.util.AdUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class WallpaperFragment : MYBaseFragment<FragmentWallpaperBinding, WallpaperViewModel>() {
    override val mViewModel: WallpaperViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.vm = mViewModel
        mViewBinding.lifecycleOwner = viewLifecycleOwner


        val tabLayout = mViewBinding.tabLayout
        // The adapter and the mediator both index into this list, so it must be fully updated
        // before the adapter is notified.
        val list = arrayListOf<TypeListBean>()
        val adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                // Each page is a list fragment bound to the type id at that position.
                val typeId = list[position].id
                return WallpaperListFragment.newInstance(typeId)
            }
        }

        mViewBinding.viewPager.adapter = adapter
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout,
            mViewBinding.viewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = list[position].name }
        // The mediator is attached while the list is still empty, so there are no tabs until the
        // first emission and the adapter's notification triggers their rebuild.
        tabLayoutMediator.attach()

        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.tabList.collect {
                list.run {
                    clear()
                    // If any part of the data chain is null, the list stays empty after clear(),
                    // which removes every page and tab.
                    it.data?.data?.cols?.let { cols -> addAll(cols) }
                }
                adapter.notifyDataSetChanged()
                it.message?.let { message -> Timber.d(message) }
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                AdUtil.showInterstitialAd(requireActivity()) {}
                //选中tab埋点
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun isSupportToolbar(): Boolean = false
}
