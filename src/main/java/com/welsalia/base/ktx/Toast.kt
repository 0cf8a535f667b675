/*
 * Toast helpers for Fragments and Contexts. Fragment versions forward to the host activity and
 * return null without showing anything when detached. Context versions show the toast directly on
 * the main thread, or post it to a main-looper Handler from any other thread.
 */
package com.welsalia.base.ktx

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.toast(@StringRes messageId: Int) = activity?.let {
    it.toast(it.getString(messageId))
}

fun Fragment.longToast(@StringRes messageId: Int) = activity?.let {
    it.longToast(it.getString(messageId))
}

fun Fragment.toast(message: CharSequence) = activity?.let {
    it.toast(message)
}

fun Fragment.longToast(message: CharSequence) = activity?.let {
    it.longToast(message)
}

private fun showShortToast(context: Context, message: CharSequence) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun Context.toast(message: CharSequence) {
    // Comparing loopers tells whether this call is on the main thread; from another thread the
    // toast is posted rather than shown synchronously.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        showShortToast(this, message)
    } else {
        Handler(Looper.getMainLooper()).post {
            showShortToast(this, message)
        }
    }
}

private fun showLongToast(context: Context, message: CharSequence) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun Context.longToast(message: CharSequence) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        showLongToast(this, message)
    } else {
        Handler(Looper.getMainLooper()).post {
            showLongToast(this, message)
        }
    }
}
