package com.welsalia.common.data.constants

/**
 * AhzyIntentConstants
 * @description 传递参数用的常量池
 */
object AhzyIntentConstants {

    // web页面传url通用标识字段
    const val INTENT_URL = "url"

    // web页面传标题通用标识字段
    const val INTENT_TITLE = "title"

    // web页面传要显示的Html通用标识字段
    const val INTENT_HTML = "html"

    // 是否需要展示关闭按钮 非必需
    const val INTENT_NEED_CLOSE = "need_close"

    // 关闭按钮的颜色 如果是需要关闭按钮则必须传值 注意 传int
    const val INTENT_CLOSE_COLOR = "close_color"

    // 是否需要展示状态栏
    const val INTENT_NEED_STATUS_BAR = "need_status_bar"

    // 是否需要展示toolbar
    const val INTENT_NEED_TOOLBAR = "need_toolbar"

    // 崩溃日志
    const val INTENT_CRASH_LOG = "crash_log"

    // 热启动展示过
    const val INTENT_HOT_LAUNCH = "hot_launch"

    // 帮助与问题常见问题的详情
    const val INTENT_AHZY_VIP_SERVICE_QA = "ahzy_vip_service_qa"

    // 帮助与问题供单投诉的类型选择
    const val INTENT_AHZY_VIP_SERVICE_COMPLAINT_TYPE = "ahzy_vip_service_complaint_type"

    // 帮助与问题
    const val INTENT_AHZY_VIP_SERVICE = "ahzy_vip_service"

    // 个性推荐
    const val INTENT_PERSONALIZED_RECOMMENDATION = "personalized_recommendation"

    // 传bindId 用于bind
    const val INTENT_LOGIN_BIND = "login_bind"

    //登录渠道列表
    const val INTENT_LOGIN_CHANNEL_LIST = "login_channel_list"
}
