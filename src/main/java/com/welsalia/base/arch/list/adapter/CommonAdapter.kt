package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list of data-bound rows: each row's binding gets its item under itemVariableId and, under
 * listenerVariableId, a click listener for its views. A click on a row, or on a view bound to
 * that listener, reaches listener.onItemClick with the row, the view, the item and its position.
 */
open class CommonAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val itemVariableId: Int,
    private val listenerVariableId: Int? = null,
    private val listener: OnItemClickListener<T>? = null,
    private val layoutId: Int = 0,
) : ListAdapter<T, BaseViewHolder<ViewDataBinding>>(diffCallback) {

    interface OnItemClickListener<T> {
        fun onItemClick(itemView: View, view: View, t: T, position: Int)
    }

    open fun getLayoutId(viewType: Int): Int = layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), getLayoutId(viewType), parent, false)
        binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val item = getItem(position)
        val onClick = View.OnClickListener { view ->
            val current = holder.bindingAdapterPosition
            if (current != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                // A wrapping adapter (ads between rows) counts its own slots in current.
                listener?.onItemClick(holder.itemView, view, item, current)
            }
        }
        holder.binding.setVariable(itemVariableId, item)
        listenerVariableId?.let { holder.binding.setVariable(it, onClick) }
        holder.itemView.setOnClickListener(onClick)
        holder.binding.executePendingBindings()
    }
}
