/*
 * Posts toasts to the main looper so that any thread can request one; the Fragment version shows
 * nothing once detached, because its activity is then null.
 */
package com.welsalia.modulecommon.util

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import com.welsalia.base.ktx.toast

fun Fragment.toast(message: CharSequence) {
    Handler(Looper.getMainLooper()).post {
        activity?.toast(message)
    }
}

fun Context.toast(message: CharSequence) {
    Handler(Looper.getMainLooper()).post {
        toast(message)
    }
}
