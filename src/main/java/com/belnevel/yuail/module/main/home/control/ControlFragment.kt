/*
 * Full-screen control page for a connected cast device. The layout binds to this fragment so its
 * offline handler can be called. A successful offline request clears the stored device info and
 * then leaves the page.
 */
package com.belnevel.yuail.module.main.home.control

import android.os.Bundle
import android.view.View

import com.welsalia.base.util.IntentStarter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.FragmentControlBinding
import com.belnevel.yuail.module.base.MYBaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ControlFragment : MYBaseFragment<FragmentControlBinding, ControlViewModel>() {

    override val mViewModel: ControlViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The status bar is made translucent before base setup. With no top padding and no
        // toolbar, the layout's own back image takes over the toolbar's back action.
        QMUIStatusBarHelper.translucent(requireActivity())
        super.onActivityCreated(savedInstanceState)

        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this

        mViewBinding.imgBack.setOnClickListener { onToolbarBackPress() }
    }

    fun onClickOffline(view: View) {
        CastHelper.offlineDevice {
            if (it) {
                // The stored device is cleared only when offline reports success; on failure the
                // page stays open and the info is kept.
                CastHelper.oConnectDeviceInfo.set(null)
                onToolbarBackPress()
            }
        }
    }

    override fun isNeedPaddingTop() = false

    override fun isSupportToolbar() = false

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(ControlFragment::class.java)
        }
    }

}
