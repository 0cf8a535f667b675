package com.welsalia.common.module.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity

/**
 * A fragment of AhzyLib's screens. One that asks for it (isNeedLoginResultLauncher) registers a
 * login launcher while it is created, so executeAfterLogin can open the login page and go on
 * after it.
 */
abstract class AhzyFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVMFragment<VB, VM>() {

    open fun isNeedLoginResultLauncher(): Boolean = false

    lateinit var mLoginResultLauncherLifecycleObserver: AhzyLoginActivity.LoginResultLauncherLifecycleObserver
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isNeedLoginResultLauncher()) {
            mLoginResultLauncherLifecycleObserver =
                AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
            lifecycle.addObserver(mLoginResultLauncherLifecycleObserver)
        }
    }
}
