/*
 * Gives list fragments of MediaResourceEntity shared behaviour: no load-more paging, no toolbar
 * and no top padding.
 */
package com.belnevel.yuail.module.main.home

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.module.base.MYBaseListFragment

abstract class MediaResourceListBaseFragment<VB : ViewBinding, VM : BaseListViewModel<MediaResourceEntity>> :
        MYBaseListFragment<VB, VM, MediaResourceEntity>() {

    override fun getLoadMoreType() = LoadMoreType.NONE

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Makes the status bar translucent before the superclass's activity-created setup runs.
        QMUIStatusBarHelper.translucent(requireActivity())
        super.onActivityCreated(savedInstanceState)
    }

    override fun isNeedPaddingTop() = false

    override fun isSupportToolbar() = false
}
