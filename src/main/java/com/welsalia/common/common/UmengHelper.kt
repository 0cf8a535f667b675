/*
 * Reports screens and clicks to Umeng as app_view_screen and app_click events, keyed by page_name
 * and, for clicks, also by element_name.
 */
package com.welsalia.common.common

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Page views and clicks sent to Umeng as custom events.
 */
object UmengHelper {

    fun addAppViewScreenEvent(context: Context, pageName: String) {
        MobclickAgent.onEvent(context, "app_view_screen", mapOf("page_name" to pageName))
    }

    fun addAppClickEvent(context: Context, pageName: String, elementName: String) {
        MobclickAgent.onEvent(context, "app_click", mapOf("page_name" to pageName, "element_name" to elementName))
    }
}
