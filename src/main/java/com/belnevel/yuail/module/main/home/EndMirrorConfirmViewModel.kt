/*
 * Confirm dialog asking the user to end mirroring before casting other content; confirming
 * dismisses it and then calls closeMirror(false), while cancelling only dismisses it.
 */
package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.welsalia.common.module.dialog.CommonConfirmDialogViewModel

class EndMirrorConfirmViewModel(
    private val dialog: Dialog?,
    private val fragment: HomeFragment
) : CommonConfirmDialogViewModel("", "请先结束镜像后再投屏其他内容，是否结束镜像", "取消", "结束镜像") {
    override fun onClickNegative() {
        dialog?.dismiss()
    }

    override fun onClickPositive() {
        dialog?.dismiss()
        fragment.closeMirror(false)
    }
}
