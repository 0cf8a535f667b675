/*
 * Page titled 镜像结束 that binds itself and its view model into the layout. It registers itself with
 * the view model as the action receiver, and the view model holds it from onActivityCreated
 * onward.
 */
package com.belnevel.yuail.module.main.home.mirror.close

import android.os.Bundle

import com.welsalia.base.util.IntentStarter
import com.belnevel.yuail.databinding.FragmentMirrorCloseBinding
import com.belnevel.yuail.module.base.MYBaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class MirrorCloseFragment : MYBaseFragment<FragmentMirrorCloseBinding, MirrorCloseViewModel>(),
    MirrorCloseViewModel.ViewModelAction {

    override val mViewModel: MirrorCloseViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.setViewModelAction(this)

        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        // mToolBar may be null, so the title is set only when the base class provides a toolbar.
        mToolBar?.setTitle("镜像结束")
    }

    override fun isNeedPaddingTop() = false

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(MirrorCloseFragment::class.java)
        }
    }
}
