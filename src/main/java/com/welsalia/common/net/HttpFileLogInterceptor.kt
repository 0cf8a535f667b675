/*
 * Records each HTTP exchange as a JSON entry in a log file under the app's cache directory.
 * intercept builds a request line from the method, the URL and the URL-decoded body, then proceeds
 * with the call. It then reads a copy of the response text and passes both, with timestamps, to
 * append. append reads the whole JSON list from the file, adds the entry and rewrites the file
 * with the newest 100 entries, holding a lock on the shared file object. A request header
 * HTTP_LOG_LEVEL set to NONE skips logging; any other value is removed before the request is sent.
 */
package com.welsalia.common.net

import android.content.Context
import android.net.Uri
import com.welsalia.base.net.interceptor.HttpLoggingInterceptor
import com.welsalia.base.net.interceptor.isProbablyUtf8
import com.welsalia.common.data.bean.HttpLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source
import org.koin.core.context.GlobalContext
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HttpFileLogInterceptor : Interceptor {

    companion object {

        /**
         * Resolved once, from the Context in Koin, on first use of the companion. Falls back to
         * the internal cache dir when external storage is unavailable.
         */
        val file: File = run {
            val context = GlobalContext.get().get<Context>()
            File(context.externalCacheDir ?: context.cacheDir, "httpLog.log")
        }

        private val pattern = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    }

    /**
     * Creates the file if it is missing, so the first read in append can open it.
     */
    init {
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        if (oldRequest.header("HTTP_LOG_LEVEL") == HttpLoggingInterceptor.Level.NONE.name) {
            return chain.proceed(oldRequest)
        }

        // The marker header is meant only for this interceptor, so it is removed before the
        // request reaches the server.
        val request = if (oldRequest.header("HTTP_LOG_LEVEL") != null) {
            oldRequest
                .newBuilder()
                .removeHeader("HTTP_LOG_LEVEL")
                .build()
        } else {
            oldRequest
        }

        val requestBuffer = Buffer()
        // Copies the body into a separate buffer that is read for the log text.
        request.body?.writeTo(requestBuffer)

        val (requestStartTime, requestLog) = System.currentTimeMillis() to StringBuilder(
            String.format(
                Locale.CHINA,
                "网络请求:" +
                        "方法: %s, " +
                        "地址: %s",
                request.method,
                request.url
            )
        ).also {
            // An unknown length (-1) also counts as non-empty. A body such as name=a%20b is logged
            // as ?name=a b after URL-decoding.
            if (request.body != null && request.body!!.contentLength() != 0L) {
                it.append("?")
                it.append(
                    Uri.decode(
                        requestBuffer.readString(
                            Charset.forName("UTF-8")
                        )
                    )
                )
            }
        }.toString()

        val response = chain.proceed(request)

        // Streaming and range responses are returned unread, so their bodies are not pulled into
        // memory.
        if (response.headers["Content-Type"]?.contains("stream", ignoreCase = true) == true || response.headers["Accept-Ranges"] != null) {
            return response
        }
        val responseBody = response.body

        val source = responseBody!!.source()
        // Buffers the entire body. Reading a clone below leaves the buffered bytes intact for the
        // caller.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer

        val contentType = responseBody.contentType()
        val charset: Charset = contentType?.charset(StandardCharsets.UTF_8)
            ?: StandardCharsets.UTF_8

        val responseTime = System.currentTimeMillis()

        var bodyString: String? = null

        // bodyString stays null for an empty body or for bytes that do not look like UTF-8 text,
        // such as an image.
        if (responseBody.contentLength() != 0L && buffer.isProbablyUtf8()) {
            bodyString = buffer.clone().readString(charset)
        }

        append(HttpLog(startTime = requestStartTime, requestLog = requestLog, responseTime = responseTime, result = bodyString))

        return response
    }

    /**
     * Serializes every instance's read-modify-write of the shared file so entries are not lost.
     */
    private fun append(httpLog: HttpLog, maxSize: Int = 100) = synchronized(file) {
        val moshi = GlobalContext.get().get<Moshi>()
        val adapter =
            moshi.adapter<List<HttpLog>>(Types.newParameterizedType(List::class.java, HttpLog::class.java))
        // 先读取，数量增加后，再存入
        val list = file.source().buffer().use {
            try {
                // An unreadable or corrupt file yields an empty list, so the rewrite below
                // replaces the old content with only the new entry.
                adapter.fromJson(it)?.toMutableList() ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf()
            }
        }.apply {
            add(httpLog)
        }
        file.sink().buffer().use {
            // If 100 entries were stored, the list holds 101 after the add, and takeLast drops the
            // oldest to keep 100.
            adapter.toJson(it, list.takeLast(maxSize))
            it.flush()
        }
    }

    private fun append(msg: String) {
        val logMsg = pattern.format(Date()) + " \t " + msg + " \n"
        writeLine(file, logMsg)
    }

    private fun writeLine(file: File, line: String, maxLines: Int = 1000) {
        // 1.准备好 file 对象将读写指针指向文件开头
        if (!file.exists()) {
            file.createNewFile()
        }
        val randomAccessFile = RandomAccessFile(file, "rw")
        // 2.创建一个临时文件
        val reader = BufferedReader(InputStreamReader(FileInputStream(file),"UTF-8"))
        val tempFile = File.createTempFile("temp", ".txt")
        val writer = BufferedWriter(
            OutputStreamWriter(FileOutputStream(tempFile),"UTF-8")
        )
        // 4.执行读写指定行内容操作
        var currentLine = 0
        while (true) {
            val str = reader.readLine() ?: break
            currentLine++
            if (currentLine in 1..maxLines) { // 大于行数的直接舍弃
                writer.write(str)
                writer.newLine()
            }
        }
        // 日志行
        writer.write(line)
        writer.newLine()
        // 5.关闭相关资源和文件
        reader.close()
        writer.close()
        randomAccessFile.close()
        tempFile.copyTo(file, true)
        // 6.删除临时文件
        tempFile.delete()
    }

}
