/*
 * Shows the VIP goods under a top bar and lets the user select one, buy it or read the VIP
 * agreement. When the user backs out, it offers the good twice more. The companion builds the
 * goods adapter shared with the welcome offer: rows are diffed by id, and the selected good gets a
 * highlighted background that is redrawn whenever the view model's selection changes. Back shows
 * dialog_vip_back1 with a countdown from the view model. Its back button opens dialog_vip_back2,
 * and that dialog's back button finishes the activity.
 */
package com.belnevel.yuail.module.vip

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevel.yuail.BR
import com.belnevel.yuail.R
import com.belnevel.yuail.databinding.FragmentVipBinding
import com.rainy.dialog.bindDialog
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.web.WebPageFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The VIP page: the VIP goods, WeChat Pay or Alipay, and the VIP agreement.
 */
class VipFragment : AhzyVipFragment<FragmentVipBinding, VipViewModel>(), CommonAdapter.OnItemClickListener<GoodInfo> {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(VipFragment::class.java)
        }

        /** Goods are the same by id, and unchanged when equal. */
        private val GOOD_DIFF = object : androidx.recyclerview.widget.DiffUtil.ItemCallback<GoodInfo>() {
            // Same id means the same row: a good with id 3 whose price changed is kept as one row
            // with new content, so it is rebound in place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: GoodInfo, newItem: GoodInfo) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GoodInfo, newItem: GoodInfo) = oldItem == newItem
        }

        /** The goods of a VIP page in rows of [layoutId], the selected one marked. */
        internal fun goodAdapter(page: AhzyVipFragment<*, VipViewModel>, layoutId: Int, listener: CommonAdapter.OnItemClickListener<GoodInfo>) =
            object : CommonAdapter<GoodInfo>(GOOD_DIFF, BR.item, listener = listener, layoutId = layoutId) {
                // super binds the item and click listener first, then the background comes from
                // comparing this row's good with the selection by equals. Each selection change
                // calls notifyItemRangeChanged over every row, observed with the page as lifecycle
                // owner, so both the old and the new selection repaint.
                override fun onBindViewHolder(holder: com.welsalia.base.arch.list.adapter.BaseViewHolder<ViewDataBinding>, position: Int) {
                    super.onBindViewHolder(holder, position)
                    holder.itemView.setBackgroundResource(
                        if (getItem(position) == page.mViewModel.oSelectGood.value) R.drawable.shape_pay_channel_selected
                        else R.drawable.shape_pay_channel_normal
                    )
                }
            }.also { adapter -> page.mViewModel.oSelectGood.observe(page) { adapter.notifyItemRangeChanged(0, adapter.itemCount) } }
    }

    override val mViewModel: VipViewModel by viewModel()

    /**
     * Lazy, so the adapter and its selection observer are created on first use in
     * onFragmentCreated.
     */
    private val mAdapter by lazy { goodAdapter(this, R.layout.item_good, this) }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        // This page keeps isSupportToolbar's default of true, so the bar exists here; the safe
        // call covers only a page built without it.
        mToolBar?.setTitle("开通会员")
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.rvGood.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvGood.adapter = mAdapter
        mViewModel.oGoodList.observe(viewLifecycleOwner) { mAdapter.submitList(it) }
        mViewModel.loadGoodList()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaving offers the selected VIP once more: first at its reduced price with a
                // countdown, then at its price.
                isEnabled = false
                // Since isEnabled is now false, this callback no longer catches back, so the
                // two-dialog sequence runs once per view. The good is copied for back1 before
                // countDowns starts.
                mViewModel.oVipBack1GoodInfo.value = mViewModel.oSelectGood.value
                mViewModel.countDowns()
                // back2's good is taken from the selection at the moment back1's back button is
                // pressed, not when back was first pressed.
                showBackDialog(R.layout.dialog_vip_back1) {
                    mViewModel.oVipBack2GoodInfo.value = mViewModel.oSelectGood.value
                    showBackDialog(R.layout.dialog_vip_back2) { requireActivity().finish() }
                }
            }
        })
    }

    private fun showBackDialog(layoutId: Int, onClickBack: () -> Unit) {
        bindDialog<ViewDataBinding> {
            setLayout(layoutId)
            setWidthScale(0.85f)
            // System back does not close these dialogs, so the user leaves only through the
            // buttons their layouts bind.
            setCanceledOnBackPressed(false)
            setAction { binding, dialog ->
                binding.lifecycleOwner = this@VipFragment
                // The binding is typed only as ViewDataBinding, so variables are set by BR id;
                // setVariable returns false for a variable the layout does not declare.
                binding.setVariable(BR.page, this@VipFragment)
                binding.setVariable(BR.viewModel, mViewModel)
                binding.setVariable(BR.onClickBack, View.OnClickListener {
                    // The dialog is dismissed before the caller's next step runs.
                    dialog?.dismiss()
                    onClickBack()
                })
            }
        }.show(this)
    }

    override fun onItemClick(itemView: View, view: View, t: GoodInfo, position: Int) {
        mViewModel.onClickSelectGood(t)
    }

    fun onClickBuy(view: View) {
        pay(mViewModel.oSelectGood.value, false)
    }

    fun onClickVipAgreement(view: View) {
        // launch runs in the fragment's lifecycleScope, so the request is cancelled if the
        // fragment is destroyed; any exception from getVipAgreement becomes the failure toast.
        launch {
            runCatching { AhzyLib.getVipAgreement() }
                .onSuccess { WebPageFragment.startHtml(this@VipFragment, it, "会员服务协议") }
                .onFailure { toast("协议加载失败") }
        }
    }
}
