package com.welsalia.common.data.constants

import kotlin.annotation.AnnotationRetention

/**
 * AhzyServerConstants
 * @description 服务端常量池
 */
object AhzyServerConstants {

    // 授权码
    const val AUTHORIZATION_BASIC_AUTH = "Basic YXBwOmFwcA=="

    // 广告在投平台
    const val AD_OPTION_APP_STATUS_ONLINE = "ONLINE"

    // 广告未投放
    const val AD_OPTION_APP_STATUS_HIDE = "0"

    // 广告展示
    const val AD_OPTION_APP_STATUS_SHOW = "1"

    // 审核中
    const val AD_OPTION_APP_STATUS_AUDITING = "AUDITING"

    // 登录方式: 设备号
    const val LOGIN_TYPE_DEVICE_NUM = "DEVICE_NUM"

    // 登录方式: 华为
    const val LOGIN_TYPE_HUAWEI = "HUAWEI"

    // 登录方式: 手机
    const val LOGIN_TYPE_PHONE = "PHONE"

    // 登录方式: QQ
    const val LOGIN_TYPE_QQ = "QQ"

    // 登录方式: 微信
    const val LOGIN_TYPE_WECHAT = "WECHAT"

    // Token失效
    const val HTTP_CODE_TOKEN_INVALID = 401

    // 需要刷新Token
    const val HTTP_CODE_TOKEN_NEED_REFRESH = 424

    // 开关: 构建设备号登录
    const val SWITCHER_DEVICE_NUM_LOGIN = "device_num_login"

    // 开关: 跳应用商店评论
    const val SWITCHER_GOTO_APPSTORE_COMMENT = "goto_appstore_comment"

    // 开关: app关闭时拦截广告
    const val SWITCHER_APP_CLOSE_INTERCEPT_AD = "app_close_intercept_ad"

    // 开关: 快捷方式卸载
    const val SWITCHER_SHORTCUT_UNINSTALL = "shortcut_uninstall"

    // 副开关: 快捷方式卸载+插屏广告
    const val SWITCHER_SHORTCUT_UNINSTALL_INTER_AD = "shortcut_uninstall_inter_ad"

    // 副开关: 快捷方式卸载+原生广告
    const val SWITCHER_SHORTCUT_UNINSTALL_NATIVE_AD = "shortcut_uninstall_native_ad"

    // 副开关: 快捷方式卸载+开屏广告
    const val SWITCHER_SHORTCUT_UNINSTALL_SPLASH_AD = "shortcut_uninstall_splash_ad"

    // 会员类型: 永久
    const val GOOD_MEMBER_TYPE_FOREVER = "0"
    /**
     * Member types are numeric strings, so they must be compared as strings ("1", not 1). They are
     * independent of the GOOD_TYPE_ values below.
     */
    const val GOOD_MEMBER_TYPE_DAY = "1"
    const val GOOD_MEMBER_TYPE_MONTH = "2"
    const val GOOD_MEMBER_TYPE_YEAR = "3"
    const val GOOD_MEMBER_TYPE_COUNT = "4"
    const val GOOD_MEMBER_TYPE_SINGLE_USE = "5"
    const val GOOD_MEMBER_TYPE_POINT = "6"

    // 商品类型: 买时长
    const val GOOD_TYPE_BUY_DURATION = "BUY_DURATION"

    // 商品类型: 买次数
    const val GOOD_TYPE_BUY_COUNT = "BUY_COUNT"

    // 商品类型: 单点使用
    const val GOOD_TYPE_SINGLE_USE = "SINGLE_USE"

    // 商品类型: 买积分
    const val GOOD_TYPE_BUY_POINT = "BUY_POINT"

    // 支付类型：富友支付宝
    const val FUIOUPAY_TYPE_ALIPAY = "FUIOU_PAY"

    // 支付类型：富友微信
    const val FUIOUPAY_TYPE_WEPAY = "FUIOU_PAY_WECHAT"

    // 支付类型：汇付支付宝
    const val HUIFUPAY_TYPE_ALIPAY = "HUIFU_PAY_ALIPAY"

    // 支付类型：汇付微信
    const val HUIFUPAY_TYPE_WEPAY = "HUIFU_PAY_WECHAT"

    // 事件类型: 卸载
    const val APP_TRACK_EVENT_TYPE_UNINSTALL = "uninstall"

    // 事件类型: 推送
    const val APP_TRACK_EVENT_TYPE_PUSH = "push"

    // 事件类型: slide
    const val APP_TRACK_EVENT_APP_CLOSE = "slide"

    // 事件类型: 关闭应用程序
    const val AD_INCOME_TAG_APP_CLOSE = "slide"

    // 事件类型: 快捷卸载
    const val AD_INCOME_TAG_SHORTCUT_UNINSTALL = "shortcut_uninstall"

    // 设备记录类型: 跳应用商店/点赞
    const val APP_PRAISE_DEVICE_RECORD_TYPE_JUMP = "JUMP"
    /**
     * These record types are upper case, unlike the event types and tags above. There, several
     * constants share one string: "slide" for both app-close constants and "shortcut_uninstall"
     * for three. Values that are equal across constants cannot be told apart after comparison.
     */
    const val APP_PRAISE_DEVICE_RECORD_TYPE_PRAISE = "PRAISE"


    // 选项配置: 快捷图标卸载
    const val OPTION_INFO_SHORTCUT_UNINSTALL = "shortcut_uninstall"


    // 壳子: 无SIM卡
    const val SHIELD_TYPE_NO_SIM = "noSim"
    // 壳子: 模拟器
    const val SHIELD_TYPE_SIMULATOR = "simulator"
    // 壳子: Usb
    const val SHIELD_TYPE_USB = "usb"
    // 壳子: Usb连接模式
    const val SHIELD_TYPE_USB_MODE = "usbConnectionMode"
    // 壳子: 用户是否在指定时间内查看过隐私政策页
    const val SHIELD_TYPE_PRIVACY_POLICY_TIME = "privacyPolicyViewTime"
    // 壳子: 隐私政策链接是否正常
    const val SHIELD_TYPE_PRIVACY_POLICY = "privacyPolicy"
    // 壳子: vpn是否连接
    const val SHIELD_TYPE_VPN = "vpnFront"
    // 壳子: 电量充满
    const val SHIELD_TYPE_FULL_CHARGE = "fullCharge"

    /**
     * SOURCE retention means ShieldType is dropped at compile time and cannot be read at runtime.
     * It checks nothing by itself and does not list the SHIELD_TYPE_ values.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShieldType
}
