/*
 * Builds a web page from intent extras. start and startHtml pack a URL or HTML string along with
 * the title, countdown, toolbar and JavaScript flags. WebPageViewModel reads these back in
 * onFragmentCreated, and the WebView then loads either the HTML or the URL. A single static
 * callback, shared by every instance and by the view model's countdown, receives the ticks and the
 * scroll-to-bottom signal, so it has to be set before the page opens.
 */
package com.welsalia.common.module.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.databinding.AhzyFragmentWebPageBinding
import com.welsalia.common.module.base.AhzyFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows a web page, or HTML text, under a title: the privacy policy, the user and VIP agreements,
 * ads of the app's own.
 */
class WebPageFragment : AhzyFragment<AhzyFragmentWebPageBinding, WebPageViewModel>() {

    /** Told of the reading countdown and of reading to the end. */
    interface WebPageFragmentCallback {
        fun onTick(seconds: Int)

        fun onWebContentScrollToBottom()
    }

    companion object {
        const val EXTRA_URL = "web_url"
        const val EXTRA_HTML = "web_html"
        const val EXTRA_TITLE = "web_title"
        const val EXTRA_COUNT_DOWN = "web_count_down"
        const val EXTRA_COUNT_DOWN_SECONDS = "web_count_down_seconds"
        const val EXTRA_SHOW_TOOLBAR = "web_show_toolbar"
        const val EXTRA_JAVASCRIPT = "web_javascript"

        /**
         * Static, so it outlives any one page; onDestroy clears it, which means a callback serves
         * only until the next page is destroyed.
         */
        internal var callback: WebPageFragmentCallback? = null
            private set

        /** The callback of the next page opened. */
        fun setWebPageFragmentCallback(webPageFragmentCallback: WebPageFragmentCallback?) {
            callback = webPageFragmentCallback
        }

        private fun open(
            any: Any, key: String, content: String, title: String?, isCountDown: Boolean,
            countDownSeconds: Int?, showToolbar: Boolean, javaScriptEnabled: Boolean,
        ) {
            // A null countDownSeconds becomes 5, the same default the view model uses when it
            // reads the extra.
            IntentStarter.create(any)
                .withData(key, content)
                .withData(EXTRA_TITLE, title)
                .withData(EXTRA_COUNT_DOWN, isCountDown)
                .withData(EXTRA_COUNT_DOWN_SECONDS, countDownSeconds ?: 5)
                .withData(EXTRA_SHOW_TOOLBAR, showToolbar)
                .withData(EXTRA_JAVASCRIPT, javaScriptEnabled)
                .startFragment(WebPageFragment::class.java)
        }

        fun start(
            any: Any, url: String, title: String? = null, isCountDown: Boolean = false,
            countDownSeconds: Int? = null, showToolbar: Boolean = true, javaScriptEnabled: Boolean = true,
        ) = open(any, EXTRA_URL, url, title, isCountDown, countDownSeconds, showToolbar, javaScriptEnabled)

        fun startHtml(
            any: Any, html: String, title: String? = null, isCountDown: Boolean = false,
            countDownSeconds: Int? = null, showToolbar: Boolean = true, javaScriptEnabled: Boolean = true,
        ) = open(any, EXTRA_HTML, html, title, isCountDown, countDownSeconds, showToolbar, javaScriptEnabled)
    }

    override val mViewModel: WebPageViewModel by viewModel()

    /**
     * Read from the arguments rather than the view model, which is filled only in
     * onFragmentCreated.
     */
    override fun isSupportToolbar() = requireArguments().getBoolean(EXTRA_SHOW_TOOLBAR, true)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mViewModel.init(requireArguments())
        mViewBinding.viewModel = mViewModel
        mToolBar?.setTitle(mViewModel.oTitle.value)
        mViewBinding.webView.run {
            settings.javaScriptEnabled = mViewModel.javaScriptEnabled
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            setOnScrollChangeListener { v, _, scrollY, _, _ ->
                val webView = v as android.webkit.WebView
                // contentHeight is in CSS pixels, so it is scaled to screen pixels. Content of
                // 2000 at scale 1.5 is 3000, and an 800-pixel view reaches the bottom at scrollY
                // 2200. Every scroll event at or past that point calls the callback again.
                if (scrollY + webView.height >= (webView.contentHeight * webView.scale).toInt()) {
                    callback?.onWebContentScrollToBottom()
                }
            }
            // HTML wins when both are present, and it is loaded with a null base URL.
            val html = mViewModel.oHtml.value
            if (html != null) loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            else mViewModel.oUrl.value?.let { loadUrl(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }
}
