/*
 * Shared string constants: an upload-log option, shared-preference keys, store package names,
 * distribution channel ids, an app status value, device brand names, an auditor flag key,
 * statistics action names for payment and login flows, and an encryption IV. Each value is a plain
 * string, so matching one with Kotlin equality is exact and case-sensitive: channels are lower
 * case and brands are upper case.
 */
package com.welsalia.common.data.constants

/**
 * AhzyCommonConstants
 * @description 公用常量
 */
object AhzyCommonConstants {
    const val AD_OPTION_UPLOAD_LOG = "upload_log"

    // 隐私协议
    const val SP_PRIVACY_POLICY_LINK = "sp_privacy_policy_link"

    /**
     * Preference keys, all prefixed sp_ like SP_PRIVACY_POLICY_LINK above.
     */
    const val SP_AD_SHOW_COUNT = "sp_ad_show_count"
    const val SP_AD_MAX_ECPM = "sp_ad_max_ecpm"
    const val SP_VIP_GOOD_COUNT_DOWN_START_TIME = "sp_vip_good_count_down_start_time"

    // 商店包名
    const val PACKAGE_NAME_XIAOMI_STORE = "com.xiaomi.market" // 小米应用商店包名
    const val PACKAGE_NAME_OPPO_STORE = "com.oppo.market" // oppo应用商店包名
    /**
     * This constant and the one above are two different package ids that carry the same store
     * label.
     */
    const val PACKAGE_NAME_OPPO_STORE_NEW = "com.heytap.market" // oppo应用商店包名 (新)
    const val PACKAGE_NAME_VIVO_STORE = "com.bbk.appstore" // vivo应用商店包名
    const val PACKAGE_NAME_HUAWEI_STORE = "com.huawei.appmarket" // 华为应用商店包名
    const val PACKAGE_NAME_HONOR_STORE = "com.hihonor.appmarket" // 荣耀应用商店包名
    const val PACKAGE_NAME_BAIDU_STORE = "com.baidu.appsearch" // 百度应用商店包名
    const val PACKAGE_NAME_QQ_STORE = "com.tencent.android.qqdownloader" // QQ应用商店包名
    /**
     * The last package name in this group belongs to a payment app, not a store.
     */
    const val PACKAGE_NAME_ALIPAY = "com.eg.android.AlipayGphone"

    // 渠道标识
    const val CHANNEL_TEST = "test"
    /**
     * Channel ids are lower case, unlike the upper-case BRAND_ values below, and a test channel
     * sits alongside the store channels.
     */
    const val CHANNEL_HUAWEI = "huawei"
    const val CHANNEL_XIAOMI = "xiaomi"
    const val CHANNEL_QQ = "qq"
    const val CHANNEL_OPPO = "oppo"
    const val CHANNEL_VIVO = "vivo"
    const val CHANNEL_BAIDU = "baidu"
    const val CHANNEL_HONOR = "honor"
    const val CHANNEL_KUAISHOU = "kuaishou"
    const val CHANNEL_TOUTIAO = "toutiao"


    // 应用使用状态
    const val AD_OPTION_APP_STATUS_ADVERTISING = "ADVERTISING" // 投放中

    // 品牌
    const val BRAND_XIAOMI = "XIAOMI" // 小米
    /**
     * Brand names are upper case, so a brand read in mixed case must be upper-cased before it can
     * equal one of these.
     */
    const val BRAND_REDMI = "REDMI" // 红米
    const val BRAND_HUAWEI = "HUAWEI" // 华为
    const val BRAND_ONEPLUS = "ONEPLUS" // 一加
    const val BRAND_VIVO = "VIVO" // vivo
    const val BRAND_REALME = "REALME" // realme
    const val BRAND_OPPO = "OPPO" // oppo
    const val BRAND_HONOR = "HONOR" // 荣耀

    // 用户是否是审核人员
    const val SP_USER_IS_AUDITOR_AFTER_GOOD_COMMENT = "sp_user_is_auditor_after_good_comment"

    // 支付宝签约
    const val STATISTICS_ACTION_ALIPAY_SIGN = "alipay_sign"

    // 支付宝支付
    const val STATISTICS_ACTION_ALIPAY = "alipay"

    // 微信支付
    const val STATISTICS_ACTION_WEPAY = "wepay"

    // QQ登录
    const val STATISTICS_ACTION_QQ_LOGIN = "qq_login"

    // 手机号登录（验证码）
    const val STATISTICS_ACTION_PHONT_CODE_LOGIN = "phone_code_login"

    // 手机号登录（自动）
    const val STATISTICS_ACTION_PHONT_AUTO_LOGIN = "phone_auto_login"

    // 华为登录
    const val STATISTICS_ACTION_HUAWEI_LOGIN = "huawei_login"

    // 微信登录
    const val STATISTICS_ACTION_WECHAT_LOGIN = "wechat_login"

    // 构建渠道设备号登录
    const val STATISTICS_ACTION_DEVICE_NUM_LOGIN = "device_num_login"

    // 富友的微信支付
    const val STATISTICS_ACTION_FUIOU_WEPAY = "fuiou_wepay"

    // 富友的支付宝支付
    const val STATISTICS_ACTION_FUIOU_ALIPAY = "fuiou_alipay"

    // 汇付的微信
    const val STATISTICS_ACTION_HUIFU_WEPAY = "huifu_wepay"

    // 汇付的支付宝
    const val STATISTICS_ACTION_HUIFU_ALIPAY = "huifu_alipay"

    // 设备号加密偏移量
    const val DEVICE_NUM_ENCRYPT_IV = "732jdsH3hsh39lnV"
}
