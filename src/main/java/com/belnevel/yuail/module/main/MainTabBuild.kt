/*
 * Describes the three main tabs to AbstractTabBuild: Home, Wallpaper and Mine. It does this by
 * overriding getters for the fragments, normal and selected icons, label strings, item layout,
 * content container id and selected color.
 */
package com.belnevel.yuail.module.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.welsalia.base.widget.tab.AbstractTabBuild
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.belnevel.yuail.R
import com.belnevel.yuail.module.main.home.HomeFragment
import com.belnevel.yuail.module.main.home.wallpaper.WallpaperFragment
import com.belnevel.yuail.module.mine.MineFragment

class MainTabBuild(
    tabHost: StableFragmentTabHost,
    fragmentManager: FragmentManager,
    context: Context,
    initTabIndex: Int = 0
) : AbstractTabBuild(tabHost, fragmentManager, context, initTabIndex) {

    override fun getLayContentId(): Int = R.id.tab_content
    /**
     * The color is resolved once from the context at construction, and the getter below returns
     * that cached value. Context.getColor needs API level 23.
     */
    private val tabSelectColor: Int = context.getColor(R.color.color_333333)
    override fun getTabSelectColor(): Int = tabSelectColor
    /**
     * The fragment, icon, selected-icon and text arrays each list three entries in the same tab
     * order. When a tab is added or moved, keep all four the same length and order.
     */
    override fun getFragments(): Array<Class<*>> = arrayOf(
        HomeFragment::class.java,
        WallpaperFragment::class.java,
        MineFragment::class.java
    )
    override fun getTabIcons(): Array<Int> = arrayOf(
        R.drawable.tab1,
        R.drawable.tab2,
        R.drawable.tab3
    )
    override fun getTabSelectIcons(): Array<Int> = arrayOf(
      R.drawable.tab_select1,
        R.drawable.tab_select2,
        R.drawable.tab_select3
    )
    override fun getTabTexts(): Array<Int> = arrayOf(
        R.string.tab_home,
        R.string.tab_tv,
        R.string.tab_mine
    )
    override fun getTabItemLayoutId(): Int = R.layout.layout_tab_item
    override fun isNeedKeepTabFragmentWhenLeave(): Boolean = true
}
