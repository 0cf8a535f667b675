package com.belnevel.yuail.module.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment of the app's screens.
 */
abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : AhzyFragment<VB, VM>() {

    /**
     * A view model whose saved state starts from [state], such as the host activity's intent extras.
     */
    protected inline fun <reified T : ViewModel> activityIntentViewModel(noinline state: () -> Bundle?) =
        viewModel<T>(state = { state() ?: Bundle() })
}
