/*
 * Binding adapters let layout XML attach analytics properties to a view. Each one builds a
 * one-entry JSONObject and passes it to TDAnalytics.setViewProperties for that view, one under the
 * fixed element-name key and one under any key.
 */
package com.welsalia.common.common

import android.view.View
import androidx.databinding.BindingAdapter
import cn.thinkingdata.analytics.TDAnalytics
import org.json.JSONObject

/**
 *
 * 数数的自动追踪
 * @param viewName 绑定的元素名称
 */
@BindingAdapter("bindAutoTrackClickViewName")
fun View.bindAutoTrackClickViewName(viewName: String) {
    val viewProperties = JSONObject()
    // The escaped dollar sign makes the key the literal "$element_name" rather than a string
    // template.
    viewProperties.put(
        "\$element_name",
        viewName
    )
    TDAnalytics.setViewProperties(this, viewProperties);
}

/**
 *
 * 设置view的自定义属性
 * @param key 绑定的属性键
 * @param value 绑定的属性值
 */
@BindingAdapter(value = ["bindAutoTrackClickViewCustomEventKey", "bindAutoTrackClickViewCustomEventValue"], requireAll = true)
fun View.bindAutoTrackClickViewCustomEvent(key: String, value: String) {

    // With requireAll = true, data binding calls this only when both attributes are set on the
    // view.
    val viewProperties = JSONObject()
    viewProperties.put(
        key,
        value
    )
    TDAnalytics.setViewProperties(this, viewProperties);
}
