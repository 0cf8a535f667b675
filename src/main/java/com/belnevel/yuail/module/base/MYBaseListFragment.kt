/*
 * Sets up a list screen's views once the fragment's view exists. It finds the recycler view, gives
 * it the layout manager from getLayoutManager, which grids first pass to setGridSpanSizeLookup,
 * and attaches mAdapter. It then feeds each oDataList value to the adapter. An optional swipe
 * layout calls onRefresh and mirrors mRefresh. In AUTO load-more mode, a scroll listener asks the
 * view model for more rows at the bottom. Subclasses supply mAdapter and may change the layout
 * manager, the spans or the load-more type.
 */
package com.belnevel.yuail.module.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.belnevel.yuail.BR
import com.belnevel.yuail.R
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType

/**
 * A list screen: its layout has a recyclerView (and may have a refreshLayoutView for pull to
 * refresh); the view model's list is shown through mAdapter, whose row clicks come to onItemClick.
 */
abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : MYBaseFragment<VB, VM>(),
    CommonAdapter.OnItemClickListener<T> {

    /**
     * Must be usable by onFragmentCreated, which attaches it to the recycler view.
     */
    abstract val mAdapter: CommonAdapter<T>

    /**
     * Reading this before onFragmentCreated throws UninitializedPropertyAccessException.
     */
    lateinit var mRecyclerView: RecyclerView
        private set

    /**
     * Any other value leaves out the scroll listener below, so onLoadMore is not called from here.
     */
    open fun getLoadMoreType() = LoadMoreType.AUTO

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /** Sets how many columns each row takes in a grid. */
    open fun setGridSpanSizeLookup(gridLayoutManager: GridLayoutManager) {}

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        (mViewBinding as? ViewDataBinding)?.setVariable(BR.isSupportToolbar, isSupportToolbar())
        view.findViewById<View>(R.id.back)?.setOnClickListener { onToolbarBackPress() }
        // The layout must contain R.id.recyclerView; without it the assignment fails here.
        mRecyclerView = view.findViewById(R.id.recyclerView)
        val layoutManager = getLayoutManager()
        // The span hook runs before the manager is attached, so the first layout already uses it.
        if (layoutManager is GridLayoutManager) setGridSpanSizeLookup(layoutManager)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        // Tied to the view's lifecycle, so a recreated view does not keep a second observer.
        mViewModel.oDataList.observe(viewLifecycleOwner) { mAdapter.submitList(it) }
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutView)?.let { refresh ->
            refresh.setOnRefreshListener { mViewModel.onRefresh() }
            // A null value counts as not refreshing.
            mViewModel.mRefresh.observe(viewLifecycleOwner) { refresh.isRefreshing = it == true }
        }
        if (getLoadMoreType() == LoadMoreType.AUTO) {
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 means a downward scroll, and canScrollVertically(1) is false at the
                    // bottom. Each such scroll event there calls onLoadMore, so it can be called
                    // more than once per visit to the end.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) mViewModel.onLoadMore()
                }
            })
        }
    }
}
