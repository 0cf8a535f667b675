/*
 * Decorates a View.OnClickListener so repeat clicks within the interval are dropped before
 * reaching it, passing the clicked View through unchanged.
 */
package com.welsalia.base.bindingadapter

import android.view.View
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper

/**
 * 防止多次点击响应
 */
class ThrottleClickHandler(
    private val interval: Int? = DEFAULT_INTERVAL_TIME,
    private val callBack: View.OnClickListener
) : View.OnClickListener {

    /**
     * Starting at zero lets the first click pass; rejected clicks leave it unchanged, so the
     * window runs from the last accepted click.
     */
    private var mLastClickTime: Long = 0

    // Returns true when enough time has passed since the last accepted click
    private fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - mLastClickTime
        if (timeD > (interval ?: DEFAULT_INTERVAL_TIME)) {
            mLastClickTime = time
            return true
        }
        return false
    }

    override fun onClick(v: View) {
        if (isFastDoubleClick()) {
            callBack.onClick(v)
        }
        // Runs for throttled clicks too.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "")
    }

    companion object {
        const val DEFAULT_INTERVAL_TIME = 500
    }
}
