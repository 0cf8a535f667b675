/*
 * Wraps the tab segment so callers pick a two-value ScrollMode instead of the parent's mode
 * constants, and install an IndicatorDrawable as the selected-tab marker.
 */
package com.welsalia.base.widget.itab;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

/**
 * A tab segment whose selected tab is marked by an IndicatorDrawable, with fixed or scrolling
 * tabs.
 */
public class IQMUITabSegment extends QMUITabSegment {

    public enum ScrollMode { Fixed, Scroll }

    public IQMUITabSegment(Context context) {
        super(context);
    }

    public IQMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorDrawable(IndicatorDrawable drawable) {
        // The drawable is wrapped in the parent library's indicator type, which the segment draws
        // under the selected tab.
        setIndicator(new QMUITabIndicator(drawable, false, false));
    }

    public ScrollMode getScrollMode() {
        // Any mode other than MODE_FIXED reads back as Scroll.
        return getMode() == MODE_FIXED ? ScrollMode.Fixed : ScrollMode.Scroll;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        setMode(scrollMode == ScrollMode.Fixed ? MODE_FIXED : MODE_SCROLLABLE);
    }
}
