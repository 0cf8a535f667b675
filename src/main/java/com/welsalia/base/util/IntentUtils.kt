package com.welsalia.base.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Ends a screen that was started for a result, reporting success to its caller.
 */
object IntentUtils {

    fun success(owner: Any, data: Intent? = null) {
        val activity = when (owner) {
            is Fragment -> owner.activity
            is Activity -> owner
            else -> throw IllegalArgumentException("no activity behind $owner")
        } ?: return
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
