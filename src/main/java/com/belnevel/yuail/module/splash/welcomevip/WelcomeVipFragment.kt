/*
 * Shows the VIP goods on the screen that follows the welcome guide, and lets the user buy the
 * selected one or go on to the main page. The page and view model go into the layout's binding.
 * The goods list observed from the view model fills the shared goods adapter, and tapping a row
 * selects that good in the view model. Buy passes the selection to pay. afterPaySuccess and the
 * back dialog's leave button both end in onClickSkip.
 */
package com.belnevel.yuail.module.splash.welcomevip

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevel.yuail.R
import com.belnevel.yuail.databinding.DialogWelcomeVipBackBinding
import com.belnevel.yuail.databinding.FragmentWelcomeVipBinding
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.vip.VipFragment
import com.belnevel.yuail.module.vip.VipViewModel
import com.rainy.dialog.bindDialog
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The VIP offer after the welcome guide: buy, or skip to the main page.
 */
class WelcomeVipFragment : AhzyVipFragment<FragmentWelcomeVipBinding, VipViewModel>(), CommonAdapter.OnItemClickListener<GoodInfo> {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(WelcomeVipFragment::class.java)
        }
    }

    override val mViewModel: VipViewModel by viewModel()

    override fun isSupportToolbar() = false

    /**
     * Lazy, so the adapter and its selection observer are made on first use in onFragmentCreated;
     * rows use item_welcome_good, where VipFragment uses item_good.
     */
    private val mAdapter by lazy { VipFragment.goodAdapter(this, R.layout.item_welcome_good, this) }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.rvGood.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvGood.adapter = mAdapter
        // The observer ends with the view lifecycle; the adapter diffs each new list by good id.
        mViewModel.oGoodList.observe(viewLifecycleOwner) { mAdapter.submitList(it) }
        mViewModel.loadGoodList()
        // Enabled and tied to the view lifecycle, so while this view exists, system back opens the
        // dialog instead of closing the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showBackDialog()
            }
        })
    }

    /** Leaving asks once more: back to the offer, or on to the main page. */
    private fun showBackDialog() {
        bindDialog<DialogWelcomeVipBackBinding> {
            setLayout(R.layout.dialog_welcome_vip_back)
            setWidthScale(0.85f)
            // Go-to-VIP only closes the dialog and leaves the offer on screen; back closes it and
            // then leaves through onClickSkip.
            setAction { binding, dialog ->
                binding.onClickGotoVip = View.OnClickListener { dialog?.dismiss() }
                binding.onClickBack = View.OnClickListener {
                    dialog?.dismiss()
                    onClickSkip(it)
                }
            }
        }.show(this)
    }

    override fun onItemClick(itemView: View, view: View, t: GoodInfo, position: Int) {
        mViewModel.onClickSelectGood(t)
    }

    fun onClickBuy(view: View) {
        // The selection is passed as it stands, which is null if no good was selected yet.
        pay(mViewModel.oSelectGood.value, false)
    }

    /** A paid offer goes on to the main page, as leaving it does. */
    override fun afterPaySuccess() = onClickSkip(mViewBinding.root)

    fun onClickSkip(view: View) {
        // The main page is started first, then this fragment's host activity is finished so it
        // does not stay on the back stack.
        MainActivity.start(this)
        requireActivity().finish()
    }
}
