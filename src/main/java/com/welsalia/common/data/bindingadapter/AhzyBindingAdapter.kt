/*
 * Data-binding adapters for vip views: a price label, a repeating limited-time countdown,
 * visibility toggles driven by the global user LiveData, and an optional theme tint. With
 * requireAll = false, an adapter also runs when only some of its attributes are set, and the
 * missing ones arrive as null. The member adapters and bindUserLoginExist observe
 * oAhzyUserLiveData through the view's tree lifecycle owner, so they update on every user change.
 * bindUserLoginDisplay reads the value only once.
 */
package com.welsalia.common.data.bindingadapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.welsalia.common.R
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

/**
 * 商品实际支付金额
 *
 * @param goodInfo 商品
 */
@BindingAdapter(
    value = ["bindGoodPayPrice", "bindSymbol", "bindReduced"],
    requireAll = false
)
fun bindGoodPayPrice(
    textView: TextView,
    goodInfo: GoodInfo?,
    symbol: String?,
    reduced: Boolean?,
) {
    // A null good leaves the text unchanged, a null symbol becomes empty, and a null reduced flag
    // counts as false.
    goodInfo ?: return
    textView.text = "${symbol.orEmpty()}${
        AhzyVipViewModel.getGoodFinalPrice(
            goodInfo,
            reduced ?: false
        )
    }"
}

/**
 * 时间格式化
 *
 * @param time 时间
 * @return 00:00:00
 */
private fun bindGoodCountDownFormatTime(time: Long, timePrefix: String?): String {
    // Hours do not wrap at 24: 3725 seconds gives 01:02:05, and 100000 seconds gives 27:46:40.
    val hour = time / 3600
    val minute: Long = time % 3600 / 60
    val second: Long = time % 60


    return String.format("${timePrefix ?: ""}%02d:%02d:%02d", hour, minute, second)
}

/**
 * 商品限时购倒计时
 */
@BindingAdapter(
    value = [
        "bindGoodCountDown",
        "bindGoodCountDownStartTime",
        "bindGoodCountDownCurrentTime",
        "bindGoodCountDownPrefix"
    ],
    requireAll = false
)
fun bindGoodCountDown(
    textView: TextView,
    goodInfo: GoodInfo?,
    startTime: Long?,
    currentTime: Long?,
    prefix: String?,
) {
    goodInfo ?: return
    startTime ?: return
    // If any of the three inputs is null, the view keeps its current text and visibility.
    currentTime ?: return

    if (goodInfo.limitTimeSwitch == true
        && goodInfo.limitTime != null
    ) {
        textView.visibility = View.VISIBLE

        // Elapsed milliseconds become whole seconds and wrap modulo limitTime, so the countdown
        // restarts every period. For example, limitTime 3600 with 4000 s elapsed gives 3600 - 400
        // = 3200, shown as 00:53:20.
        textView.text = bindGoodCountDownFormatTime(
            goodInfo.limitTime!!.toLong() - ((currentTime - startTime) / 1000) % goodInfo.limitTime!!,
            prefix
        )
    } else {
        textView.visibility = View.INVISIBLE
    }
}

/**
 * 会员显示/隐藏
 */
@BindingAdapter(value = ["bindUserMemberDisplay"])
fun bindUserMemberDisplay(view: View, visible: Boolean) {
    // The lifecycle owner comes from the view or one of its ancestors; if none is set, the !!
    // throws.
    AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) {
        // A null user counts as a non-member. With visible true, the view shows only for members;
        // with visible false, only for non-members. Otherwise it is INVISIBLE.
        view.visibility = if (it?.mStatus == true) {
            if (!visible) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        } else {
            if (visible) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }
}

/**
 * 会员显示/移除
 */
@BindingAdapter(value = ["bindUserMemberExist"])
fun bindUserMemberExist(view: View, exist: Boolean) {
    AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) {
        // Same rule as bindUserMemberDisplay, but hidden views use GONE and give up their layout
        // space.
        view.visibility = if (it?.mStatus == true) {
            if (!exist) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            if (exist) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}

/**
 * 登录显示/隐藏（原始状态）
 */
@BindingAdapter(value = ["bindUserLoginDisplay"])
fun bindUserLoginDisplay(view: View, visible: Boolean) {
    // Logged in means the LiveData holds a non-null user. This is checked once at bind time, so a
    // later login or logout does not change the view.
    view.visibility = if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) {
        if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    } else {
        if (!visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}

/**
 * 登录显示/移除
 */
@BindingAdapter(value = ["bindUserLoginExist"])
fun bindUserLoginExist(view: View, exist: Boolean) {
    AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) {
        view.visibility = if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) {
            if (exist) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            if (!exist) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}

/**
 * 设置主色调
 */
@BindingAdapter(value = ["tintPrimaryColor"])
fun tintPrimaryColor(imageView: ImageView, isTint: Boolean) {
    if (isTint) {
        try {
            // Resolves colorPrimary from the context theme; getColor falls back to green when the
            // attribute is not set.
            val ta = imageView.context.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
            val defColor = Color.GREEN
            val color = ta.getColor(0, defColor)
            imageView.imageTintList = ColorStateList.valueOf(color)

            ta.recycle()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    } else {
        // A null tint list shows the drawable in its own colors.
        imageView.imageTintList = null
    }
}
