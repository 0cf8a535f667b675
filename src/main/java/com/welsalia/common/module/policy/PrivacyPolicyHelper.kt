/*
 * Builds the consent text and dialog shown before the app's services start. initPrivacyTextView
 * assembles a message containing two clickable spans, each made by the private
 * generatePrivacyPolicySpan. Tapping a span opens the user agreement or the privacy policy in
 * WebPageFragment, and the span is painted in the theme's primary color. showPrivacyPolicyDialog
 * shows that text in a dialog that cannot be cancelled; each of its two buttons logs a click
 * event, dismisses the dialog and then hands control to the caller's callbacks. The public
 * generatePrivacyPolicySpan overload gives callers the same link behavior for any name, URL and
 * optional color.
 */
package com.welsalia.common.module.policy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.R
import com.welsalia.common.common.UmengHelper
import com.welsalia.common.common.bindAutoTrackClickViewName
import com.welsalia.common.databinding.DialogPrivacyPolicyLayoutBinding
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.net.Url
import com.rainy.dialog.bindDialog

object PrivacyPolicyHelper {
    fun initPrivacyTextView(textView: TextView) {
        textView.apply {
            // Adds 8 pixels of extra space between lines and keeps the multiplier at 1.
            setLineSpacing(8f, 1f)

            // Without LinkMovementMethod the ClickableSpans are still drawn, but taps never reach
            // onClick.
            movementMethod = LinkMovementMethod.getInstance()
            // Assigning text replaces any earlier content, so calling this again rebuilds the
            // message instead of adding to it.
            text = "为了给您提供更全面的服务，我们将通过"
            // The third argument picks the target page: 0 opens the user agreement URL.
            append(
                generatePrivacyPolicySpan(
                    context, "《用户协议》", 0
                )
            )
            append("和")
            // Type 1 opens the privacy URL, and it is the only type that triggers the channel
            // check in onClick.
            append(
                generatePrivacyPolicySpan(
                    context, "《隐私政策》", 1
                )
            )
            append("帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享有的相关权利及实现途径。如您同意，请点击下方按钮开始接受我们的服务。")
        }
    }

    /**
     * The span covers the whole name, so for "《用户协议》" all six characters, brackets included, can
     * be tapped.
     */
    private fun generatePrivacyPolicySpan(
        context: Context, name: String, urlType: Int
    ): SpannableString {
        val spannableString = SpannableString(name)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Tags the tapped view with the link text for automatic click tracking before
                // opening the page.
                view.bindAutoTrackClickViewName(name)
                // On the vivo channel the privacy page gets a no-op callback
                if (urlType == 1 && AhzyLib.getUmengChannel(
                        context
                    ) == AhzyCommonConstants.CHANNEL_VIVO
                ) {
                    // The empty callback is registered before start(), so it is already set when
                    // the page opens; other channels do not set it here.
                    WebPageFragment.setWebPageFragmentCallback(object :
                        WebPageFragment.WebPageFragmentCallback {
                        override fun onTick(seconds: Int) {
                        }

                        override fun onWebContentScrollToBottom() {
                        }
                    })
                }
                // Any urlType other than 0 falls through to the privacy URL, and the trailing
                // flags are passed to WebPageFragment unchanged.
                WebPageFragment.start(
                    context,
                    if (urlType == 0) Url.userUrl else Url.privacyUrl,
                    name,
                    false,
                    null,
                    true,
                    true
                )
            }

            // This runs whenever the span is drawn, so the theme lookup repeats on each redraw.
            override fun updateDrawState(ds: TextPaint) {
                try {
                    // Reads colorPrimary from the context's theme, or uses Color.GREEN when the
                    // theme does not define it.
                    val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
                    val color = typedArray.getColor(0, Color.GREEN)
                    ds.color = color
                    // TypedArray objects are pooled, so each one must be recycled after it has
                    // been read.
                    typedArray.recycle()

                    ds.isUnderlineText = false
                } catch (t: Throwable) {
                    // If anything here fails, the exception is printed and the paint keeps its
                    // current values, so drawing continues.
                    t.printStackTrace()
                }
            }
        }
        spannableString.setSpan(clickableSpan, 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Public variant for any link; a non-null color replaces the theme color.
     */
    fun generatePrivacyPolicySpan(
        context: Context,
        name: String,
        url: String,
        color: Int?,
    ): SpannableString {
        val spannableString = SpannableString(name)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    view.bindAutoTrackClickViewName(name)
                    // Only these three scheme prefixes go to start(); any other value is passed to
                    // startHtml instead.
                    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                        WebPageFragment.start(
                            context, url, name, false, null, true, true
                        )
                    } else {
                        WebPageFragment.startHtml(
                            context, url, name, false, null, true, true
                        )
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    try {
                        if (color != null) {
                            ds.color = color
                        } else {
                            val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
                            ds.color = typedArray.getColor(0, Color.GREEN)
                            typedArray.recycle()
                        }
                        ds.isUnderlineText = false
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }, 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun showPrivacyPolicyDialog(
        activity: FragmentActivity,
        disAgreeCallback: (() -> Unit)? = null,
        agreeCallback: () -> Unit
    ) {
        // Returns an empty string if the lookup fails, and the title then shows only the welcome
        // line.
        fun getAppName(activity: FragmentActivity): String {
            return try {
                val packageInfo =
                    activity.packageManager.getApplicationInfo(activity.application.packageName, 128)
                packageInfo.loadLabel(activity.packageManager).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // bindDialog configures the dialog, and the show(activity) call at the end displays it.
        bindDialog<DialogPrivacyPolicyLayoutBinding> {
            setLayout(R.layout.dialog_privacy_policy_layout)
            setRadius(24f)
            // Back press and outside taps are both disabled, so the dialog closes only through one
            // of the two buttons below.
            setCanceledOnBackPressed(false)
            setCanceledOnTouchOutside(false)
            setAction { binding: DialogPrivacyPolicyLayoutBinding, dialog: Dialog? ->
                binding.title.text = "欢迎使用\n" + getAppName(activity)

                initPrivacyTextView(binding.tvMessage)

                binding.tvDisagree.setOnClickListener {
                    UmengHelper.addAppClickEvent(activity, "首次启动协议", "不同意")
                    it.bindAutoTrackClickViewName("不同意隐私政策")
                    dialog?.dismiss()
                    // If no disagree callback is given, the host activity is finished, so refusing
                    // ends that screen by default.
                    if (disAgreeCallback != null) disAgreeCallback.invoke()
                    else activity.finish()
                }
                binding.btnSubmit.setOnClickListener {
                    UmengHelper.addAppClickEvent(activity, "首次启动协议", "同意并继续")
                    it.bindAutoTrackClickViewName("同意隐私政策")
                    dialog?.dismiss()
                    // Runs only after the dialog has been dismissed; the caller decides what
                    // happens once the user agrees.
                    agreeCallback()
                }
            }
        }.show(activity)
    }
}
