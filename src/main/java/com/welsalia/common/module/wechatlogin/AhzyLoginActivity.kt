package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.AhzyLib
import com.welsalia.modulecommon.util.registerActivityResult
import com.welsalia.modulecommon.util.requireContext
import java.util.UUID

/**
 * A login page: once the user is signed in it reports success to its caller and closes. Its
 * companion runs an action for a signed-in user, opening the login page first when needed.
 */
abstract class AhzyLoginActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVMActivity<VB, VM>() {

    /** Ends the page with success; the user is signed in. */
    protected fun finishLoginSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Holds a login launcher registered while its owner is created, as the result API asks.
     */
    class LoginResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

        private var launcher: ActivityResultLauncher<android.content.Intent>? = null
        private var onResult: (() -> Unit)? = null

        override fun onCreate(owner: LifecycleOwner) {
            launcher = registry.register("login_result_" + UUID.randomUUID(), owner, ActivityResultContracts.StartActivityForResult()) {
                onResult?.invoke()
                onResult = null
            }
        }

        fun launch(context: Context, onResult: () -> Unit) {
            this.onResult = onResult
            launcher?.launch(WeChatLoginActivity.createIntent(context))
        }
    }

    companion object {

        /**
         * Runs action now for a signed-in user; else opens the login page and runs it once the
         * user has signed in there.
         */
        fun executeAfterLogin(owner: LifecycleOwner, action: () -> Unit) {
            val context = owner.requireContext()
            if (AhzyLib.userIsLogin(context)) {
                action()
                return
            }
            owner.registerActivityResult(ActivityResultContracts.StartActivityForResult(), WeChatLoginActivity.createIntent(context)) {
                if (AhzyLib.userIsLogin(context)) action()
            }
        }

        /**
         * The same through a launcher registered beforehand.
         */
        fun executeAfterLogin(observer: LoginResultLauncherLifecycleObserver, context: Context, onAfterLogin: () -> Unit) {
            if (AhzyLib.userIsLogin(context)) {
                onAfterLogin()
                return
            }
            observer.launch(context) {
                if (AhzyLib.userIsLogin(context)) onAfterLogin()
            }
        }
    }
}
