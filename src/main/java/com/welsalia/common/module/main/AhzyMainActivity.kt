package com.welsalia.common.module.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.AhzyLib
import kotlinx.coroutines.launch

/**
 * The app's main page: when it opens, the teenager-mode dialog (when that plugin is registered)
 * and the update check.
 */
abstract class AhzyMainActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVMActivity<VB, VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            AhzyLib.getTeenagerPlugin()?.createTeenagerDialog(this)
            lifecycleScope.launch { runCatching { AhzyLib.checkAppUpdate(this@AhzyMainActivity) } }
        }
    }
}
