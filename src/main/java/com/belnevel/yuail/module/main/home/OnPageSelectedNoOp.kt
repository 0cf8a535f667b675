/*
 * Page-selected callback that does nothing when invoked, for places that must pass one.
 */
package com.belnevel.yuail.module.main.home

internal object OnPageSelectedNoOp : () -> Unit {
    override fun invoke() = Unit
}
