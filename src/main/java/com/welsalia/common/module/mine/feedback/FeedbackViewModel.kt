/*
 * Holds the feedback form's content and contact fields and checks them on submit. It then sends
 * one Feedback request and records a feedback statistic. The screen registers a ViewModelAction to
 * hear about success. Submission runs through executeWithPageState, whose success and error
 * callbacks show toasts.
 */
package com.welsalia.common.module.mine.feedback

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.common.bindAutoTrackClickViewName
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.base64
import com.welsalia.statistics.StatisticsLib
import com.welsalia.statistics.db.entity.StatisticsEntity

open class FeedbackViewModel(app: Application, val ahzyApi: AhzyApi) : AhzyViewModel(app) {

    interface ViewModelAction {
        fun onSubmitSuccess()
    }

    /**
     * Only one listener is kept, and each set replaces the previous one. With none set, a success
     * only shows the toast.
     */
    private var mViewModelAction: ViewModelAction? = null
    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    val oContent = MutableLiveData("")
    val oPhone = MutableLiveData("")

    open fun onClickSubmit(view: View) {
        view.bindAutoTrackClickViewName("提交意见反馈")
        if (oContent.value.isNullOrEmpty()) {
            app.longToast("您的心思我猜不到哦，请直接吩咐吧~")
            return
        }
        // A null phone counts as length 0, so an empty field passes. Thirty-one characters or more
        // are rejected.
        if ((oPhone.value?.length ?: 0) > 30) {
            app.longToast("请填写正确的联系方式~")
            return
        }
        executeWithPageState {
            // Content is non-empty here because of the check above. The device id and phone are
            // Base64-encoded, and a null phone stays null.
            ahzyApi.feedback(
                Feedback(
                    (app as IAhzyParamsProvider).packetSha,
                    AhzyLib.getUmengChannel(app),
                    oContent.value!!,
                    DevicesIdUtils.getDeviceId(app).base64(),
                    (app as IAhzyParamsProvider).versionCode,
                    oPhone.value?.base64()
                )
            )

            // 记录一次用户成功反馈
            val statisticsEntity = StatisticsEntity().apply {
                this.name = "system"
                this.action = "feedback"
            }
            // The statistic and uploads follow the request in the same block, so they run only if
            // the feedback call returns without throwing.
            StatisticsLib.withDeviceInfo(statisticsEntity)
            StatisticsLib.addStatistics(statisticsEntity, true)

            StatisticsLib.uploadAll()
            AhzyLib.uploadAsmLogFile()
        }.onSuccess {
            app.toast("提交成功，感谢您的反馈")
            mViewModelAction?.onSubmitSuccess()
        }.onError {
            app.longToast("提交失败，请稍后再试")
        }
    }

}
