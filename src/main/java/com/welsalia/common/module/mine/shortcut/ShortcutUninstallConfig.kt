/*
 * Holds three nullable ad position IDs, one each for splash, interstitial and native ads.
 */
package com.welsalia.common.module.mine.shortcut

data class ShortcutUninstallConfig(
    var splashAdPositionId: String? = null, var interAdPositionId: String? = null, var nativeAdPositionId: String? = null
)
