package com.welsalia.common.module.wechatlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User

/**
 * The sign-in page with its WeChat, QQ and Huawei buttons; opened to bind, it binds the signed-in
 * device account to the chosen one instead. The app names its own page (a subclass with its
 * layout) through AhzyConfig.loginActivityProxy.
 */
abstract class WeChatLoginActivity<VB : ViewBinding, VM : WeChatLoginViewModel> : AhzyLoginActivity<VB, VM>(),
    WeChatLoginViewModel.ViewModelAction {

    companion object {
        const val EXTRA_BIND = "bind"

        private fun loginActivityClass() = AhzyLib.ahzyConfig.loginActivityProxy?.loginActivityClass
            ?: throw IllegalStateException("set AhzyConfig.loginActivityProxy to open the login page")

        fun createIntent(context: Context) = Intent(context, loginActivityClass())

        fun start(any: Any) {
            IntentStarter.create(any).startActivity(loginActivityClass())
        }

        /** Opens the login page from outside an activity, in a new task. */
        fun startNewTask(context: Context) {
            IntentStarter.create(context).withFlag(Intent.FLAG_ACTIVITY_NEW_TASK).startActivity(loginActivityClass())
        }

        /** Opens the login page to bind the signed-in account. */
        fun bind(any: Any) {
            IntentStarter.create(any).withData(EXTRA_BIND, true).startActivity(loginActivityClass())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.setViewModelAction(this)
    }

    override fun onNeedAgree(loginChannel: LoginChannel) {
        ClockUserDialog().show(this, agree = {
            mViewModel.oIsAgree.value = true
            onLogin(loginChannel)
        })
    }

    override fun onLogin(loginChannel: LoginChannel) {
        val done = { success: Boolean, user: User?, message: String? ->
            runOnUiThread {
                if (success && user != null) finishLoginSuccess() else toast(message ?: "登录失败")
            }
        }
        if (mViewModel.isBind) {
            AhzyLib.bindAccount(this, loginChannel) { success, user, _, message -> done(success, user, message) }
        } else {
            AhzyLib.login(this, loginChannel) { success, user, _, message -> done(success, user, message) }
        }
    }

    @Deprecated("QQ and Huawei hand their result back through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AhzyLib.bindQqResult(requestCode, resultCode, data)
        AhzyLib.bindHuaweiResult(requestCode, resultCode, data)
    }
}
