/*
 * A shared resume callback that does nothing when invoked.
 */
package com.belnevel.yuail.module.main.home

object HomeResumeNoOp : () -> Unit {
    override fun invoke() = Unit
}
