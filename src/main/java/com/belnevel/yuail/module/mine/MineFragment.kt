/*
 * Puts the Mine tab on AhzyMineFragment. It gives the base its view model and version text view,
 * turns off top padding, and sends buy-VIP requests to VipFragment.
 */
package com.belnevel.yuail.module.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belnevel.yuail.databinding.FragmentMineBinding
import com.belnevel.yuail.module.vip.VipFragment
import com.welsalia.common.module.mine.AhzyMineFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Mine tab: the user and VIP cards and the settings rows.
 */
class MineFragment : AhzyMineFragment<FragmentMineBinding, MineViewModel>() {

    override val mViewModel: MineViewModel by viewModel()

    override val versionTextView: TextView get() = mViewBinding.tvVersion

    override fun isNeedPaddingTop() = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // The variables are set before super runs, so the layout has them for the base's own
        // setup.
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        super.onFragmentCreated(view, savedInstanceState)
    }

    override fun gotoBuyVip() {
        VipFragment.start(this)
    }
}
