package com.belnevel.yuail.module.main.home

import android.app.Dialog
import com.welsalia.common.module.dialog.CommonConfirmDialogViewModel

/**
 * Positive closes the dialog before the mirroring stops; negative only closes it.
 */
class CloseMirrorConfirmViewModel(
    private val dialog: Dialog?,
    private val fragment: HomeFragment
) : CommonConfirmDialogViewModel("", "确定要结束镜像吗？", "取消", "确认") {
    override fun onClickNegative() {
        dialog?.dismiss()
    }

    override fun onClickPositive() {
        dialog?.dismiss()
        fragment.closeMirror(false)
    }
}
