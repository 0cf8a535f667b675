package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.ktx.spPutApply
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.module.update.UpdateDialog
import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/** How often a day an update is offered unasked. */
private const val UPDATE_TIP_TIMES_EVERYDAY = 1

/**
 * Offers the newer version the backend announced: always when asked, else when the backend wants
 * a prompt and today's prompts are not used up. True when the dialog was shown.
 */
internal fun AhzyLib.checkAppUpdateDialog(app: Application, alwaysShowDialog: Boolean, activity: Activity): Boolean {
    val info = mUpdateInfo ?: return false
    if (info.versionCode <= (app as IAhzyParamsProvider).versionCode) return false
    if (!alwaysShowDialog && !(info.tipsStatus && AhzySpHelper.isNeedDialogTipUpdate(app, UPDATE_TIP_TIMES_EVERYDAY))) return false
    if (activity.isFinishing || activity.isDestroyed) return false
    UpdateDialog(
        activity,
        info.updateContent,
        info.versionCode,
        info.forceStatus,
        !info.downloadUrl.isNullOrEmpty(),
        info.downloadUrl
    ).show()
    return true
}

/**
 * Back from the app store: a stay of commentSeconds or more counts as a review.
 */
internal fun showAppStoreCommentResult(startMillis: Long, commentSeconds: Int, context: android.content.Context, callback: (Boolean, String) -> Unit) {
    if (System.currentTimeMillis() - startMillis >= commentSeconds * 1000L) {
        AhzyLib.saveAppPraiseDeviceRecord("COMMENT")
        callback(true, "感谢您的好评")
    } else {
        callback(false, "停留时间不足，好评未完成")
    }
}

/**
 * Fetches the suggested review text and keeps it for getAppPraiseContent.
 */
internal suspend fun fetchAppPraiseContent(application: Application) {
    runCatching {
        KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getAppPraiseContent()
    }.onSuccess {
        application.spPutApply("comment_content", it)
    }.onFailure {
        Timber.w(it, "fetchAppPraiseContent")
    }
}
