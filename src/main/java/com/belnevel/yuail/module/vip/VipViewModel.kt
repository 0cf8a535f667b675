/*
 * Holds the VIP page state: two good-info holders and a 30-minute countdown in milliseconds whose
 * start time is saved in shared preferences, so it carries on across launches. countDowns keeps
 * lowering that value at random steps. The binding adapters split the value into minute, second
 * and hundredths text for views bound to oCountDown.
 */
package com.belnevel.yuail.module.vip

import android.app.Application
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData

import com.belnevel.yuail.data.constant.CommonConstants
import com.welsalia.base.ktx.spGetLong
import com.welsalia.base.ktx.spPutApply
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

import java.util.Calendar

import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VipViewModel(app: Application) : AhzyVipViewModel(app) {

    val oVipBack1GoodInfo = MutableLiveData<GoodInfo>()
    val oVipBack2GoodInfo = MutableLiveData<GoodInfo>()

    // 倒计时 （毫秒）
    val oCountDown = MutableLiveData(app.spGetLong(CommonConstants.SP_VIP_COUNT_DOWN_START).let {
        // A saved start of 0 means no start has been saved yet, so the current time is saved and
        // the count begins just under 30 minutes. Otherwise the elapsed time wraps into 30-minute
        // cycles: 45 minutes elapsed gives 2,700,000 % 1,800,000 = 900,000 ms left.
        if (it == 0L) {
            app.spPutApply(CommonConstants.SP_VIP_COUNT_DOWN_START, Calendar.getInstance().timeInMillis)
            30 * 60 * 1000 - 1L
        } else {
            (30 * 60 * 1000 - (Calendar.getInstance().timeInMillis - it) % (30 * 60 * 1000))
        }
    })

    /**
     * Call this once. Each call starts its own endless loop on the same value, and two loops would
     * count down twice as fast.
     */
    fun countDowns() {
        launch {
            // each tick subtracts the random interval that was just waited
            var interval = Random.nextLong(10, 50)
            delay(interval)
            while (true) {
                // The value is never null here, because it is set to a number when the view model
                // is created.
                val left = oCountDown.value!! - interval
                // At zero the count wraps to 1,799,999, the same value as a fresh first start.
                oCountDown.value = if (left <= 0) 1799999L else left
                interval = Random.nextLong(10, 50)
                delay(interval)
            }
        }
    }

    companion object {
        @BindingAdapter("bindCountDownMinute")
        @JvmStatic
        fun bindCountDownMinute(textView: TextView, millis: Long) {
            // For example, 900,000 ms gives minute 15, shown as "15".
            val minute = millis / 60000
            textView.text = if (minute < 10) "0$minute" else "$minute"
        }

        @BindingAdapter("bindCountDownSecond")
        @JvmStatic
        fun bindCountDownSecond(textView: TextView, millis: Long) {
            val second = (millis % 60000) / 1000
            textView.text = if (second < 10) "0$second" else "$second"
        }

        @BindingAdapter("bindCountDownMillis")
        @JvmStatic
        fun bindCountDownMillis(textView: TextView, millis: Long) {
            val milliSecond = millis % 1000
            // Shows two digits of hundredths: 5 gives "05", 42 gives "42", and 437 gives "43".
            textView.text = if (milliSecond < 10) "0$milliSecond" else {
                if (milliSecond < 100) "$milliSecond" else "${milliSecond / 10}"
            }
        }
    }
}
