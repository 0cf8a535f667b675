/*
 * Wraps tab clicks so that each one first tags the clicked view with a click name built from its
 * index (index 2 gives 底部Tab2) and then forwards the click to the caller's listener. buildTab
 * installs the proxy on the base class after building, and setOnTabClickListener only stores the
 * caller's listener, so callers cannot replace the proxy.
 */
package com.welsalia.common.widget

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager

import com.welsalia.base.widget.tab.AbstractTabBuild
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.welsalia.common.common.bindAutoTrackClickViewName

/**
 * 增加统一点击事件处理
 */
abstract class AhzyTabBuild(
    ahzyTabHost: StableFragmentTabHost,
    ahzyFragmentManager: FragmentManager,
    ahzyContext: Context,
    ahzyInitTabIndex: Int = 0
) : AbstractTabBuild(ahzyTabHost, ahzyFragmentManager, ahzyContext, ahzyInitTabIndex) {

    /**
     * Caller's listener; while it is null, clicks are only tagged.
     */
    private var ahzySourceOnTabClickListener: OnTabClickListener? = null

    private val ahzyProxyOnTabClickListener = object : OnTabClickListener {
        override fun onTabClick(view: View, index: Int) {
            view?.bindAutoTrackClickViewName("底部Tab${index}")
            ahzySourceOnTabClickListener?.onTabClick(view, index)
        }
    }

    override fun buildTab() {
        super.buildTab()
        super.setOnTabClickListener(ahzyProxyOnTabClickListener)
    }

    override fun setOnTabClickListener(onTabClickListener: OnTabClickListener?) {
        this@AhzyTabBuild.ahzySourceOnTabClickListener = onTabClickListener
    }

}
