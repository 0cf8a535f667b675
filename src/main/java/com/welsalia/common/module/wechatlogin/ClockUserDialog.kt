/*
 * Shows a bottom sheet asking the user to accept the user agreement and the privacy policy, with
 * optional cancel and agree callbacks. show configures a CommonBindDialog and passes the bound
 * layout and dialog to setInfo. setInfo builds the linked text and wires the two buttons. Each
 * button dismisses the dialog, runs its callback, then reports the click for tracking.
 */
package com.welsalia.common.module.wechatlogin

import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper
import com.welsalia.common.common.bindAutoTrackClickViewName
import com.welsalia.common.databinding.DialogClockUserBinding
import com.welsalia.common.module.policy.PrivacyPolicyHelper
import com.welsalia.common.net.Url
import com.welsalia.common.R
import com.rainy.dialog.CommonBindDialog

class ClockUserDialog {
    fun show(context: FragmentActivity, cancel: (() -> Unit)? = null, agree: (() -> Unit)? = null) {

        CommonBindDialog<DialogClockUserBinding>().apply {
            setLayout(R.layout.dialog_clock_user)
            setAction { binding: DialogClockUserBinding, dialog: Dialog? ->
                setInfo(binding, dialog, context, cancel, agree)
            }
            // With outside touches and back press disabled, the dialog closes only through one of
            // its two buttons.
            setCanceledOnTouchOutside(false)
            setCanceledOnBackPressed(false)
            setGravity(Gravity.BOTTOM)
            setButtonAnimation()
            setWidthScale(1f)
            setAlpha(1f)
            setDimAmount(0.2f)
            show(context)
        }
    }

    private fun setInfo(binding: DialogClockUserBinding, dialog: Dialog?, context: FragmentActivity, cancel: (() -> Unit)? = null, agree: (() -> Unit)? = null) {
        // Without LinkMovementMethod the spans appended below would not respond to taps.
        binding.tvUser.movementMethod = LinkMovementMethod.getInstance()
        // Clearing first makes the appends start from empty, whatever text the layout held.
        binding.tvUser.text = ""
        binding.tvUser.append("请阅读并同意")
        binding.tvUser.append(PrivacyPolicyHelper.generatePrivacyPolicySpan(context, "《用户协议》", Url.userUrl, null))
        binding.tvUser.append("和")
        binding.tvUser.append(PrivacyPolicyHelper.generatePrivacyPolicySpan(context, "《隐私政策》", Url.privacyUrl, null))

        binding.tvRefresh.setOnClickListener {
            it.bindAutoTrackClickViewName("取消")
            // If dialog is null, only the callback and tracking run.
            dialog?.dismiss()
            cancel?.invoke()
            ThinkingDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.tvAgree.setOnClickListener {
            it.bindAutoTrackClickViewName("确认")
            dialog?.dismiss()
            agree?.invoke()
            ThinkingDataAutoTrackHelper.trackViewOnClick(it)

        }
    }
}
