package com.welsalia.base.arch.list

import androidx.recyclerview.widget.DiffUtil
import com.welsalia.base.arch.list.adapter.CommonAdapter

/**
 * A CommonAdapter of one row layout whose clicks reach this listener; items are compared with
 * equals.
 */
fun <T> CommonAdapter.OnItemClickListener<T>.createPageAdapter(
    itemVariableId: Int,
    layoutId: Int,
    listenerVariableId: Int,
): CommonAdapter<T> = CommonAdapter(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
}, itemVariableId, listenerVariableId, this, layoutId)
