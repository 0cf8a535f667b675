/*
 * Builds the login page on WeChatLoginActivity. Its view model receives the launch intent's extras
 * as a Koin parameter. After creation it binds itself and the view model, then builds the
 * agreement line from two clickable policy spans.
 */
package com.belnevel.yuail.module.mine.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import com.belnevel.yuail.databinding.ActivityLoginBinding
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.module.policy.PrivacyPolicyHelper
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.Url
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The app's login page, with its own layout, on AhzyLib's WeChat login page.
 */
class LoginActivity : WeChatLoginActivity<ActivityLoginBinding, WeChatLoginViewModel>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startActivity(LoginActivity::class.java)
        }
    }

    /**
     * Falls back to an empty Bundle when started without extras, since the definition needs a
     * Bundle parameter.
     */
    override val mViewModel: WeChatLoginViewModel by viewModel { parametersOf(intent.extras ?: Bundle()) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        // Without LinkMovementMethod the spans would not react to taps.
        mViewBinding.tvUser.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.tvUser.text = SpannableStringBuilder("我已阅读并同意")
            .append(PrivacyPolicyHelper.generatePrivacyPolicySpan(this, "《用户协议》", Url.userUrl, null))
            .append("和")
            .append(PrivacyPolicyHelper.generatePrivacyPolicySpan(this, "《隐私政策》", Url.privacyUrl, null))
    }

    fun onClickBack(view: View) {
        // Closes the page and sets no result.
        finish()
    }
}
