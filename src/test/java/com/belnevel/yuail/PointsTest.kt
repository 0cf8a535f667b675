/*
 * Covers AhzyLib's points, good token, share, praise text and store review calls against the
 * server the tests talk to. Points work on the account the server holds for the logged-in user, so
 * the balance set there is what every later query and deduction sees. Sharing goes only to a
 * registered ISharePlugin. The store review reports through a callback whose success depends on
 * the dwell time handed in.
 */
package com.belnevel.yuail

import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PointsTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication

    @Test
    fun pointsAreDeductedWithinTheBalanceAndTokensConsumed() = runBlocking {
        agreePolicy()
        // Sets the balance on the server's copy of the current account, so the deductions below
        // start from 30.
        server.accounts[AhzySpHelper.getUser(app)!!.userId]!!.points = 30 // earned, as a test may set it

        assertEquals(30, AhzyLib.queryUserPoint()!!.availablePoint)
        // 30 minus 10 leaves 20, which comes back with true.
        assertEquals(true to 20, AhzyLib.deductUserPoint(10, "投屏"))
        // 50 is more than the 20 left, so nothing is taken and 0 comes back with false.
        assertEquals(false to 0, AhzyLib.deductUserPoint(50))
        // Only the successful deduction is recorded, as a negative amount with its message; the
        // refused one leaves no record.
        assertEquals(listOf(-10 to "投屏"), AhzyLib.queryPointRecord(1)!!.map { it.point to it.flowMsg })
        assertEquals("cast", AhzyLib.getPointFeatureList().single().code)

        // The account starts with 3 tokens, and each consume takes one.
        assertEquals(3, AhzyLib.getUserGoodTokenInfo().remainCount)
        AhzyLib.consumeUserOneGoodToken()
        assertEquals(2, AhzyLib.getUserGoodTokenInfo().remainCount)
    }

    @Test
    fun shareGoesToTheHandedInPluginAndPraiseContentComesFromTheServer() {
        val shared = ArrayList<String>()
        val plugin = object : com.welsalia.common.plugin.ISharePlugin {
            override fun init(app: android.app.Application, wechatAppId: String, wechatAppSecret: String, qqAppId: String, qqAppSecret: String) {}
            override fun shareH5(activity: android.app.Activity, url: String, title: String, desc: String, thumbImage: Any?, showPanel: Boolean,
                                 sharePlatform: com.welsalia.common.plugin.ISharePlugin.SharePlatform?, shareListener: com.welsalia.common.plugin.ISharePlugin.ShareListener?) {
                shared.add("$url $title $showPanel")
            }
            override fun shareImage(activity: android.app.Activity, image: Any, title: String?, thumbImage: Any?, showPanel: Boolean, sharePlatform: com.welsalia.common.plugin.ISharePlugin.SharePlatform?, shareListener: com.welsalia.common.plugin.ISharePlugin.ShareListener?) {}
            override fun shareMusic(activity: android.app.Activity, musicUrl: String, musicJumpUrl: String, title: String?, desc: String?, thumbImage: Any?, showPanel: Boolean, sharePlatform: com.welsalia.common.plugin.ISharePlugin.SharePlatform?, shareListener: com.welsalia.common.plugin.ISharePlugin.ShareListener?) {}
            override fun shareVideo(activity: android.app.Activity, videoUrl: String, title: String?, desc: String?, thumbImage: Any?, showPanel: Boolean, sharePlatform: com.welsalia.common.plugin.ISharePlugin.SharePlatform?, shareListener: com.welsalia.common.plugin.ISharePlugin.ShareListener?) {}
            override fun release(activity: android.app.Activity) {}
        }
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        AhzyLib.shareH5(activity, "http://127.0.0.1/app", "Yuail", "投屏")
        // With no share plugin the call does nothing rather than failing.
        assertTrue("nothing is shared without a plugin", shared.isEmpty())
        AhzyLib.registerSharePlugin(plugin, "wx", "wx-secret", "qq", "qq-secret")
        AhzyLib.shareH5(activity, "http://127.0.0.1/app", "Yuail", "投屏")
        // The test never passes showPanel, so the recorded true is what shareH5 hands the plugin
        // by default.
        assertEquals(listOf("http://127.0.0.1/app Yuail true"), shared)

        // The first read gives an empty string; the server's text is only seen by a later read.
        assertEquals("", AhzyLib.getAppPraiseContent())
        assertTrue(waitFor { AhzyLib.getAppPraiseContent() == "喜欢就给个好评吧" })
    }

    @Test
    fun storeReviewCountsOnlyAfterTheDwellTime() {
        agreePolicy()
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        var result: Pair<Boolean, String>? = null
        runBlocking { AhzyLib.gotoAppStoreComment(activity, activity, "好用") { ok, msg -> result = ok to msg } }
        // With no store app on the device, the callback reports false with a message before
        // runBlocking returns.
        assertEquals(false to "无法打开应用商店", result)

        // The Xiaomi brand plus that store's package make a store available, so the later calls
        // get past the check above.
        org.robolectric.shadows.ShadowBuild.setBrand("Xiaomi")
        org.robolectric.Shadows.shadowOf(activity.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = com.welsalia.common.data.constants.AhzyCommonConstants.PACKAGE_NAME_XIAOMI_STORE
        })
        for ((seconds, expected) in listOf(60 to false, 0 to true)) {
            result = null
            // Launched on MainScope instead of in runBlocking, so the call can stay suspended
            // while waitFor polls result. A 60-second dwell reports false and a 0-second one
            // reports true.
            kotlinx.coroutines.MainScope().launch { AhzyLib.gotoAppStoreComment(activity, activity, "好用", seconds) { ok, msg -> result = ok to msg } }
            assertTrue(waitFor { result != null })
            assertEquals(expected, result!!.first)
        }
        // The first activity started is the market details page for this app's package.
        assertEquals("market://details?id=com.belnevel.yuail", org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.dataString)
        // The counted review also reaches the server as a praise-record event of type COMMENT.
        assertTrue(waitFor { server.events.any { it.contains("praise-record") && it.contains("COMMENT") } })
    }
}
