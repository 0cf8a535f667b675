/*
 * Supplies the settings for a two-tab host whose tabs show the home and mine fragments. The arrays
 * are parallel, so one index gives a tab's fragment class, unselected icon, selected icon and
 * label. The getters hand these, with the content container id, the tab item layout and the
 * selected text color, to AbstractTabBuild.
 */
package com.belnevel.yuail.module

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.welsalia.base.widget.tab.AbstractTabBuild
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.belnevel.yuail.R
import com.belnevel.yuail.module.main.home.HomeFragment
import com.belnevel.yuail.module.mine.MineFragment

class MainTabBuild2(
    tabHost: StableFragmentTabHost,
    fragmentManager: FragmentManager,
    context: Context,
    initTabIndex: Int = 0
) : AbstractTabBuild(tabHost, fragmentManager, context, initTabIndex) {

    private val layContentId: Int = R.id.tab_content

    /**
     * Resolved once from the given context when the builder is constructed, so later theme or
     * configuration changes are not picked up.
     */
    private val tabSelectColor: Int = context.getColor(R.color.color_333333)

    override fun isNeedKeepTabFragmentWhenLeave(): Boolean {
        return true
    }

    override fun getLayContentId(): Int {
        return layContentId
    }

    override fun getTabSelectColor(): Int {
        return tabSelectColor
    }

    /**
     * Keep this array in the same order and length as the three arrays below, since each index
     * describes a single tab across all four.
     */
    private val fragments: Array<Class<*>> = arrayOf(
        HomeFragment::class.java, MineFragment::class.java
    )

    private val tabIcons: Array<Int> = arrayOf(
        R.drawable.tab1,
        R.drawable.tab3
    )

    private val tabSelectIcons: Array<Int> = arrayOf(
        R.drawable.tab_select1,
        R.drawable.tab_select3
    )

    private val tabTexts: Array<Int> = arrayOf(
        R.string.tab_home,
        R.string.tab_mine
    )

    override fun getFragments(): Array<Class<*>> {
        return fragments
    }

    override fun getTabIcons(): Array<Int>? {
        return tabIcons
    }

    override fun getTabSelectIcons(): Array<Int>? {
        return tabSelectIcons
    }

    override fun getTabTexts(): Array<Int>? {
        return tabTexts
    }

    override fun getTabItemLayoutId(): Int {
        return R.layout.layout_tab_item
    }

}
