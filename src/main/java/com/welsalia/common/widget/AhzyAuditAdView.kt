/*
 * Shows a full-size image ad with a skip control pinned to the top-right corner. For a splash, the
 * control counts down and closes the ad by itself; for other types it waits to be tapped. Every
 * way of closing goes through close(), which stops the countdown and calls onClose at most once.
 * Detaching the view only stops the countdown.
 */
package com.welsalia.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welsalia.base.bindingadapter.bindSrcToImage
import com.welsalia.topon.TopOnGlobalCallBack

/**
 * An ad of the app's own, shown while the app is audited: its image fills the view, a click on
 * it jumps to its target, and a skip button (a countdown, for a splash) closes it.
 */
@SuppressLint("ViewConstructor")
class AhzyAuditAdView(
    context: Context,
    adType: TopOnGlobalCallBack.AdType,
    material: String?,
    onClick: () -> Unit,
    private val onClose: () -> Unit,
) : FrameLayout(context) {

    companion object {
        private const val SPLASH_SECONDS = 5
    }

    private val skip = TextView(context)
    private var secondsLeft = SPLASH_SECONDS
    private var closed = false

    private val tick = object : Runnable {
        override fun run() {
            // Runs once a second. Starting from 5, the label reads 4, 3, 2 and 1, and the fifth
            // run reaches 0 and closes, so an untouched splash lasts five seconds.
            secondsLeft--
            if (secondsLeft <= 0) close() else {
                skip.text = "跳过 $secondsLeft"
                // The runnable reschedules itself only while time remains, so no tick is left
                // pending after the last one.
                postDelayed(this, 1000)
            }
        }
    }

    init {
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener { onClick() }
        }
        bindSrcToImage(image, material, null, null)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        skip.setTextColor(Color.WHITE)
        skip.setBackgroundColor(Color.parseColor("#66000000"))
        skip.setPadding(24, 12, 24, 12)
        skip.text = if (adType == TopOnGlobalCallBack.AdType.SPLASH) "跳过 $secondsLeft" else "关闭"
        skip.setOnClickListener { close() }
        addView(skip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
            topMargin = 96
            rightMargin = 32
        })
        // Only a splash starts the countdown; any other ad type stays until its button is tapped.
        if (adType == TopOnGlobalCallBack.AdType.SPLASH) postDelayed(tick, 1000)
    }

    private fun close() {
        // A tap and the final tick can both arrive, and this flag keeps onClose to a single call.
        if (closed) return
        closed = true
        removeCallbacks(tick)
        onClose()
    }

    override fun onDetachedFromWindow() {
        // A pending tick is dropped so it never runs on a detached view; onClose is not called on
        // this path.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
