/*
 * Ties each TabHost tab to a fragment class, and runs one fragment transaction per real tab
 * change. setup must run before addTab, because without a FragmentManager tabs get no fragment and
 * switchTo does nothing. The host makes itself the TabHost listener, and passes each change on to
 * the listener the caller set. mLastTab records the shown tab, so selecting it again does nothing.
 */
package com.welsalia.base.widget.tab

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TabHost
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A TabHost whose tabs are fragments: the selected tab's fragment is shown in the content
 * container. By default the fragment left behind is detached (its view destroyed); after
 * needKeepTabFragmentWhenLeave() it is only hidden, so it keeps its view and state.
 */
class StableFragmentTabHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabHost(context, attrs), TabHost.OnTabChangeListener {

    /**
     * The fragment is created lazily on the first switch to the tab, or found again by tag after
     * the activity is recreated.
     */
    private class TabInfo(val tag: String, val clss: Class<*>, val args: Bundle?) {
        var fragment: Fragment? = null
    }

    private val mTabs = ArrayList<TabInfo>()
    private var mFragmentManager: FragmentManager? = null
    private var mContainerId = 0
    private var mLastTab: TabInfo? = null
    private var mKeepFragment = false
    private var mOnTabChangeListener: OnTabChangeListener? = null

    fun setup(context: Context, manager: FragmentManager, containerId: Int) {
        // The host registers itself with the parent, so its own onTabChanged always sees each
        // change first.
        super.setup()
        mFragmentManager = manager
        mContainerId = containerId
        super.setOnTabChangedListener(this)
    }

    fun needKeepTabFragmentWhenLeave() {
        mKeepFragment = true
    }

    /**
     * The caller's listener is only stored; the parent keeps this host as its listener and
     * forwards each change.
     */
    override fun setOnTabChangedListener(l: OnTabChangeListener?) {
        mOnTabChangeListener = l
    }

    fun addTab(tabSpec: TabSpec, clss: Class<*>, args: Bundle?) {
        // Tab content is an empty view; the real content is the fragment in the container.
        tabSpec.setContent { View(context) }
        val info = TabInfo(tabSpec.tag, clss, args)
        // A fragment the manager restored under this tag is reused, so it is not added a second
        // time.
        info.fragment = mFragmentManager?.findFragmentByTag(info.tag)
        mTabs.add(info)
        addTab(tabSpec)
        // The first tab is shown right away. If the parent also reports the change, the mLastTab
        // check makes the second switch a no-op.
        if (mTabs.size == 1) switchTo(info.tag)
    }

    override fun onTabChanged(tabId: String) {
        switchTo(tabId)
        mOnTabChangeListener?.onTabChanged(tabId)
    }

    private fun switchTo(tabId: String) {
        val manager = mFragmentManager ?: return
        // An unknown tag is ignored.
        val newTab = mTabs.firstOrNull { it.tag == tabId } ?: return
        if (mLastTab === newTab) return
        val transaction = manager.beginTransaction()
        // In the default mode the old fragment is detached and loses its view; in keep mode it is
        // only hidden.
        mLastTab?.fragment?.let { if (mKeepFragment) transaction.hide(it) else transaction.detach(it) }
        val fragment = newTab.fragment
        if (fragment == null) {
            // The fragment is built through the manager's fragment factory from the class name,
            // with the tab's args as its arguments.
            val created = manager.fragmentFactory.instantiate(context.classLoader, newTab.clss.name)
            created.arguments = newTab.args
            transaction.add(mContainerId, created, newTab.tag)
            newTab.fragment = created
        } else if (fragment.isDetached) {
            transaction.attach(fragment)
        } else {
            transaction.show(fragment)
        }
        mLastTab = newTab
        // The transaction is committed synchronously, and is allowed even after state was saved,
        // so the new fragment is in place when the call returns.
        transaction.commitNowAllowingStateLoss()
    }
}
