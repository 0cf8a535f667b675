package com.welsalia.base.bindingadapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * A click listener that ignores taps closer than interval ms (500 by default).
 */
@BindingAdapter(value = ["throttleClick", "throttleClickInterval"], requireAll = false)
fun throttleClick(view: View, listener: View.OnClickListener?, interval: Long?) {
    view.setOnClickListener(listener?.let { ThrottleClickHandler(interval?.toInt(), it) })
}

private fun setShown(view: View, show: Boolean, inAnim: Int?, outAnim: Int?, hiddenVisibility: Int) {
    val target = if (show) View.VISIBLE else hiddenVisibility
    if (view.visibility == target) return
    (if (show) inAnim else outAnim)?.let { view.startAnimation(AnimationUtils.loadAnimation(view.context, it)) }
    view.visibility = target
}

/**
 * Shows the view, or removes it (GONE, or the given visibility), with optional animations.
 */
@BindingAdapter(value = ["isShow", "isShowInAnim", "isShowOutAnim", "isShowHiddenVisibility"], requireAll = false)
fun isShow(view: View, show: Boolean, inAnim: Int?, outAnim: Int?, hiddenVisibility: Int?) =
    setShown(view, show, inAnim, outAnim, hiddenVisibility ?: View.GONE)

/**
 * Shows the view or hides it keeping its space (INVISIBLE, or the given visibility).
 */
@BindingAdapter(value = ["isVisible", "isVisibleInAnim", "isVisibleOutAnim", "isVisibleHiddenVisibility"], requireAll = false)
fun isVisible(view: View, visible: Boolean, inAnim: Int?, outAnim: Int?, hiddenVisibility: Int?) =
    setShown(view, visible, inAnim, outAnim, hiddenVisibility ?: View.INVISIBLE)

@BindingAdapter("bindDrawableToImageView")
fun bindDrawableToImageView(imageView: ImageView, drawableRes: Int) {
    imageView.setImageResource(drawableRes)
}

/**
 * Adds paint flags, e.g. 16 (STRIKE_THRU_TEXT_FLAG) for a crossed-out price.
 */
@BindingAdapter("bindTextPaintFlags")
fun bindTextPaintFlags(textView: TextView, flags: Int) {
    textView.paintFlags = textView.paintFlags or flags
}

/**
 * Loads an image (URL, file, resource...) into the view, with a placeholder and rounded corners
 * of radius px.
 */
@BindingAdapter(value = ["bindSrcToImage", "bindSrcPlaceholder", "bindSrcRadius"], requireAll = false)
fun bindSrcToImage(imageView: ImageView, src: Any?, placeholder: Drawable?, radius: Int?) {
    var request = Glide.with(imageView).load(src).placeholder(placeholder).error(placeholder)
    if (radius != null && radius > 0) request = request.transform(RoundedCorners(radius))
    request.into(imageView)
}

@BindingAdapter(value = ["drawableLeft", "drawableTop", "drawableRight", "drawableBottom"], requireAll = false)
fun bindCompoundDrawables(textView: TextView, left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
    textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}
