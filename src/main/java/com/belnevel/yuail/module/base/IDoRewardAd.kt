/*
 * Gates an action on an ad key: the action runs only when AdOptionUtil.adIsShow returns false, and
 * otherwise nothing happens.
 */
package com.belnevel.yuail.module.base

import androidx.lifecycle.LifecycleOwner

import com.welsalia.common.util.AdOptionUtil

interface IDoRewardAd {

    fun checkKeySwitch(lifecycleOwner: LifecycleOwner, adKey: String, action: () -> Unit) {
        if (!AdOptionUtil.adIsShow(adKey)) {
            action()
        }
    }

    class Simple : IDoRewardAd
}
