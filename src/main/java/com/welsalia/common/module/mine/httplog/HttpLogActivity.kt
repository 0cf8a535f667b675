/*
 * Reads the file the HTTP logging interceptor writes and parses it with the app's Moshi instance
 * as a list of HttpLog. It prints the whole list into one text view. Reading and parsing run on
 * the IO dispatcher, and only the text is set back on the main thread.
 */
package com.welsalia.common.module.mine.httplog

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.data.bean.HttpLog
import com.welsalia.common.databinding.AhzyActivityHttpLogBinding
import com.welsalia.common.net.HttpFileLogInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The HTTP log of the debug build and test channel: the last requests and their answers, newest
 * first.
 */
class HttpLogActivity : BaseVMActivity<AhzyActivityHttpLogBinding, BaseViewModel>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startActivity(HttpLogActivity::class.java)
        }
    }

    override val mViewModel: BaseViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "HTTP 日志"
        lifecycleScope.launch {
            val logs = withContext(Dispatchers.IO) {
                val file = HttpFileLogInterceptor.file
                if (!file.exists()) return@withContext emptyList()
                val adapter = KoinJavaComponent.get<Moshi>(Moshi::class.java)
                    .adapter<List<HttpLog>>(Types.newParameterizedType(List::class.java, HttpLog::class.java))
                // A missing file, JSON that fails to parse, or JSON that parses to null all end as
                // an empty list, which shows the placeholder text instead of an error.
                runCatching { adapter.fromJson(file.readText()) }.getOrNull().orEmpty()
            }
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // Entries are joined with a blank line between them. Each entry is its start time
            // (epoch milliseconds, formatted), then the request log, then the result, which is
            // empty when absent.
            mViewBinding.tvHttpLog.text = if (logs.isEmpty()) "暂无日志" else logs.reversed().joinToString("\n\n") {
                "${format.format(Date(it.startTime))}\n${it.requestLog}\n${it.result.orEmpty()}"
            }
        }
    }
}
