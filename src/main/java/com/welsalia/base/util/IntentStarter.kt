/*
 * Builds up flags and a Bundle of extras, then starts an activity from whatever caller was given.
 * Fragments start through the fragment itself; contexts start directly, with NEW_TASK added when
 * the context is not an activity. startFragment sends a fragment's class name and arguments to a
 * host activity in that same Bundle.
 */
package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.welsalia.modulecommon.base.FragmentAttachActivity
import java.io.Serializable

/**
 * Starts an activity, or a fragment inside a host activity, from a Fragment, an Activity or any
 * Context, with the flags and extras set on the way.
 */
class IntentStarter private constructor(private val caller: Any) {

    companion object {
        const val EXTRA_FRAGMENT_NAME = "fragment_name"
        const val EXTRA_FRAGMENT_ARGUMENTS = "fragment_arguments"

        /**
         * Any object is accepted here; an unsupported caller only fails later, when context is
         * read.
         */
        fun create(any: Any) = IntentStarter(any)
    }

    private var flags = 0
    private val extras = Bundle()

    /**
     * Resolved on each access. A fragment that is not attached to a context makes requireContext
     * throw.
     */
    private val context: Context
        get() = when (caller) {
            is Fragment -> caller.requireContext()
            is Context -> caller
            else -> throw IllegalArgumentException("cannot start from $caller")
        }

    /**
     * Flags are OR-ed together, so repeated calls add flags and never clear earlier ones.
     */
    fun withFlag(flag: Int) = apply { flags = flags or flag }

    fun withData(key: String, value: Any?) = apply {
        // Branch order matters: a Bundle is also Parcelable, and a String or boxed number is also
        // Serializable, so the narrower types must be tested first. A null value removes the key
        // instead of storing null.
        when (value) {
            null -> extras.remove(key)
            is String -> extras.putString(key, value)
            is Int -> extras.putInt(key, value)
            is Long -> extras.putLong(key, value)
            is Boolean -> extras.putBoolean(key, value)
            is Float -> extras.putFloat(key, value)
            is Double -> extras.putDouble(key, value)
            is Bundle -> extras.putBundle(key, value)
            is Parcelable -> extras.putParcelable(key, value)
            is Serializable -> extras.putSerializable(key, value)
            else -> throw IllegalArgumentException("unsupported extra: $key")
        }
    }

    /**
     * Pairs are applied in order, so a later pair with the same key replaces an earlier one.
     */
    fun withData(vararg pairs: Pair<String, Any?>) = apply { pairs.forEach { withData(it.first, it.second) } }

    fun startActivity(activityClass: Class<out Activity>) {
        val intent = Intent(context, activityClass).putExtras(extras)
        // Starting from a non-activity context needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(flags)
        // A fragment starts the activity itself rather than going through its context.
        when (caller) {
            is Fragment -> caller.startActivity(intent)
            else -> context.startActivity(intent)
        }
    }

    /**
     * Opens the fragment in the host activity; the extras become the fragment's arguments.
     */
    fun startFragment(fragmentName: String, bundle: Bundle?, activityClass: Class<out Activity>) {
        // Order matters here. The given bundle is merged into the extras, then the fragment name
        // is added, and only then is a copy taken as the arguments. For example, with bundle
        // {id=3} and name "a.B", the extras become {id=3, fragment_name=a.B,
        // fragment_arguments={id=3, fragment_name=a.B}}.
        bundle?.let { extras.putAll(it) }
        withData(EXTRA_FRAGMENT_NAME, fragmentName)
        withData(EXTRA_FRAGMENT_ARGUMENTS, Bundle(extras))
        startActivity(activityClass)
    }

    fun startFragment(fragmentClass: Class<out Fragment>) =
        startFragment(fragmentClass.name, null, FragmentAttachActivity::class.java)
}
