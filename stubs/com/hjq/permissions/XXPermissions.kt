/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: checks and requests
 * runtime permissions on Android's own APIs.
 */
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.welsalia.modulecommon.util.registerActivityResult

/**
 * `XXPermissions.with(fragmentOrActivity).permission(list).request(callback)`; isGranted checks
 * without asking.
 */
class XXPermissions private constructor(private val owner: LifecycleOwner) {

    /** The outcome of a request: the granted ones, and the denied ones. */
    interface OnPermissionCallback {
        fun onGranted(permissions: List<String>, allGranted: Boolean)

        fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
    }

    companion object {
        @JvmStatic
        fun with(owner: LifecycleOwner) = XXPermissions(owner)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private val permissions = mutableListOf<String>()

    fun permission(permissions: List<String>) = apply { this.permissions.addAll(permissions) }

    fun request(callback: OnPermissionCallback) {
        owner.registerActivityResult(ActivityResultContracts.RequestMultiplePermissions(), permissions.toTypedArray()) { result ->
            val granted = result.filterValues { it }.keys.toList()
            val denied = permissions.filter { result[it] != true }
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            // This stub always passes false for doNotAskAgain, even when a permission is denied
            // for good. XXPermissions reports true for such a permission.
            if (denied.isNotEmpty()) callback.onDenied(denied, false)
        }
    }
}
