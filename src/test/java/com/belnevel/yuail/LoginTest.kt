/*
 * Exercises AhzyLib's account flows and the login page against the server. The server's accounts
 * map is checked for login type, phone number and the account a user was bound from. Every test
 * starts with the policy agreed and a device user stored by AhzySpHelper. Logins replace that
 * stored user, and the tests compare user ids before and after. Covered are: page logins gated by
 * the agreement, logout and cancellation, the kept last login type, one-key phone login through a
 * plugin, SMS code login, binding that migrates user ids, re-login on a rejected token, and a
 * refused channel.
 */
package com.belnevel.yuail

import cn.thinkingdata.analytics.TDAnalytics
import com.welsalia.base.ktx.sp
import com.welsalia.common.data.bean.LoginType
import com.belnevel.yuail.module.mine.login.LoginActivity
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel
import com.welsalia.common.net.AhzyNetConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication

    @Before
    fun start() {
        agreePolicy()
    }

    /**
     * Shows that a login click before agreeing leaves the stored user unchanged, then agrees and
     * logs in again. Success means a user id other than the device one and a finishing page.
     * Returns the user stored afterwards.
     */
    private fun loginOnPage(channel: LoginChannel): User {
        val deviceUser = AhzySpHelper.getUser(app)?.userId
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vm = page.mViewModel
        vm.onClickLogin(channel)
        // The condition never holds, so this only gives a login wrongly started by the first click
        // time to finish before the check.
        waitFor(2) { false }
        assertEquals("no login before agreeing", deviceUser, AhzySpHelper.getUser(app)?.userId)
        vm.onClickAgree(page.window.decorView)
        vm.onClickLogin(channel)
        // Comparing against the device user stops the wait from passing on the account that
        // existed before the login.
        assertTrue(waitFor { AhzySpHelper.getUser(app)?.userId.let { it != null && it != deviceUser } && page.isFinishing })
        return AhzySpHelper.getUser(app)!!
    }

    /**
     * Lets pending updates settle, then reads the user published to the global live data, which
     * can lag behind the stored user.
     */
    private fun waitUser(): User? {
        waitFor(1) { false }
        return AhzyGlobalLiveData.oAhzyUserLiveData.value
    }

    @Test
    fun weChatLoginNeedsAgreementThenLogoutAndCancel() {
        val user = loginOnPage(LoginChannel.WECHAT)
        assertEquals("WECHAT", server.accounts[user.userId]!!.loginType)
        assertEquals(user.userId, waitUser()?.userId)
        // The last analytics event must be app_login, with the channel name as its login_type.
        assertEquals("app_login" to "WECHAT", TDAnalytics.trackedEvents.last().let { it.first to it.second["login_type"] })

        val account = AccountSettingViewModel(app)
        // Logout runs on a directly built view model, without its page.
        account.logout()
        assertTrue(waitFor { !AhzyLib.userIsLogin(app) })
        assertNull(waitUser())

        // Logging in again with the same channel must return the same server account, so the user
        // id matches the first login.
        loginOnPage(LoginChannel.WECHAT).also { assertEquals(user.userId, it.userId) }
        val from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        AccountSettingFragment.start(from)
        val page = openedPage(from) as AccountSettingFragment
        page.onClickCancelAccount(page.requireView())
        // Idling the main looper lets the confirmation dialog be added. single() then requires
        // exactly one, and its OK button carries out the cancellation.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = page.childFragmentManager.fragments.filterIsInstance<com.rainy.dialog.CommonBindDialog<*>>().single()
        (confirm.mBinding as com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding).txtCommonConfirmOk.performClick()
        assertTrue(waitFor { !AhzyLib.userIsLogin(app) && page.requireActivity().isFinishing })
        // Cancellation must delete the server account, not only end the local session.
        assertFalse(server.accounts.containsKey(user.userId))
    }

    @Test
    fun qqLoginOnThePage() {
        val user = loginOnPage(LoginChannel.QQ)
        assertEquals("QQ", server.accounts[user.userId]!!.loginType)
    }

    @Test
    fun theLastLoginTypeIsKeptAndTheServerKnowsItAfterAReinstall() {
        var loggedIn = false
        // A direct WeChat login, with no page involved, is what sets the last login type.
        AhzyLib.weChatLogin { ok, _, _, _ -> loggedIn = ok }
        assertTrue(waitFor { loggedIn })
        assertEquals(LoginType.WECHAT, runBlocking { AhzyLib.getLastLoginType() })
        // WECHAT is still returned after the locally kept value is removed. This shows the type is
        // also recovered from the server.
        app.sp().edit().remove("lastLoginType").commit()
        assertEquals(LoginType.WECHAT, runBlocking { AhzyLib.getLastLoginType() })
    }

    /** A one-key phone login plugin as a caller hands it in, whose carrier verified [verifyId]. */
    private fun oneKeyPlugin(verifyId: String) = object : com.welsalia.common.plugin.IPhoneAutoLoginPlugin {
        override val umengAutoPhoneLoginAppKey = "one-key-app"
        override fun init(umengAutoPhoneLoginAppKey: String?, umengAutoPhoneLoginSecret: String?) {}
        // Answers at once with status 200, a token and the given verify id, so each test hands the
        // server its own verify id.
        override fun getAutoPhoneLoginToken(context: android.content.Context, callback: (Int, String?, String?, String?) -> Unit,
                                            customUi: ((Any) -> Unit)?) = callback(200, "carrier-token", verifyId, null)
    }

    @Test
    fun phoneOneKeyLoginGoesThroughAPluginHandedInAfterThePolicy() {
        val plugin = oneKeyPlugin("verify-1")
        // Registering before the agreement is stored must throw; runCatching turns that into a
        // failure result to assert on.
        assertTrue("only after the policy", runCatching { AhzyLib.registerPhoneAutoLoginPlugin(plugin) }.isFailure)
        AhzySpHelper.setAgreement(app)
        AhzyLib.registerPhoneAutoLoginPlugin(plugin, "key", "secret")
        var user: User? = null
        AhzyLib.phoneAutoLogin(app, { ok, u, _, _ -> if (ok) user = u })
        assertTrue(waitFor { user != null })
        assertEquals("PHONE", server.accounts[user!!.userId]!!.loginType)
        assertEquals(user!!.userId, AhzySpHelper.getUser(app)!!.userId)
    }

    @Test
    fun forceBindingAnUnusedOneKeyPhoneMovesTheDeviceUserToIt() {
        AhzySpHelper.setAgreement(app)
        // verify-2 differs from the other test's id, so the phone account is still unused when the
        // force binding starts.
        AhzyLib.registerPhoneAutoLoginPlugin(oneKeyPlugin("verify-2"), "key", "secret")
        val device = AhzySpHelper.getUser(app)!!.userId
        var moved: Pair<Long, Long>? = null
        var result: Pair<Boolean, String?>? = null
        // The first callback records the old and new user ids and returns true to accept the move.
        // The second callback records success and the message, and the message is used as the
        // assertion text.
        AhzyLib.forceBindPhoneByAutoLogin(app, { from, to -> moved = from to to; true }, { ok, _, _, msg -> result = ok to msg })
        assertTrue(waitFor { result != null })
        assertTrue(result!!.second, result!!.first)
        val phoneUser = AhzySpHelper.getUser(app)!!.userId
        assertEquals(device to phoneUser, moved)
        // The server links the new phone account to the device account it was bound from.
        assertEquals(device, server.accounts[phoneUser]!!.boundFrom)
    }

    @Test
    fun huaweiLoginWhichTheAppDoesNotRegisterIsRefused() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        var code = 0
        // The code is checked right after the call with no waiting, so the refusal with 10001
        // arrives synchronously.
        AhzyLib.huaweiLogin(page) { _, _, c, _ -> code = c }
        assertEquals(10001, code)
        assertFalse(AhzyLib.isSupportLogin(LoginChannel.HUAWEI))
    }

    @Test
    fun smsCodeLoginChecksTheCode() {
        val phone = "13800138000"
        // The returned uuid ties the later code checks to this send, and server.lastPhoneCode
        // gives the code actually issued.
        val uuid = runBlocking { AhzyLib.sendLoginPhoneCode(phone) }
        var result: Pair<Boolean, String?>? = null
        // A wrong code must fail first. result is reset before the right code is tried, so the
        // second wait sees only the second answer.
        AhzyLib.phoneCodeLogin(phone, uuid, "000000") { ok, _, msg -> result = ok to msg }
        assertTrue(waitFor { result != null })
        assertFalse(result!!.first)
        result = null
        AhzyLib.phoneCodeLogin(phone, uuid, server.lastPhoneCode(phone)!!) { ok, _, msg -> result = ok to msg }
        assertTrue(waitFor { result != null })
        assertTrue(result!!.second, result!!.first)
        assertEquals(phone, server.accounts[AhzySpHelper.getUser(app)!!.userId]!!.phone)
    }

    @Test
    fun bindingAPhoneMovesTheUserToThePhoneAccountAndForceBindingMovesItOn() {
        var from = AhzySpHelper.getUser(app)!!.userId
        // The two rounds chain together: plain binding moves the device user to the first phone,
        // then forced binding moves that phone user to the second. from is updated at the end of
        // each round.
        for ((phone, force) in listOf("13900000001" to false, "13900000002" to true)) {
            val uuid = runBlocking { AhzyLib.sendLoginPhoneCode(phone) }
            var moved: Pair<Long, Long>? = null
            var bound: User? = null
            val migrate: suspend (Long, Long) -> Boolean = { old, new -> moved = old to new; true }
            // Fails inside the callback, with the server message as the text, if a binding is
            // refused.
            val callback = { ok: Boolean, user: User?, msg: String? -> assertTrue(msg, ok); bound = user }
            if (force) AhzyLib.forceBindPhoneByCodeLogin(phone, uuid, server.lastPhoneCode(phone)!!, migrate, callback)
            else AhzyLib.bindPhoneByCodeLogin(phone, uuid, server.lastPhoneCode(phone)!!, migrate, callback)
            assertTrue(waitFor { bound != null })
            assertEquals(from to bound!!.userId, moved)
            assertTrue(bound!!.isBind)
            assertEquals(bound!!.userId, AhzySpHelper.getUser(app)!!.userId)
            // Both binding routes must record PHONE as the last login type.
            assertEquals(LoginType.PHONE, runBlocking { AhzyLib.getLastLoginType() })
            from = bound!!.userId
        }
    }

    @Test
    fun rejectedTokenLogsTheDeviceInAgain() {
        val before = AhzySpHelper.getUser(app)!!.userId
        // An unknown bearer token makes the query get rejected. runWithCheckAuth must then yield
        // the same user as before and leave a different header in place.
        AhzyNetConfig.COMMON_HEADERS["Authorization"] = "Bearer nobody"
        val user = runBlocking { AhzyLib.runWithCheckAuth { AhzyLib.queryUserInfo(app) } }
        assertEquals(before, user.userId)
        assertNotEquals("Bearer nobody", AhzyNetConfig.COMMON_HEADERS["Authorization"])
    }

    @Test
    fun bindingMigratesTheDeviceUserAndNeedsALogin() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val device = AhzySpHelper.getUser(app)!!.userId
        var moved: Pair<Long, Long>? = null
        var result: Boolean? = null
        // The first bind, with a migrate callback, moves the device user to a WeChat account. The
        // second bind, without one, links a QQ account whose boundFrom is that WeChat user.
        AhzyLib.bindAccount(page, LoginChannel.WECHAT, { from, to -> moved = from to to; true }) { ok, _, _, _ -> result = ok }
        assertTrue(waitFor { result != null })
        assertTrue(result!!)
        assertEquals(device, moved!!.first)
        val weChatUser = AhzySpHelper.getUser(app)!!.userId
        assertEquals("WECHAT", server.accounts[weChatUser]!!.loginType)

        result = null
        AhzyLib.bindAccount(page, LoginChannel.QQ) { ok, _, _, _ -> result = ok }
        assertTrue(waitFor { result != null })
        assertTrue(result!!)
        assertEquals(weChatUser, server.accounts[AhzySpHelper.getUser(app)!!.userId]!!.boundFrom)

        AhzySpHelper.logout(app)
        var code = 0
        // After logout, binding is refused with 10004, and the code is already set when the call
        // returns.
        AhzyLib.bindAccount(page, LoginChannel.QQ) { _, _, c, _ -> code = c }
        assertEquals(10004, code)
    }
}
