/*
 * Groups the app's ad constants in one object: ids passed under GM_ prefixed names, then string
 * keys listed under the remote switch comment, each paired with a note on the screen or ad it
 * governs. Because each is a const val, its value is inlined into every caller at compile time, so
 * changing a value means rebuilding the code that uses it.
 */
package com.belnevel.yuail.data.constant

object AdConstants {

    /**
     * Internal, so these ids are visible only inside this module.
     */
    internal const val GM_APP_ID = "YOUR_GM_APP_ID"

    internal const val GM_AD_POSITION_SPLASH = "YOUR_GM_SPLASH_POSITION_ID"

    internal const val GM_AD_POSITION_INTER = "YOUR_GM_INTER_POSITION_ID"

    internal const val GM_AD_POSITION_NATIVE = "YOUR_GM_NATIVE_POSITION_ID"

    internal const val GM_AD_POSITION_REWARD = "YOUR_GM_REWARD_POSITION_ID"

    /**
     * 远程开关
     */
    internal const val LAUNCH_INTERSTITIAL_AD = "interstitial_ad" //是否开启插屏
    /**
     * Each key is matched by its exact string, so two switches must never share a value.
     */
    internal const val TAB_INTER_AD = "tab_inter_ad" //启动,壁纸切换pageDes
    internal const val MINE_NATIVE_AD = "mine_native_ad" //我的信息流
    internal const val HOME_NATIVE_AD = "home_native_ad" //批量铃声信息流
    internal const val HOME_INTER_AD = "home_inter_ad" //退出批量铃声插屏
    internal const val HOME_TAB_INTER_AD = "home_tab_inter_ad" // 切换通话铃声，消息通知，桌面闹钟
    internal const val HOME_BACK_INTER_AD = "home_back_inter_ad" //后台返回提示改铃声插屏
    internal const val SHOW_TAB = "show_tab" //底部tab是否展示
    internal const val VIP_BACK_DIALOG = "vip_back_dialog" //退出应用会员提示弹窗
    /**
     * This is a separate key from VIP_BACK_DIALOG despite the shared note, so reading one switch
     * never returns the other's value.
     */
    internal const val VIP_BACK2_DIALOG = "vip_back2_dialog" //退出应用会员提示弹窗
    internal const val LAUNCH_VIP_TIPS_DIALOG = "launch_vip_tips_dialog" //启动页开通会员提示弹窗
    internal const val SHOW_MEMBER = "show_member" //首页会员入口显示
    internal const val Wallpaper_TAB_INTER_AD = "wallpaper_tab_inter_ad" //壁纸切换pageDes
    internal const val REWARD_DIALOG_FREE = "reward_dialog_free" //弹窗任务是否免费
    internal const val IS_SHOW_FLOW_AD_ON_VIDEO_LIST = "is_show_flow_ad_on_video_list" //开启视频列表信息流
    internal const val IS_SHOW_AD_ON_VIDEO_INTERSTITIAL = "is_show_ad_on_video_interstitial" //开播视频插屏播放
    internal const val IS_SHOW_AD_ON_SET_LIVE_WALLPAPER = "is_show_ad_on_set_live_wallpaper" //设置动态壁纸插屏
    internal const val CONNECT_DEVICE_INTERSTITIAL_AD = "connect_device_interstitial_ad" // 连接到目标弹出插屏
    internal const val MEDIA_RESOURCE_INTER_AD = "media_resource_inter_ad" // 图片详情插屏

}
