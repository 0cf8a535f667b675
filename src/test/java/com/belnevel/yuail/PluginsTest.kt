/*
 * Checks that the plugins an app registers through AhzyLib are called at the right moments.
 * Gravity tracking starts only after the privacy policy, and search ads start only when the app is
 * online. The teenager, log and customer service plugins are called from the points that use them.
 * Every plugin writes a short line into the shared told list. Each assertion compares that list,
 * or a tail of it, with the expected sequence, so the order of the calls in a test matters.
 */
package com.belnevel.yuail

import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.belnevel.yuail.module.main.MainActivity
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.SearchAdResp
import com.welsalia.common.data.bean.SearchDemoConfigResp
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IAsmLogPlugin
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.plugin.ISearchAdPlugin
import com.welsalia.common.plugin.ITeenagerPlugin
import com.welsalia.common.plugin.IWeChatCustomerServicePlugin
import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Plugins as an app hands them in; each records what it was asked to do. */
@RunWith(RobolectricTestRunner::class)
class PluginsTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication
    /**
     * Filled in call order by all the plugins of a test; JUnit makes a new instance, and so a new
     * list, for each test.
     */
    private val told = ArrayList<String>()

    private val gravity = object : IGravityEnginePlugin {
        override fun getGravityEngineSDKInstance(): Any? = null
        override fun getGravityChannel(): String? = null
        override suspend fun getGravityUserInfo(): JSONObject? = null
        // Answers from the list itself, so once register has been recorded, registering the plugin
        // a second time does not record it again.
        override fun userRegistered() = told.contains("register")
        override fun register() { told.add("register") }
        override fun login() { told.add("login") }
        override fun logout() { told.add("logout") }
        override fun pay(payAmount: Int, orderId: String, payReason: String, payMethod: String) { told.add("pay $payAmount") }
        override fun flush() {}
        override fun gravityEngineTrackAd(adUnionType: String, adPlacementId: String, adSourceId: String, adnType: IGravityEnginePlugin.AdPlatform,
                                          adType: IGravityEnginePlugin.AdType, adEvent: IGravityEnginePlugin.AdEvent, ecpm: Float?, duration: Int?, isPlayOver: Boolean?) {
            // Only ad events are recorded, as type, event, network and ecpm.
            told.add("$adType $adEvent $adnType $ecpm")
        }
    }

    @Test
    fun gravityEngineRegistersAfterThePolicyAndHearsLoginsAndAds() {
        // Registering before the policy is agreed throws, so the call is wrapped and only its
        // failure is checked.
        assertTrue("only after the policy", runCatching { AhzyLib.registerGravityEnginePlugin(gravity) }.isFailure)
        AhzySpHelper.setAgreement(app)
        agreePolicy()
        AhzyLib.registerGravityEnginePlugin(gravity)
        AhzyLib.registerGravityEnginePlugin(gravity)
        assertEquals("a user registers once", listOf("register"), told)

        var loggedIn = false
        AhzyLib.weChatLogin { ok, _, _, _ -> loggedIn = ok }
        assertTrue(waitFor { loggedIn })
        // The ecpm comes in as the string 500 and reaches the plugin as 5.0.
        GroMoreLib.globalCallBack!!.adShow(TopOnGlobalCallBack.AdType.REWARD, "reward", "t", MediationAdEcpmInfo("slot", "500", "r"))
        // A splash show with no ecpm info leaves no entry, as the expected list below shows.
        GroMoreLib.globalCallBack!!.adShow(TopOnGlobalCallBack.AdType.SPLASH, "splash", "t", null)
        assertEquals(listOf("register", "login", "Reward Show Csj 5.0"), told)
    }

    @Test
    fun searchAdsTeenagerModeLogsAndCustomerServiceReachTheirPlugins() {
        val search = object : ISearchAdPlugin {
            override fun init(app: android.app.Application, searchAdListResp: List<SearchAdResp>, debug: Boolean) {
                told.add("search " + searchAdListResp.joinToString { it.keyword })
            }
            override fun addSearchDemoView(activity: android.app.Activity, searchDemoConfigResp: SearchDemoConfigResp) {}
        }
        AhzySpHelper.setAgreement(app)
        // While the server reports AUDITING, agreeing and registering the search plugin must not
        // reach its init. The finally block puts ONLINE back even if either call throws.
        server.appStatus = "AUDITING"
        try {
            agreePolicy()
            runBlocking { AhzyLib.registerSearchAdPlugin(search, test = true, debug = false) }
        } finally {
            server.appStatus = "ONLINE"
        }
        assertTrue("no search ads while auditing", told.isEmpty())
        agreePolicy()
        runBlocking { AhzyLib.registerSearchAdPlugin(search, test = true, debug = false) }
        // The second agreement, now online, starts the plugin with one search ad whose keyword is
        // the one checked here.
        assertEquals(listOf("search 投屏"), told)

        AhzyLib.registerTeenagerPlugin(object : ITeenagerPlugin {
            override fun init(application: AhzyApplication) { told.add("teenager init") }
            override fun createTeenagerDialog(activity: AhzyMainActivity<*, *>) { told.add("teenager dialog") }
        })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // drop(1) skips the search line. Between registering and building MainActivity, the plugin
        // is initialised and asked for its dialog, in that order.
        assertEquals(listOf("teenager init", "teenager dialog"), told.drop(1))

        AhzyLib.registerAsmLogPlugin(object : IAsmLogPlugin {
            // The init arguments are recorded so the buffer and storage sizes passed by the
            // library, 10 and 200, can be checked.
            override fun init(bufferSize: Int, fileMaxStorage: Int) { told.add("log $bufferSize $fileMaxStorage") }
            override suspend fun uploadAsmLogFile() { told.add("log upload") }
        })
        val feedback = FeedbackViewModel(app, KoinJavaComponent.get(AhzyApi::class.java))
        feedback.oContent.value = "投屏很流畅"
        // Submitting feedback with text is what sends the log file up; the upload is awaited
        // rather than checked at once.
        feedback.onClickSubmit(View(app))
        assertTrue("logs go up with a feedback", waitFor { "log upload" in told })

        AhzyLib.registerWeChatCustomerServicePlugin(object : IWeChatCustomerServicePlugin {
            override fun init(wechatAppId: String, wechatCorpId: String, wechatScopeIdSecret: String) { told.add("service $wechatCorpId") }
            // Calls the success callback straight away, so opened is true as soon as runBlocking
            // returns.
            override suspend fun startCustomerService(context: Context, successCallback: () -> Unit, failCallback: (Throwable) -> Unit) = successCallback()
        }, "wx", "corp", "secret")
        var opened = false
        runBlocking { AhzyLib.startCustomerService(app, { opened = true }, { }) }
        assertTrue(opened)
        // drop(3) skips the search line and the two teenager lines, leaving the log, upload and
        // service entries in that order.
        assertEquals(listOf("log 10 200", "log upload", "service corp"), told.drop(3))
    }
}
