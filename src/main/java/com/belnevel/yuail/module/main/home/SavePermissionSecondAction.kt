package com.belnevel.yuail.module.main.home

import com.welsalia.base.ktx.spPutCommit

internal class SavePermissionSecondAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        // Identical to SavePermissionAction: both store true under sp_permission.
        fragment.spPutCommit("sp_permission", true)
    }
}
