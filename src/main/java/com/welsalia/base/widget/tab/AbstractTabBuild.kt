/*
 * Builds a bottom tab bar on a StableFragmentTabHost, one tab per fragment class, and marks the
 * selected tab. buildTab sets up the host, makes each tab's view from the optional text and icon
 * arrays, attaches the default change listener and then marks the initial tab. On each change that
 * listener either tints the icons or swaps in selected images, then calls any external listener
 * and records the new index as the previous one. Subclasses supply the container id, fragments and
 * selection colour, and may override the text and icon getters, which return null by default.
 */
package com.welsalia.base.widget.tab

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper
import com.welsalia.base.R

abstract class AbstractTabBuild(
    protected var mTabHost: StableFragmentTabHost,
    protected var mFragmentManager: FragmentManager,
    protected var mContext: Context,
    protected var mInitTabIndex: Int = 0
) {
    /**
     * A non-empty select-icon array takes precedence; tinting is used only when there are no
     * select icons but there are plain icons, and with neither nothing is marked.
     */
    private val mDefaultOnTabChangeListener = TabHost.OnTabChangeListener {
        when {
            getTabSelectIcons().isNullOrEmpty() -> {//没有选中图标时用着色标记选中项
                if (!getTabIcons().isNullOrEmpty()) {
                    changeTabColor(tabIndex, mPreTabIndex)
                }
            }
            else -> { //有选中图标时切换 id:ivTabIcon 中的图片
                changeTabDrawable(tabIndex, mPreTabIndex)
            }
        }
        mOnTabChangeListener?.onTabChanged(it)
        // Must run after the marking step, which still needs the old index to clear the previous
        // tab.
        mPreTabIndex = tabIndex
        ThinkingDataAutoTrackHelper.trackTabHost(it)
    }

    open fun buildTab() {
        mTabHost.setup(mTabHost.context, mFragmentManager, getLayContentId())
        // The text and icon arrays are indexed by fragment position, so each one that is non-null
        // must be at least as long as getFragments().
        for (i in 0 until getFragments().count()) {
            var tabItemView: View? = null

            var texts = getTabTexts()
            var icons = getTabIcons()

            //左文右图或只有文字
            if (texts != null) {
                tabItemView = getTabView(tabName = texts[i])
            }

            //上图下文或只有图
            if (icons != null) {
                // Later assignments override earlier ones: text only gives a text view, icons only
                // give an icon view, and both give a combined view. With neither, the indicator
                // view stays null.
                tabItemView = getTabView(tagRes = icons[i])
            }

            //同时存在文字和图
            if (texts != null && icons != null) {
                //布局tabItem
                tabItemView = getTabView(texts[i], icons[i])
            }
            // The tab tag is the index as a string, which is the tag getTabFragment looks up.
            val tabSpec = mTabHost.newTabSpec(i.toString()).setIndicator(tabItemView)
            //添加tab名称和图标
            //添加tab对应的fragment
            mTabHost.addTab(tabSpec, getFragments()[i], null)
        }
        mTabHost.tabWidget.showDividers = LinearLayout.SHOW_DIVIDER_NONE
        // The listener is attached before the initial tab is set, so the assignment below may
        // already trigger it.
        mTabHost.setOnTabChangedListener(mDefaultOnTabChangeListener)

        //初始时候是否需要设置颜色标记选中那个一个tab项
        mTabHost.currentTab = mInitTabIndex
        when {
            getTabSelectIcons().isNullOrEmpty() -> {//没有选中图标时用着色标记选中项
                if (!getTabIcons().isNullOrEmpty()) {
                    // Passing the same index twice marks only the initial tab and clears nothing.
                    changeTabColor(mInitTabIndex, mInitTabIndex)
                }
            }
            else -> { //有选中图标时切换 id:ivTabIcon 中的图片
                changeTabDrawable(mInitTabIndex, mInitTabIndex)
            }
        }

        if(isNeedKeepTabFragmentWhenLeave()){
            mTabHost.needKeepTabFragmentWhenLeave()
        }
    }

    /*************************************************/
    /*                  获取当前TABHOST的状态               **/
    /*************************************************/
    var tabIndex: Int
        get() = mTabHost.currentTab
        set(value) {
            mTabHost.currentTab = value
        }

    /***
     * 当前有多少个TAB
     * ***/
    fun getTabCount(): Int {
        return mTabHost.tabWidget.tabCount
    }

    /***
     * 返回指定位置的fragment，给调用者用于刷新等操作。
     * ***/
    fun getTabFragment(tabIndex: Int): Fragment? {
        return mFragmentManager.findFragmentByTag("${tabIndex}")
    }

    /***
     * 返回承载fragment的容器id
     * ***/
    protected abstract fun getLayContentId(): Int

    /***
     * 返回tab所有的text
     * ***/
    protected open fun getTabTexts() : Array<Int>? {
        return tabTexts
    }

    private var tabTexts: Array<Int>? = null

    /***
     * 返回tab所有的icon
     * ***/
    protected open fun getTabIcons() : Array<Int>? {
        return tabIcons
    }

    private var tabIcons: Array<Int>? = null

    /***
     * 返回tab所有的selectIcon
     * ***/
    protected open fun getTabSelectIcons() : Array<Int>? {
        return tabSelectIcons
    }

    private var tabSelectIcons: Array<Int>? = null

    protected abstract fun getFragments(): Array<Class<*>>

    private var mPreTabIndex: Int = mInitTabIndex //上一次选中的标签

    /// @param tabName 标签名称
    /// @param tagRes 标签图片
    /// @return View
    protected fun getTabView(tabName: Int? = null, tagRes: Int? = null): View {
        // Inflating with a null parent means the root's layout params in the item layout are
        // ignored.
        val view = LayoutInflater.from(mContext).inflate(getTabItemLayoutId(), null)
        if (tabName != null) {
            view.findViewById<TextView>(R.id.tvTabText).setText(tabName)
        } else {
            // Missing text or icon is set to GONE, so the layout collapses around whichever one is
            // present.
            view.findViewById<TextView>(R.id.tvTabText).visibility = View.GONE
        }
        if (tagRes != null) {
            val item = view.findViewById<SimpleMenuItem>(R.id.ivTabIcon)
            item.setIcon(ContextCompat.getDrawable(mContext, tagRes))
        } else {
            view.findViewById<SimpleMenuItem>(R.id.ivTabIcon).visibility = View.GONE
        }
        return view
    }

    /**
     * Custom layouts must still contain tvTabText and ivTabIcon, because getTabView and the
     * marking methods look both up.
     */
    open fun getTabItemLayoutId(): Int = R.layout.base_layout_tab_item

    open fun isNeedKeepTabFragmentWhenLeave() : Boolean {
        return false
    }

    /***
     * 获取选中的颜色
     * ***/
    protected abstract fun getTabSelectColor(): Int

    /// @param onTabClickListener 点击事件
    open fun setOnTabClickListener(onTabClickListener: OnTabClickListener?) {
        // Call this after buildTab, since it only reaches tab views that already exist. It
        // replaces each tab's click handling: the callback runs first, and then the tab is
        // switched.
        onTabClickListener?.apply {
            for (i in 0 until mTabHost.tabWidget.childCount) {
                mTabHost.tabWidget.getChildTabViewAt(i).setOnClickListener {
                    onTabClickListener.onTabClick(it, i)
                    mTabHost.currentTab = i
                    ThinkingDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

    }

    interface OnTabClickListener {
        fun onTabClick(view: View, index: Int)
    }

    private var mOnTabChangeListener: TabHost.OnTabChangeListener? = null

    fun setOnTabChangeListener(onTabChangeListener: TabHost.OnTabChangeListener) {
        mOnTabChangeListener = onTabChangeListener
    }

    private fun changeTabColor(currentIndex: Int, preIndex: Int) {
        changeTabColorImpl(currentIndex, true)
        if (preIndex != currentIndex) {
            // Skipped when both indices are equal, so that the tint just applied is not cleared
            // again.
            changeTabColorImpl(preIndex, false)
        }
    }

    private fun changeTabColorImpl(index: Int, select: Boolean) {
        val drawable =
            mTabHost.tabWidget.getChildTabViewAt(index).findViewById<SimpleMenuItem>(R.id.ivTabIcon).compoundDrawables[0]
        if (select) {
            // mutate() keeps the tint from spreading to other drawables that share the same state.
            DrawableCompat.setTintList(
                drawable.mutate(), ColorStateList.valueOf(
                    getTabSelectColor()
                )
            )
        } else {
            // Passing null removes the tint and restores the icon's own colours.
            DrawableCompat.setTintList(drawable.mutate(), null)
        }
    }

    private fun changeTabDrawable(currentIndex: Int, preIndex: Int) {
        changeTabDrawableImpl(currentIndex, true)
        if (preIndex != currentIndex) {
            changeTabDrawableImpl(preIndex, false)
        }
    }

    private fun changeTabDrawableImpl(index: Int, select: Boolean) {
        val item = mTabHost.tabWidget.getChildTabViewAt(index).findViewById<SimpleMenuItem>(R.id.ivTabIcon)
        val icon =
            if (select) getTabSelectIcons()!![index] else getTabIcons()!![index]
        item.setIcon(ContextCompat.getDrawable(mContext, icon))
    }
}
