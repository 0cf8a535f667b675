/*
 * Handles the result of closing mirroring: on success it clears the view model's and the
 * fragment's mirroring flags, then starts MirrorCloseFragment; on failure it does nothing.
 */
package com.belnevel.yuail.module.main.home

import com.belnevel.yuail.module.main.home.mirror.close.MirrorCloseFragment

internal class CloseMirrorInnerCallback(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            fragment.mViewModel.oIsMirroring.value = false
            HomeFragment.isMirror = false
            MirrorCloseFragment.start(fragment)
        }
    }
}
