/*
 * Gives the layout the view model and the page itself, so its buttons can reach onClickLogout and
 * onClickCancelAccount. Both requests go through the view model's page-state wrapper, which shows
 * the loading state and then calls back on the main thread. Success closes the hosting activity;
 * failure shows a toast and leaves the page open.
 */
package com.welsalia.common.module.mine.accountsetting

import android.os.Bundle
import android.view.View
import com.rainy.dialog.bindDialog
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import com.welsalia.common.databinding.AhzyFragmentAccountSettingBinding
import com.welsalia.common.module.base.AhzyFragment
import com.welsalia.common.module.dialog.CommonConfirmDialogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The account page: log out, or cancel the account after a confirmation; either closes the page.
 */
class AccountSettingFragment : AhzyFragment<AhzyFragmentAccountSettingBinding, AccountSettingViewModel>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(AccountSettingFragment::class.java)
        }
    }

    override val mViewModel: AccountSettingViewModel by viewModel()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("账号管理")
        mViewBinding.viewModel = mViewModel
        mViewBinding.page = this
    }

    fun onClickLogout(view: View) {
        mViewModel.logout().onSuccess { requireActivity().finish() }.onError { toast("退出失败，请稍后再试") }
    }

    fun onClickCancelAccount(view: View) {
        bindDialog<AhzyDialogCommonConfirmBinding> {
            setLayout(R.layout.ahzy_dialog_common_confirm)
            setWidthScale(0.85f)
            setAction { binding, dialog ->
                binding.viewModel = object : CommonConfirmDialogViewModel("注销账号", "注销后账号的数据将无法恢复，确定注销吗？", "取消", "注销") {
                    override fun onClickNegative() {
                        dialog?.dismiss()
                    }

                    override fun onClickPositive() {
                        // Dismissing first leaves only the page's loading state on screen while
                        // the request runs.
                        dialog?.dismiss()
                        // cancelAccount yields a Boolean: true closes the page, and false shows
                        // the short failure toast, while a thrown error shows the retry toast. The
                        // fragment is named explicitly because inside this object `this` is the
                        // dialog view model.
                        mViewModel.cancelAccount().onSuccess { cancelled ->
                            if (cancelled) this@AccountSettingFragment.requireActivity().finish() else this@AccountSettingFragment.toast("注销失败")
                        }.onError { this@AccountSettingFragment.toast("注销失败，请稍后再试") }
                    }
                }
            }
        }.show(this)
    }
}
