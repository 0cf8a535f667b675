/*
 * Shows a swipeable guide with one full-size image per page. The drawable array sets the page
 * count and order. The page index also picks titles from WelcomeViewModel, which the data binding
 * reads. onClickNext moves forward one page and updates the title LiveData. On the last page it
 * opens either WelcomeVipFragment or MainActivity, depending on the ad option, and then leaves the
 * guide.
 */
package com.belnevel.yuail.module.splash.welcome

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.welsalia.base.util.IntentStarter
import com.welsalia.common.util.AdOptionUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIPagerAdapter
import com.belnevel.yuail.data.constant.AdConstants
import com.belnevel.yuail.R
import com.belnevel.yuail.databinding.FragmentWelcomeBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 启动页
 */
class WelcomeFragment : MYBaseFragment<FragmentWelcomeBinding, WelcomeViewModel>() {

    companion object {
        /**
         * SplashActivity reads and writes this same key to decide whether the guide has already
         * been shown.
         */
        const val SP_GUIDE_SHOW = "guide_show"

        fun start(any: Any) {
            IntentStarter.create(any).startFragment(WelcomeFragment::class.java)
        }
    }

    override val mViewModel: WelcomeViewModel by viewModel()

    override fun isNeedPaddingTop(): Boolean = false

    override fun isSupportToolbar(): Boolean = false

    /**
     * The size of this array drives the page count, the offscreen limit and the last-page check.
     * The ViewModel title arrays are read by the same index, so all three arrays must have the
     * same length.
     */
    private val mDrawableArr = arrayOf(R.drawable.welcome_1, R.drawable.welcome_2, R.drawable.welcome_3)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        QMUIStatusBarHelper.translucent(requireActivity())

        mViewBinding.run {

            page = this@WelcomeFragment
            viewModel = mViewModel
            lifecycleOwner = this@WelcomeFragment

            initViewPager()
        }
    }


    private fun initViewPager() {

        mViewBinding.run {

            // With three images the limit is 2, so every page other than the current one stays
            // created.
            viewPager.offscreenPageLimit = mDrawableArr.size - 1

            viewPager.adapter = object : QMUIPagerAdapter() {

                override fun getCount(): Int {
                    return mDrawableArr.size
                }

                override fun isViewFromObject(view: View, any: Any): Boolean {
                    return view == any
                }

                // This step only creates the ImageView and adds it to the container. populate then
                // sets the image for the given position.
                override fun hydrate(container: ViewGroup, position: Int): Any {

                    val viewPagerItem = ImageView(requireContext())
                    viewPagerItem.scaleType = ImageView.ScaleType.FIT_XY

                    container.addView(viewPagerItem)
                    return viewPagerItem
                }

                // The position maps straight into the drawable array, for example position 2 shows
                // welcome_3.
                override fun populate(container: ViewGroup, item: Any, position: Int) {

                    (item as ImageView).setImageDrawable(requireContext().getDrawable(mDrawableArr[position]))
                }

                // The view is removed only when the pager's object is an ImageView, which is what
                // hydrate returns.
                override fun destroy(container: ViewGroup, position: Int, any: Any) {
                    (any as? ImageView)?.run {
                        container.removeView(this)
                    }
                }
            }
        }
    }


    /**
     * 下一步
     * @param view View
     */
    fun onClickNext(view: View) {

        // The last index is size - 1, which is 2 here, so a click on the third page leaves the
        // guide instead of advancing.
        if (mViewBinding.viewPager.currentItem == mDrawableArr.size - 1) {

            //广告是否展示
            if (AdOptionUtil.adIsShow(AdConstants.SHOW_MEMBER)) WelcomeVipFragment.start(this) else MainActivity.start(this)

            // After the next screen starts, onToolbarBackPress is called, and the return skips the
            // page advance below.
            onToolbarBackPress()
            return
        }

        // For example, moving from page 0 to page 1 makes the next two lines show mTitleArr[1] and
        // mSubTitleArr[1].
        mViewBinding.viewPager.currentItem = mViewBinding.viewPager.currentItem + 1

        mViewModel.oTitle.value = mViewModel.mTitleArr[mViewBinding.viewPager.currentItem]
        mViewModel.oSubTitle.value = mViewModel.mSubTitleArr[mViewBinding.viewPager.currentItem]
    }
}
