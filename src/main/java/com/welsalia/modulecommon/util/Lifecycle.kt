/*
 * Lets code that holds only a LifecycleOwner reach a context or an activity, or start activities,
 * by checking whether the owner is a Fragment, an Activity or a ComponentDialog; any other owner
 * gets an IllegalStateException. registerActivityResult adds a headless fragment, registers the
 * contract on it, launches once that fragment is created and removes it when the result arrives.
 */
package com.welsalia.modulecommon.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentDialog
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * 上下文的获取
 */
fun LifecycleOwner.requireContext(): Context {
    // In the Fragment branch the fragment's member requireContext is called, because members take
    // precedence over this extension.
    return when (this) {
        is Fragment -> requireContext()
        is Activity -> this
        is ComponentDialog -> context
        else -> throw IllegalStateException()
    }
}

/**
 * 启动Activity
 */
fun LifecycleOwner.startActivity(intent: Intent, options: Bundle? = null) {
    // Unlike requireContext, dialogs are not accepted here.
    when (this) {
        is Fragment -> startActivity(intent, options)
        is Activity -> this.startActivity(intent, options)
        else -> throw IllegalStateException()
    }
}

/**
 * activity获取
 */
fun LifecycleOwner.requireActivity(): FragmentActivity {
    return when (this) {
        is Fragment -> requireActivity()
        is FragmentActivity -> this
        // A dialog's context wraps the activity (a theme wrapper at least).
        is ComponentDialog -> generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().first()
        else -> throw IllegalStateException()
    }
}

/**
 * 通过临时添加的Fragment注册并启动结果回调，回调后移除该Fragment
 */
fun <I : Any?, O : Any?> LifecycleOwner.registerActivityResult(
    contracts: ActivityResultContract<I, O>,
    input: I,
    callback: ActivityResultCallback<O>
) {
    val manager = when (this) {
        is FragmentActivity -> supportFragmentManager
        is Fragment -> childFragmentManager
        else -> throw IllegalStateException()
    }

    // Each call adds a new view-less fragment under the tag "resultFragment".
    val fragment = Fragment()
    manager.beginTransaction().add(fragment, "resultFragment").commit()

    // The commit is asynchronous, so the fragment is not yet created here, which
    // registerForActivityResult requires.
    val launcher = fragment.registerForActivityResult(contracts, fun(result: O) {
        // The fragment is removed only while it is still attached; the callback runs in either
        // case.
        if (fragment.isAdded) {
            manager.beginTransaction().remove(fragment).commit()
        }
        callback.onActivityResult(result)
    })
    // Launching before the fragment reaches CREATED would fail, so the launch waits until the
    // committed transaction has moved it there.
    fragment.lifecycleScope.launchWhenCreated {
        launcher.launch(input)
    }
}
