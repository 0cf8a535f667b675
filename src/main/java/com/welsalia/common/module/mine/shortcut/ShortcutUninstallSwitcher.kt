/*
 * Three ad on/off flags, plus the key they are stored under in shared preferences.
 */
package com.welsalia.common.module.mine.shortcut

data class ShortcutUninstallSwitcher(
    val splashAd: Boolean, val interAd: Boolean, val nativeAd: Boolean
) {
    companion object {
        const val SP_KEY = "shortcutUninstallSwitcher"
    }
}
