/*
 * Wraps a plain action in a function object; invoking it runs that action once, unchanged.
 */
package com.belnevel.yuail.module.main.home

internal class GetPermissionAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
