/*
 * Shows the service text passed in by start, and feeds the complaint field into
 * AhzyVipServiceComplaintViewModel, which holds the submit logic; the page itself keeps no state.
 */
package com.welsalia.common.module.mine.vip.service

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.databinding.AhzyFragmentVipServiceBinding
import com.welsalia.common.module.base.AhzyFragment
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The VIP service page: the app's VIP service text, and a form for a VIP complaint.
 */
class AhzyVipServiceFragment : AhzyFragment<AhzyFragmentVipServiceBinding, AhzyVipServiceComplaintViewModel>() {

    companion object {
        /**
         * Written only by start.
         */
        private const val EXTRA_SERVICE = "ahzy_vip_service"

        fun start(any: Any, ahzyVipService: String) {
            IntentStarter.create(any).withData(EXTRA_SERVICE, ahzyVipService).startFragment(AhzyVipServiceFragment::class.java)
        }
    }

    override val mViewModel: AhzyVipServiceComplaintViewModel by viewModel()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("会员服务")
        mViewBinding.viewModel = mViewModel
        // requireArguments throws if the page was opened without arguments; a missing key gives
        // null, which shows no text.
        mViewBinding.tvService.text = requireArguments().getString(EXTRA_SERVICE)
        mViewBinding.etComplaint.doAfterTextChanged { mViewModel.oContent.value = it?.toString() }
    }
}
