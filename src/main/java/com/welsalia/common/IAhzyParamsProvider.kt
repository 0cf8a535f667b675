package com.welsalia.common

import com.welsalia.common.data.bean.StoreType
import com.welsalia.common.module.mine.shortcut.ShortcutUninstallConfig

/**
 * Implementations must supply every member that has no getter; signStoreType and smApiKey have
 * defaults and may be overridden.
 */
interface IAhzyParamsProvider {
    val isDebug: Boolean
    val versionCode: Int
    val thinkingDataAppId: String

    /**
     * 头条的 appID
     */
    val groMoreAppId: String

    //region 自定义参数
    val shortcutUninstallConfig: ShortcutUninstallConfig

    /**
     * 请写上自己的 packetSha
     */
    val packetSha: String

    /**
     * 签名的 store type default ErMa
     */
    val signStoreType: StoreType
        get() = StoreType.ERMA

    /**
     * 数盟apiKey
     *
     * 注意：修改返回值即可，不能直接修改此方法
     */
    val smApiKey: String
        get() = "YOUR_SM_API_KEY"
    //endregion
}
