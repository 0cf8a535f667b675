/*
 * Reads and writes one shared-preferences file, named after the package plus _preferences, from a
 * Context or a Fragment, and offers a property delegate over the same file. Every write goes
 * through put, which picks the typed editor call from the value's runtime type, removes the key
 * for null and throws for other types. The Fragment forms go through requireContext, so they need
 * an attached fragment. SpDelegate stores each property under its own name.
 */
package com.welsalia.base.ktx

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import org.koin.java.KoinJavaComponent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's default shared preferences, kept under one file for every caller.
 */
fun Context.sp(): SharedPreferences = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)

/**
 * The value's type decides the stored type: 5 is stored as Int and 5L as Long, and reading an Int
 * back with getLong throws ClassCastException.
 */
private fun SharedPreferences.Editor.put(key: String, value: Any?): SharedPreferences.Editor = when (value) {
    // Null removes the key, so a later read gives the caller's default.
    null -> remove(key)
    is Boolean -> putBoolean(key, value)
    is Int -> putInt(key, value)
    is Long -> putLong(key, value)
    is Float -> putFloat(key, value)
    is String -> putString(key, value)
    else -> throw IllegalArgumentException("unsupported type: ${value.javaClass}")
}

/**
 * apply writes to disk in the background and returns nothing; commit writes at once and returns
 * whether it succeeded.
 */
fun Context.spPutApply(key: String, value: Any?) = sp().edit().put(key, value).apply()

fun Context.spPutCommit(key: String, value: Any?): Boolean = sp().edit().put(key, value).commit()

fun Context.spGetString(key: String, default: String? = null): String? = sp().getString(key, default)

fun Context.spGetBoolean(key: String, default: Boolean = false): Boolean = sp().getBoolean(key, default)

fun Context.spGetInt(key: String, default: Int = 0): Int = sp().getInt(key, default)

fun Context.spGetLong(key: String, default: Long = 0L): Long = sp().getLong(key, default)

fun Fragment.spPutApply(key: String, value: Any?) = requireContext().spPutApply(key, value)

fun Fragment.spPutCommit(key: String, value: Any?): Boolean = requireContext().spPutCommit(key, value)

fun Fragment.spGetString(key: String, default: String? = null): String? = requireContext().spGetString(key, default)

fun Fragment.spGetBoolean(key: String, default: Boolean = false): Boolean = requireContext().spGetBoolean(key, default)

fun Fragment.spGetInt(key: String, default: Int = 0): Int = requireContext().spGetInt(key, default)

/**
 * A property kept in the shared preferences under its own name; the Application comes from Koin.
 */
class SpDelegate<T>(private val default: T) : ReadWriteProperty<Any?, T> {

    // Looked up in Koin on every access, so Koin must be started before any delegated property is
    // read or written.
    private val app: Application get() = KoinJavaComponent.get(Application::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val sp = app.sp()
        // A missing key returns default at once. Otherwise the getter is chosen by the default's
        // runtime type, so the stored value must have been written with that same type.
        if (!sp.contains(property.name)) return default
        return when (default) {
            is Boolean -> sp.getBoolean(property.name, default)
            is Int -> sp.getInt(property.name, default)
            is Long -> sp.getLong(property.name, default)
            is Float -> sp.getFloat(property.name, default)
            else -> sp.getString(property.name, default as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Goes through spPutApply, so null removes the key and a type that put does not handle
        // throws IllegalArgumentException.
        app.spPutApply(property.name, value)
    }
}
