/*
 * Hosts the main tabbed screen. start() opens it with clear-top and single-top flags.
 * onActivityCreated binds the layout to this activity and its view model, requests an interstitial
 * ad, then builds the tabs once. Each later tab switch requests another interstitial and reports
 * the tab id to ThinkingData.
 */
package com.belnevel.yuail.module.main

import android.content.Intent
import android.os.Bundle
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.modulecommon.util.requireActivity
import com.belnevel.yuail.databinding.ActivityMainBinding
import com.belnevel.yuail.module.MainTabBuild2
import com.belnevel.yuail.util.AdUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AhzyMainActivity<ActivityMainBinding, MainViewModel>() {

    companion object {
        fun start(any: Any) {
            // With both flags, if a MainActivity is already in the task, the activities above it
            // are cleared. The existing instance receives the intent instead of a new one being
            // created.
            IntentStarter.create(any)
                .withFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .startActivity(MainActivity::class.java)
        }
    }

    /**
     * Koin resolves this lazily on first access and scopes it to this activity.
     */
    override val mViewModel: MainViewModel by viewModel()

    private var mHomeTabBuild: MainTabBuild? = null
    private var mHomeTabBuild2: MainTabBuild2? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Setting the lifecycle owner lets LiveData used in the layout bindings refresh the views
        // while the activity is active.
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.page = this
        AdUtil.showInterstitialAd(requireActivity()) {

        }
        initTab()
    }

    private fun initTab() {
        // The null check makes repeated calls keep the first tab build and its listener rather
        // than building the tabs again.
        if (mHomeTabBuild == null) {
            val homeTabBuild = MainTabBuild(mViewBinding.tabhost, supportFragmentManager, this)
            homeTabBuild.buildTab()
            homeTabBuild.setOnTabChangeListener { tabId ->
                AdUtil.showInterstitialAd(requireActivity()) {

                }
                ThinkingDataAutoTrackHelper.trackTabHost(tabId)
            }
            mHomeTabBuild = homeTabBuild
        }
    }
}
