package com.belnevel.yuail.module.base

import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyFragment

/**
 * The fragment of the app's screens.
 */
abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : AhzyFragment<VB, VM>()
