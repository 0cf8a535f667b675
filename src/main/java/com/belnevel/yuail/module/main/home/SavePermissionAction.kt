/*
 * When invoked, stores true under CommonConstants.SP_PERMISSION through spPutCommit, recording
 * that the permission step has been done.
 */
package com.belnevel.yuail.module.main.home

import com.belnevel.yuail.data.constant.CommonConstants
import com.welsalia.base.ktx.spPutCommit

internal class SavePermissionAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.spPutCommit(CommonConstants.SP_PERMISSION, true)
    }
}
