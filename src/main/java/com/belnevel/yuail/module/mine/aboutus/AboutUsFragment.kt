/*
 * Shows the about page. Its two taps open the user agreement and the privacy policy URLs from Url
 * in WebPageFragment, each with its own title.
 */
package com.belnevel.yuail.module.mine.aboutus

import android.os.Bundle
import android.view.View
import com.belnevel.yuail.databinding.FragmentAboutUsBinding
import com.belnevel.yuail.module.base.MYBaseFragment
import com.belnevel.yuail.module.base.MYBaseViewModel
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.net.Url
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * About us: the user agreement and the privacy policy.
 */
class AboutUsFragment : MYBaseFragment<FragmentAboutUsBinding, MYBaseViewModel>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(AboutUsFragment::class.java)
        }
    }

    override val mViewModel: MYBaseViewModel by viewModel()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("关于我们")
        mViewBinding.page = this
    }

    fun onClickUserAgreement(view: View) {
        // The layout calls this; the view parameter is there only to match the click signature.
        WebPageFragment.start(this, Url.userUrl, "用户协议")
    }

    fun onClickPolicy(view: View) {
        WebPageFragment.start(this, Url.privacyUrl, "隐私政策")
    }
}
