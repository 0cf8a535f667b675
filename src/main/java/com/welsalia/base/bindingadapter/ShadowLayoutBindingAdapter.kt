/*
 * Data-binding adapters that let layout XML set ShadowLayout colours, corner radius, shadow
 * offsets, shadow size and gradient. Size values come in as dp and are converted to pixels with
 * QMUIDisplayHelper against the layout's own context before being handed on, while colour values
 * pass through as given.
 */
package com.welsalia.base.bindingadapter

import androidx.databinding.BindingAdapter
import com.welsalia.base.widget.ShadowLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * ShadowLayout的各种效果
 */

@BindingAdapter("bindShadowLayoutStrokeColor")
fun bindShadowLayoutStrokeColor(shadowLayout: ShadowLayout, color: Int) {
    shadowLayout.setStrokeColor(color)
}

@BindingAdapter("bindShadowLayoutBgColor")
fun bindShadowLayoutBgColor(shadowLayout: ShadowLayout, color: Int) {
    shadowLayout.setLayoutBackground(color)
}

@BindingAdapter("bindShadowLayoutRadius")
fun bindShadowLayoutRadius(shadowLayout: ShadowLayout, radius: Int) {
    shadowLayout.setCornerRadius(QMUIDisplayHelper.dp2px(shadowLayout.context, radius))
}

@BindingAdapter("bindShadowLayoutShadowColor")
fun bindShadowLayoutShadowColor(shadowLayout: ShadowLayout, color: Int) {
    shadowLayout.setShadowColor(color)
}

@BindingAdapter(
    value = [
        "bindShadowLayoutShadowOffsetX",
        "bindShadowLayoutShadowOffsetY"
    ], requireAll = false
)
/**
 * requireAll = false lets either offset be set alone; an unset one arrives as null and leaves that
 * axis untouched.
 */
fun bindShadowLayoutShadowOffset(shadowLayout: ShadowLayout, offsetX: Int?, offsetY: Int?) {
    offsetX?.let {
        shadowLayout.setShadowOffsetX(QMUIDisplayHelper.dp2px(shadowLayout.context, it))
    }
    offsetY?.let {
        shadowLayout.setShadowOffsetY(QMUIDisplayHelper.dp2px(shadowLayout.context, it))
    }
}

@BindingAdapter("bindShadowLayoutShadowLimit")
fun bindShadowLayoutShadowLimit(shadowLayout: ShadowLayout, limit: Int) {
    shadowLayout.setShadowLimit(QMUIDisplayHelper.dp2px(shadowLayout.context, limit))
    // A limit of 0 hides the shadow entirely, and any other value shows it.
    shadowLayout.setShadowHidden(limit == 0)
}

@BindingAdapter(
    value = [
        "bindShadowLayoutGradientStartColor",
        "bindShadowLayoutGradientEndColor",
        "bindShadowLayoutGradientAngle"
    ],
    requireAll = true
)
/**
 * requireAll = true means data binding applies this adapter only when all three attributes are
 * present; the setter takes angle first, unlike the attribute order.
 */
fun bindShadowLayoutGradientColor(
    shadowLayout: ShadowLayout,
    startColor: Int,
    endColor: Int,
    angle: Int
) {
    shadowLayout.setGradientColor(angle, startColor, endColor)
}
