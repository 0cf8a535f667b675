/*
 * Builds a view holder for any generated binding class by calling that class's static
 * inflate(LayoutInflater, ViewGroup, boolean) through reflection with attachToParent false. It
 * then copies the parent's view-tree lifecycle owner onto the new root, so lifecycle-aware
 * bindings inside list items can find one.
 */
package com.welsalia.modulecommon.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewTreeLifecycleOwner

import com.welsalia.base.arch.list.adapter.BaseViewHolder

inline fun <reified T : ViewDataBinding> createHolder(parent: ViewGroup): BaseViewHolder<T> {
    val method = T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        java.lang.Boolean.TYPE
    )
    val binding = method.invoke(
        null,
        LayoutInflater.from(parent.context),
        parent,
        false
    ) as T
    ViewTreeLifecycleOwner.set(
        binding.root,
        ViewTreeLifecycleOwner.get(parent)
    )
    return BaseViewHolder(binding)
}
