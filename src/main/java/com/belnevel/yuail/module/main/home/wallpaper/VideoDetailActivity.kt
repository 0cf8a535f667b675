/*
 * Hosts a full-screen, swipeable pager of video pages in which a wrapping adapter can insert
 * interstitial ad pages, and opens it at a chosen video. start packs position, total and typeId,
 * and the view model takes its state from the host activity's intent extras. The inner
 * FragmentStateAdapter makes one VideoDetailItemFragment per video. AdFlowFragmentAdapter wraps
 * it, and its offsetPosition and realPosition convert between a video index and a pager index in
 * each direction. The page callback writes the video index back into mViewModel.position, so the
 * view model and the pager stay in step.
 */
package com.belnevel.yuail.module.main.home.wallpaper

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.modulecommon.base.AdFlowFragmentAdapter
import com.welsalia.modulecommon.base.FragmentAttachActivity
import com.belnevel.yuail.data.constant.AdConstants
import com.belnevel.yuail.util.canUseAdvancedNow
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.yuail.databinding.ActivityVideoDetailBinding
import com.belnevel.yuail.module.base.MYBaseFragment

class VideoDetailActivity : MYBaseFragment<ActivityVideoDetailBinding, VideoDetailViewModel>() {

    /**
     * State comes from the activity's intent extras rather than this fragment's arguments, so the
     * view model sees what the launching intent carried.
     */
    override val mViewModel: VideoDetailViewModel by activityIntentViewModel(state = { requireActivity().intent.extras })

    override fun isSupportToolbar(): Boolean {
        return false
    }

    override fun isNeedPaddingTop() =  false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarDarkMode(requireActivity())
        QMUIStatusBarHelper.translucent(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.vm = mViewModel
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewBinding.icReturn.setOnClickListener { onToolbarBackPress() }
        // When no total is passed, 20 pages are created.
        val total = requireArguments().getInt("total", 20)
        val pageAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = total

            override fun createFragment(position: Int): Fragment {
                // Each page gets its index among the videos, not the pager index, which also
                // counts ad pages, plus the shared typeId.
                return VideoDetailItemFragment.newInstance(position, mViewModel.typeId)
            }
        }
        // The callback is registered before the adapter is set, so the first selection is also
        // reported.
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the view model's position in step with the video the user is viewing; the
                // pager's own index counts the ad pages too.
                mViewModel.position.value = (mViewBinding.viewPager.adapter as? AdFlowFragmentAdapter)?.realPosition(position) ?: position
            }
        })

        // ViewPager2 封装插屏广告
        val adapter = AdFlowFragmentAdapter(
            this,
            "YOUR_AD_SLOT_ID",
            2,
            pageAdapter
        ) { !canUseAdvancedNow() && AdOptionUtil.adIsShow(AdConstants.IS_SHOW_AD_ON_VIDEO_INTERSTITIAL) }
        mViewBinding.viewPager.adapter = adapter
        // 这个给用户指定的 position
        mViewBinding.viewPager.setCurrentItem(adapter.offsetPosition(mViewModel.position.value!!), false)
    }

    companion object {
        /**
         * position, total and typeId are passed under the keys this screen and its view model
         * read.
         */
        fun start(fragmentOrActivity: LifecycleOwner, position: Int, total: Int, typeId: String) {
            IntentStarter.create(fragmentOrActivity)
                .withData("position" to position, "total" to total, "typeId" to typeId)
                .startFragment(VideoDetailActivity::class.java.name, null, FragmentAttachActivity::class.java)
        }
    }
}
