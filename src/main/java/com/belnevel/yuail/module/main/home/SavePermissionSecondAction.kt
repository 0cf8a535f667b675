/*
 * When invoked, stores true under CommonConstants.SP_PERMISSION through spPutCommit, with the same
 * effect as SavePermissionAction.
 */
package com.belnevel.yuail.module.main.home

import com.belnevel.yuail.data.constant.CommonConstants
import com.welsalia.base.ktx.spPutCommit

internal class SavePermissionSecondAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.spPutCommit(CommonConstants.SP_PERMISSION, true)
    }
}
