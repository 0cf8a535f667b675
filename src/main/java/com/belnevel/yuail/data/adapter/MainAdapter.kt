/*
 * Data-binding adapters that turn media values into view content: durations as mm:ss or hh:mm:ss,
 * byte counts as B, KB, MB or GB rounded to two decimals, and a video's first frame loaded into an
 * ImageView by Glide as a center-cropped bitmap. Each top-level function stands alone and is bound
 * by its attribute name in layouts.
 */
package com.belnevel.yuail.data.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Formatter
import java.util.Locale

@BindingAdapter("bindDuration")
fun bindDuration(textView: TextView, duration: Long?) {
    // A null duration counts as 0, and minutes are not capped at 60, so 3,725,000 ms shows as
    // 62:05.
    val minute = (duration ?: 0) / (60 * 1000) //分钟
    val second = (duration ?: 0) % (60 * 1000) / 1000 //秒

    val durationTime = "${if (minute < 10) "0$minute" else minute}:${
        if (second < 10) "0$second" else
            second
    }"
    textView.text = durationTime
}




@BindingAdapter("bindVideoOnceImage")
fun bindVideoOnceImage(imageView: ImageView, path: String) {
    // frame(0) asks Glide for the video frame at time 0.
    val options = RequestOptions().frame(0).centerCrop()
    Glide.with(imageView.context)
        .asBitmap()
        .load(path)
        .apply(options)
        .into(imageView)
}

@BindingAdapter("bindFileSize")
fun bindFileSize(textView: TextView, size: Long) {
    var fileSize = size.toDouble()
    // A Double prints with a decimal, so 512 bytes shows as 512.0B; 1536 bytes is divided once to
    // 1.5, then rounded by round(x*100)/100.0, giving 1.5KB.
    if (fileSize < 1024) {
        textView.text = "${fileSize}B"
        return
    } else {
        fileSize /= 1024
        if (fileSize < 1024) {
            textView.text = "${Math.round(fileSize * 100) / 100.0}KB" //kb
        } else {
            fileSize /= 1024 //mb
            if (fileSize < 1024) {
                textView.text = "${Math.round(fileSize * 100) / 100.0}MB"
            } else {
                fileSize /= 1024 //gb
                textView.text = "${Math.round(fileSize * 100) / 100.0}GB"
            }

        }
    }


}


@BindingAdapter("bindDuration2")
fun bindDuration2(textView: TextView, timeMs: Long?) {
    // 创建一个StringBuilder对象，用于构建格式化后的字符串
// 创建一个Formatter对象，用于格式化字符串
// totalSeconds为timeMs换算出的秒数，timeMs为空时按0计算
    val sb = StringBuilder()
    val formatter = Formatter(sb, Locale.getDefault())
    // Hours are not wrapped at 24, so 3,725,000 ms gives 3725 s and shows as 01:02:05.
    val totalSeconds = (timeMs ?: 0) / 1000

    // 计算秒数
    val seconds = totalSeconds % 60
    // 计算分钟数
    val minutes = (totalSeconds / 60) % 60
    // 计算小时数
    val hours = (totalSeconds / 3600)
    // 格式化字符串，将小时、分钟、秒数转换为%02d:%02d:%02d的格式

    sb.setLength(0)
    // 将格式化后的字符串赋值给text
    textView.text = formatter.format(
        "%02d:%02d:%02d",
        hours,
        minutes,
        seconds
    )
        .toString()
}
