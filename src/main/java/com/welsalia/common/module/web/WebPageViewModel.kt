package com.welsalia.common.module.web

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The web page's state: what to show (a URL or HTML), its title, and the reading countdown some
 * channels ask for before a policy counts as read.
 */
class WebPageViewModel(app: Application, val ahzyApi: AhzyApi) : AhzyViewModel(app) {

    val oTitle = MutableLiveData<String?>()
    val oUrl = MutableLiveData<String?>()
    val oHtml = MutableLiveData<String?>()
    val oIsCountDown = MutableLiveData(false)
    val oCountDownText = MutableLiveData<String?>()

    var showToolbar = true
        private set
    var javaScriptEnabled = true
        private set

    fun init(arguments: Bundle) {
        oTitle.value = arguments.getString(WebPageFragment.EXTRA_TITLE)
        oUrl.value = arguments.getString(WebPageFragment.EXTRA_URL)
        oHtml.value = arguments.getString(WebPageFragment.EXTRA_HTML)
        showToolbar = arguments.getBoolean(WebPageFragment.EXTRA_SHOW_TOOLBAR, true)
        javaScriptEnabled = arguments.getBoolean(WebPageFragment.EXTRA_JAVASCRIPT, true)
        if (arguments.getBoolean(WebPageFragment.EXTRA_COUNT_DOWN, false)) {
            startCountDown(arguments.getInt(WebPageFragment.EXTRA_COUNT_DOWN_SECONDS, 5))
        }
    }

    /**
     * Counts down, telling the callback each second, and hides itself at zero.
     */
    private fun startCountDown(seconds: Int) {
        oIsCountDown.value = true
        launch {
            for (left in seconds downTo 1) {
                oCountDownText.value = "请阅读 ${left}s"
                WebPageFragment.callback?.onTick(left)
                delay(1000)
            }
            WebPageFragment.callback?.onTick(0)
            oIsCountDown.value = false
        }
    }
}
