/*
 * Shows an update prompt and, on confirm, either downloads and installs the APK itself or sends
 * the user to a store. The layout, top image and button background come from AhzyLib.ahzyConfig,
 * with defaults when those are null. Confirm calls downloadInstallApk when useDownloadUrl is set
 * and downloadUrl is non-empty, and gotoAppStore otherwise. gotoAppStore tries the brand store,
 * then a general store, then a web page or a direct download. A failed download clears the URL and
 * falls back to gotoAppStore, and the download scope is cancelled when the dialog leaves the
 * window.
 */
package com.welsalia.common.module.update

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper
import com.welsalia.base.util.AppUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.R
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.UpdateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * useDownloadUrl and downloadUrl are vars because a failed download clears both.
 */
class UpdateDialog(
    context: Context,
    content: String?,
    private val versionCode: Int,
    private val forceUpdate: Boolean = false,
    private var useDownloadUrl: Boolean = false,
    private var downloadUrl: String? = null,
) : Dialog(context, R.style.mydialog), View.OnClickListener {

    private lateinit var mUpdateLaterBtn: TextView
    private lateinit var mUpdateNowBtn: TextView

    // The download's scope, cancelled once the dialog leaves the screen.
    private val downloadScope = MainScope()

    init {

        AhzyLib.ahzyConfig.run {
            setContentView(updateDialogLayoutId ?: R.layout.dialog_update)

            updateDialogTopDrawableId?.let {
                findViewById<ImageView>(R.id.topImage).setImageResource(it)
            }

            findViewById<TextView>(R.id.updateContent).text = content
            mUpdateLaterBtn = findViewById(R.id.updateCancel)
            mUpdateNowBtn = findViewById(R.id.updateConfirm)

            updateBtnBgDrawableId?.let {
                mUpdateNowBtn.background = AppCompatResources.getDrawable(context, it)
            }

            mUpdateLaterBtn.setOnClickListener(this@UpdateDialog)
            mUpdateNowBtn.setOnClickListener(this@UpdateDialog)

            if (forceUpdate) {
                mUpdateLaterBtn.visibility = View.GONE
            }

            // Back presses and outside touches never close the dialog; the later button's dismiss
            // does.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

    }


    override fun onClick(v: View) {

        when (v.id) {
            R.id.updateCancel -> dismiss()
            R.id.updateConfirm -> {
                if (useDownloadUrl && !downloadUrl.isNullOrEmpty()) {
                    // The buttons are disabled only when a new download started; a cached APK
                    // returns false, so they stay usable.
                    if (downloadInstallApk()) {
                        mUpdateLaterBtn.isEnabled = false
                        mUpdateNowBtn.isEnabled = false
                    }
                } else {
                    gotoAppStore()
                }
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "")
    }

    private fun gotoAppStore() {
        // Each step runs only if the one before returned false; the empty branches stop at the
        // first store that opened.
        if (UpdateUtil.gotoPhoneBrandStore(context)) {
        } else if (UpdateUtil.gotoAppStore(context)) {
        } else if (downloadUrl.isNullOrEmpty()) {
            UpdateUtil.openYingYongBaoH5(context)
        } else {
            if (downloadInstallApk()) {
                mUpdateLaterBtn.isEnabled = false
                mUpdateNowBtn.isEnabled = false
            }
        }
    }

    private fun downloadInstallApk(): Boolean {

        // The file name is keyed by versionCode, so versionCode 42 gives ".../42.apk" in the
        // external cache dir, or in the internal cache when external is unavailable.
        val saveFile =
            "${context.externalCacheDir?.path ?: context.cacheDir.path}/${versionCode}.apk"

        val oldFile = File(saveFile)
        // An existing file is treated as a finished download and installed directly, with no new
        // request.
        if (oldFile.exists()) {
            AppUtils.installApp(context, saveFile)
            return false
        }

        downloadScope.launch(Dispatchers.IO) {
            val response = try {
                // Any exception from the request, including one from the !! on a null URL, ends up
                // as a null response and takes the failure branch.
                KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).download(downloadUrl!!)
            } catch (e: Exception) {
                null
            }
            if (response != null) {
                UpdateUtil.saveFile(
                    context,
                    response,
                    saveFile
                ) { progress: Long, total: Long ->
                    // Show the download progress on the confirm button
                    mUpdateNowBtn.post {
                        // The callback may run off the main thread, so the text is set through
                        // post; 512 of 2048 bytes shows 25%, and a total of 0 or less shows 0%
                        // rather than dividing by zero.
                        mUpdateNowBtn.text = "${if (total > 0) progress * 100 / total else 0}%"
                    }
                }
                // Installation starts on the main thread only after saveFile has returned.
                withContext(Dispatchers.Main) { AppUtils.installApp(context, saveFile) }
            } else {
                // With the URL cleared, gotoAppStore's last branch opens the web page instead of
                // retrying the failed download.
                useDownloadUrl = false
                downloadUrl = null
                withContext(Dispatchers.Main) {
                    // The buttons come back, so the user can close the dialog or try the store.
                    mUpdateLaterBtn.isEnabled = true
                    mUpdateNowBtn.isEnabled = true
                    gotoAppStore()
                }

            }
        }

        return true

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a running download; after this, launch on the cancelled scope starts nothing.
        downloadScope.cancel()
    }

}
