/*
 * Gives the layout the page itself, so its two rows call the click methods below. Each method
 * passes the clicked view a name through bindAutoTrackClickViewName and opens WebPageFragment on a
 * fixed URL with that name as title.
 */
package com.welsalia.common.module.mine.privacylist

import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.common.bindAutoTrackClickViewName
import com.welsalia.common.databinding.AhzyFragmentPrivacyListBinding
import com.welsalia.common.module.base.AhzyFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.net.Url
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The privacy list: the privacy policy and the user agreement, each opened as a web page.
 */
class PrivacyListFragment : AhzyFragment<AhzyFragmentPrivacyListBinding, BaseViewModel>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(PrivacyListFragment::class.java)
        }
    }

    override val mViewModel: BaseViewModel by viewModel()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("隐私清单")
        mViewBinding.page = this
    }

    fun onClickPrivacyPolicy(view: View) {
        // The same label serves as the tracked view name and as the web page title, so the two
        // stay in step.
        view.bindAutoTrackClickViewName("隐私政策")
        WebPageFragment.start(this, Url.privacyUrl, "隐私政策")
    }

    fun onClickUserAgreement(view: View) {
        view.bindAutoTrackClickViewName("用户协议")
        WebPageFragment.start(this, Url.userUrl, "用户协议")
    }
}
