package com.welsalia.common.module.mine.vip

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.base.AhzyFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.modulecommon.base.FragmentAttachActivity
import com.welsalia.modulecommon.util.registerActivityResult

/**
 * A VIP page: buying a good through the chosen channel, then closing with success once the user
 * is VIP. Its companion runs an action for a VIP user, opening the VIP page first when needed.
 */
abstract class AhzyVipFragment<VB : ViewBinding, VM : AhzyVipViewModel> : AhzyFragment<VB, VM>() {

    companion object {

        /**
         * Runs afterVipAction now for a VIP user. Otherwise opens the VIP page (clazz), runs
         * enterVipAction as it opens, and runs afterVipAction if the user has become VIP when the
         * page closes.
         */
        fun executeAfterVip(
            context: FragmentActivity,
            clazz: Class<out AhzyVipFragment<*, *>>,
            enterVipAction: (() -> Unit)? = null,
            afterVipAction: () -> Unit,
        ) {
            if (AhzyLib.userIsVip(context)) {
                afterVipAction()
                return
            }
            val intent = Intent(context, FragmentAttachActivity::class.java)
                .putExtra(IntentStarter.EXTRA_FRAGMENT_NAME, clazz.name)
            context.registerActivityResult(ActivityResultContracts.StartActivityForResult(), intent) {
                if (AhzyLib.userIsVip(context)) afterVipAction()
            }
            enterVipAction?.invoke()
        }
    }

    /**
     * Pays for a good through the chosen channel (the reduced offer when reduced is set), signing
     * in first; on success the page closes with success.
     */
    open fun pay(goodInfo: GoodInfo?, reduced: Boolean) {
        if (goodInfo == null) {
            toast("请选择商品")
            return
        }
        AhzyLoginActivity.executeAfterLogin(this) { payAfterLogin(goodInfo, reduced) }
    }

    /** Closes the page with success. */
    protected open fun afterPaySuccess() {
        requireActivity().setResult(android.app.Activity.RESULT_OK)
        requireActivity().finish()
    }

    private fun payAfterLogin(goodInfo: GoodInfo, reduced: Boolean) {
        val channel = mViewModel.oPayChannel.value ?: return
        val callback = { success: Boolean?, _: Int?, failMsg: String? ->
            requireActivity().runOnUiThread {
                if (success == true) {
                    toast("购买成功")
                    afterPaySuccess()
                } else toast(failMsg ?: "支付未完成")
            }
        }
        if (reduced) AhzyLib.reducedPay(requireActivity(), channel, goodInfo, null, callback)
        else AhzyLib.pay(requireActivity(), channel, goodInfo, null, callback)
    }
}
