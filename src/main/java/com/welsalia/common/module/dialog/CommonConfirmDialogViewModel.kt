package com.welsalia.common.module.dialog

/**
 * What a confirm dialog says, and what its two buttons do.
 */
open class CommonConfirmDialogViewModel(
    val title: String,
    val content: String,
    val negativeText: String,
    val positiveText: String,
) {
    open fun onClickNegative() {}

    open fun onClickPositive() {}
}
