package com.belnevel.yuail.util

import androidx.recyclerview.widget.DiffUtil
import com.belnevel.yuail.data.bean.IIdBean

/**
 * Compares list items by their id, and their contents by equals.
 */
fun <T : IIdBean> itemCallbackWithData() = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.id() == newItem.id()

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
