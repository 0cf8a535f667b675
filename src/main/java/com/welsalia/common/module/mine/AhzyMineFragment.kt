/*
 * Base class for a "mine" screen fragment. Subclasses supply the version label and the VIP
 * purchase step, and wire their views to the open onClick handlers. Each handler checks login, VIP
 * or configuration state from AhzyLib and the view model, then starts another screen, shows a
 * toast or copies text. Every resume asks the view model to refresh the user.
 */
package com.welsalia.common.module.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.DeviceUtil
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.constants.AhzyCommonConstants
import com.welsalia.common.data.constants.AhzyServerConstants
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.common.bindAutoTrackClickViewName
import com.welsalia.common.module.base.AhzyFragment
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.welsalia.common.module.mine.privacylist.PrivacyListFragment
import com.welsalia.common.module.mine.vip.service.AhzyVipServiceFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.util.CheckInputUtil
import kotlinx.coroutines.launch

abstract class AhzyMineFragment<VB : ViewBinding, VM : AhzyMineViewModel> :
    AhzyFragment<VB, VM>() {

    override fun isSupportToolbar(): Boolean {
        return false
    }

    abstract val versionTextView: TextView

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        // The version label is written right after the superclass setup, so versionTextView must
        // already be usable at this point.
        initVersionTextView()
    }

    open fun initVersionTextView() {
        // Prefixes the installed versionName with "v", so versionName 1.4.0 shows as v1.4.0.
        versionTextView.text =
            "v" + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
    }

    /**
     * Called only from onClickVip, after login, and only for a user who is not yet VIP.
     */
    abstract fun gotoBuyVip()

    open fun onClickVip(view: View) {
        view.bindAutoTrackClickViewName("购买会员")
        // The block runs once the user is logged in. A user who is already VIP then gets no
        // further action.
        AhzyLoginActivity.executeAfterLogin(this) {
            if (!AhzyLib.userIsVip(requireContext())) {
                gotoBuyVip()
            }
        }
    }

    open fun onClickLogin(view: View) {
        // A logged-in user gets no action from this click.
        if (!AhzyLib.userIsLogin(requireContext())) {
            WeChatLoginActivity.start(this)
        }
    }

    open fun onClickBind(view: View) {
        // Binding is allowed only when device-number login is enabled. Otherwise the click throws
        // rather than doing nothing.
        if ((!AhzyLib.ahzyConfig.supportDeviceNumLogin)) {
            throw RuntimeException("supportDeviceNumLogin is false")
        }
        if (!AhzyLib.userIsLogin(requireContext())) {
            WeChatLoginActivity.start(this)
        } else {
            val userInfo = AhzyLib.getUserInfo(requireContext())
            // Only device-number logins go to the bind flow. Any other login type, or a null user
            // or login type, shows the already-bound toast.
            if (userInfo?.loginType?.value == AhzyServerConstants.LOGIN_TYPE_DEVICE_NUM) {
                WeChatLoginActivity.bind(this)
            } else {
                toast("您已绑定账号")
            }
        }
    }

    open fun onClickFeedback(view: View) {
        view.bindAutoTrackClickViewName("意见反馈")
        FeedbackFragment.start(this)
    }

    open fun onClickContact(view: View) {
        view.bindAutoTrackClickViewName("联系我们")
        // A configured but malformed email throws. An empty or null email passes this check and
        // later copies nothing.
        if (!mViewModel.oEmail.value.isNullOrEmpty() && !CheckInputUtil.checkEmail(mViewModel.oEmail.value!!)) {
            throw IllegalArgumentException("邮箱地址配置有误")
        }

        // 测试渠道点击进入日志界面
        if ((requireActivity().application as IAhzyParamsProvider).isDebug ||
            AhzyLib.getUmengChannel(requireActivity().application) == AhzyCommonConstants.CHANNEL_TEST
        ) {
            HttpLogActivity.start(this)
            return
        }
        mViewModel.oEmail.value?.takeIf { it.isNotEmpty() }?.let {
            DeviceUtil.copyToClipboard(
                it,
                requireContext()
            )
            longToast("已复制邮箱地址")
        }
    }

    open fun onClickPrivacyList(view: View) {
        view.bindAutoTrackClickViewName("隐私清单")
        PrivacyListFragment.start(this)
    }

    open fun onClickUpdate(view: View) {
        view.bindAutoTrackClickViewName("检查更新")
        // A null value counts as no update needed, so the up-to-date toast is shown.
        if (mViewModel.oIsNeedUpdate.value == true) {
            launch {
                AhzyLib.checkAppUpdate(requireActivity(), true)
            }
        } else {
            longToast("当前已是最新版本")
        }
    }

    open fun onClickAccountSetting(view: View) {
        view.bindAutoTrackClickViewName("账号管理")
        // Without stored user info, the click shows a not-logged-in toast and stops before account
        // settings open.
        AhzyLib.getUserInfo(requireContext()) ?: run {
            toast("未登录")
            return
        }
        AccountSettingFragment.start(this)
    }

    protected fun gotoVipService(ahzyVipService: String) {
        AhzyVipServiceFragment.start(this, ahzyVipService)
    }

    open fun onClickVipService(view: View) {
        view.bindAutoTrackClickViewName("会员服务")
        // The default only shows a toast telling subclasses to override this method and call
        // gotoVipService.
        toast("重写该方法，调用gotoVipService方法")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the login, purchase and account
        // screens that these handlers start.
        mViewModel.refreshUser()
    }

}
