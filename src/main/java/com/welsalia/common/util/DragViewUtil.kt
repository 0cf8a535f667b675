/*
 * Moves the view by its translation, not by its layout position. The touch listener records the
 * start on down and shifts the view on move. On up it either clicks or saves the translation.
 * getPositionSp reads the saved pair back, with 0 as the default.
 */
package com.welsalia.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.welsalia.base.ktx.sp

/**
 * Lets the user drag a floating view; its last position is kept in the preferences. A touch
 * shorter than clickMillis that hardly moves is still a click.
 */
object DragViewUtil {

    private const val SP_X = "drag_view_x"
    private const val SP_Y = "drag_view_y"

    /**
     * Each call replaces the view's touch listener; the drag state lives in locals captured by
     * that listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun registerDragAction(view: View, clickMillis: Long) {
        var downX = 0f
        var downY = 0f
        var startTranslationX = 0f
        var startTranslationY = 0f
        var downTime = 0L
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startTranslationX = v.translationX
                    startTranslationY = v.translationY
                    downTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Uses raw screen coordinates, since the view's own coordinates shift as it
                    // moves. For example, a down at x 100 and a move to x 160 adds 60 to the
                    // starting translation.
                    v.translationX = startTranslationX + event.rawX - downX
                    v.translationY = startTranslationY + event.rawY - downY
                }
                MotionEvent.ACTION_UP -> {
                    val moved = Math.abs(event.rawX - downX) + Math.abs(event.rawY - downY)
                    // Either condition alone makes a click, so a quick drag is also treated as a
                    // click and not saved. moved is measured in pixels, summed over both axes.
                    if (System.currentTimeMillis() - downTime < clickMillis || moved < 10) {
                        v.performClick()
                    } else {
                        v.context.sp().edit().putFloat(SP_X, v.translationX).putFloat(SP_Y, v.translationY).apply()
                    }
                }
            }
            // Consumes every event, so the view's click action runs only through performClick.
            true
        }
    }

    fun getPositionSp(context: Context): PointF {
        val sp = context.sp()
        return PointF(sp.getFloat(SP_X, 0f), sp.getFloat(SP_Y, 0f))
    }
}
