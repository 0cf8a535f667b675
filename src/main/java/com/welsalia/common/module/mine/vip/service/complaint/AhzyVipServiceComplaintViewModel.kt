/*
 * Checks the complaint text, then sends it through AhzyApi.feedback inside the page-state wrapper,
 * and clears the field on success.
 */
package com.welsalia.common.module.mine.vip.service.complaint

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.base64

/**
 * A VIP complaint: sent to the backend as feedback marked as a VIP matter.
 */
class AhzyVipServiceComplaintViewModel(app: Application, val ahzyApi: AhzyApi) : AhzyViewModel(app) {

    val oContent = MutableLiveData("")

    fun onClickSubmit(view: View) {
        val content = oContent.value
        // Blank covers null, empty and whitespace-only text; three spaces, for example, are
        // rejected before any request.
        if (content.isNullOrBlank()) {
            app.longToast("请填写您遇到的会员问题")
            return
        }
        executeWithPageState {
            // The cast runs inside the wrapped block, so an Application that does not implement
            // IAhzyParamsProvider ends in the error toast rather than a crash.
            val params = app as IAhzyParamsProvider
            ahzyApi.feedback(
                Feedback(params.packetSha, AhzyLib.getUmengChannel(app), "【会员服务】$content",
                    DevicesIdUtils.getDeviceId(app).base64(), params.versionCode, null)
            )
        }.onSuccess {
            oContent.value = ""
            app.toast("提交成功，我们会尽快处理")
        }.onError {
            app.longToast("提交失败，请稍后再试")
        }
    }
}
