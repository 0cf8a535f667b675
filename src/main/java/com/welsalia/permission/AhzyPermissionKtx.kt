/*
 * Requests runtime permissions through XXPermissions and explains them while the request is open.
 * If every permission is already granted, onResult runs at once and nothing is shown. Otherwise a
 * dark banner with the description is added to the top of the activity's content view before the
 * request and removed when the request is refused or fully granted. Both single-permission
 * overloads feed into the list version.
 */
package com.welsalia.permission

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions
import com.welsalia.base.ktx.toast

/**
 * Runtime permissions with their reason: while the system asks, the reason shows at the top of
 * the page; a refusal shows the denied message.
 */
object AhzyPermissionKtx {

    fun requestPermissionWithDescription(
        fragment: Fragment,
        permission: String,
        description: String,
        deniedMessage: String,
        onDenied: (() -> Unit)? = null,
        onResult: () -> Unit,
    ) = requestPermissionsWithDescription(fragment, listOf(permission), description, deniedMessage, onDenied, onResult)

    /**
     * In this extension, refuse is the denied message and onDenied is left out, so a refusal only
     * shows the toast.
     */
    fun Fragment.requestPermissionWithDescription(
        permission: String,
        description: String,
        refuse: String,
        granted: () -> Unit,
    ) = requestPermissionWithDescription(this, permission, description, refuse, onResult = granted)

    fun requestPermissionsWithDescription(
        fragment: Fragment,
        permissions: List<String>,
        description: String,
        deniedMessage: String,
        onDenied: (() -> Unit)? = null,
        onResult: () -> Unit,
    ) {
        val context = fragment.requireContext()
        // All permissions must already be held to skip the banner and the request.
        if (XXPermissions.isGranted(context, *permissions.toTypedArray())) {
            onResult()
            return
        }
        // The banner goes into the activity's content frame, so it overlays the top of the whole
        // page rather than the fragment's view.
        val content = fragment.requireActivity().findViewById<FrameLayout>(android.R.id.content)
        val descriptionView = TextView(context).apply {
            text = description
            setBackgroundColor(0xEE333333.toInt())
            setTextColor(0xFFFFFFFF.toInt())
            setPadding(40, 40, 40, 40)
        }
        content.addView(descriptionView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        XXPermissions.with(fragment).permission(permissions).request(object : XXPermissions.OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // onResult runs only when every requested permission was granted; a partial grant
                // returns here without touching the banner.
                if (!allGranted) return
                content.removeView(descriptionView)
                onResult()
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                // On a refusal, the banner is removed before the toast and the optional callback;
                // doNotAskAgain is not read.
                content.removeView(descriptionView)
                fragment.toast(deniedMessage)
                onDenied?.invoke()
            }
        })
    }
}
