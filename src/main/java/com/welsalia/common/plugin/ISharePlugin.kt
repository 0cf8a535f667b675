/*
 * Declares sharing of web pages, images, music and video. Every share method ends with the same
 * options: showPanel, sharePlatform and a listener that receives the result.
 */
package com.welsalia.common.plugin

import android.app.Activity
import android.app.Application

/**
 * Sharing to WeChat and QQ. With showPanel the user picks the platform.
 */
interface ISharePlugin {

    enum class SharePlatform { WECHAT, WECHAT_CIRCLE, QQ, QZONE }

    interface ShareListener {
        /**
         * platform may be null; success and error carry the outcome.
         */
        fun onResult(platform: SharePlatform?, success: Boolean, error: Throwable?)
    }

    /**
     * Takes both platforms' ids and secrets in one call, so all four values must be known at init.
     */
    fun init(app: Application, wechatAppId: String, wechatAppSecret: String, qqAppId: String, qqAppSecret: String)

    /**
     * sharePlatform is nullable and is the target when no panel is shown.
     */
    fun shareH5(activity: Activity, url: String, title: String, desc: String, thumbImage: Any?, showPanel: Boolean, sharePlatform: SharePlatform?, shareListener: ShareListener?)

    fun shareImage(activity: Activity, image: Any, title: String?, thumbImage: Any?, showPanel: Boolean, sharePlatform: SharePlatform?, shareListener: ShareListener?)

    fun shareMusic(activity: Activity, musicUrl: String, musicJumpUrl: String, title: String?, desc: String?, thumbImage: Any?, showPanel: Boolean, sharePlatform: SharePlatform?, shareListener: ShareListener?)

    fun shareVideo(activity: Activity, videoUrl: String, title: String?, desc: String?, thumbImage: Any?, showPanel: Boolean, sharePlatform: SharePlatform?, shareListener: ShareListener?)

    /**
     * release takes an Activity, so it is called per activity.
     */
    fun release(activity: Activity)
}
