/*
 * Tests the mine tab and the pages it opens, the in-app update flow and feedback, against the
 * server's data and its feedback list. The update tests swap the server's update entry for a newer
 * version and clear AhzyLib.mUpdateInfo. Both are restored in finally, so the changed entry and
 * cached info never reach later tests. texts collects the strings of every TextView under a view
 * in child order, so tests find shown text without knowing view ids.
 */
package com.belnevel.yuail

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.mine.MineFragment
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.common.module.mine.privacylist.PrivacyListFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.net.Url
import com.belnevel.yuail.module.vip.VipFragment
import com.welsalia.common.net.AhzyApi
import com.welsalia.base.util.IntentStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication

    @Before
    fun start() {
        agreePolicy()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun mineShowsTheUserAndOpensItsPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Switching to tab 2 brings up MineFragment, which is then looked up among the activity's
        // fragments.
        main.findViewById<TabHost>(R.id.tabhost).currentTab = 2
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
        val name = AhzySpHelper.getUser(app)!!.nickName!!
        // Waits for both the nickname text and the email live data, which load asynchronously.
        assertTrue(waitFor { texts(mine.requireView()).contains(name) && mine.mViewModel.oEmail.value != null })
        assertTrue(texts(mine.requireView()).any { it.startsWith("开通纯净尊享版") })

        // The contact action copies the service address to the clipboard.
        mine.onClickContact(mine.requireView())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("service@example.com", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The update entry served by default carries no newer version, so checking for updates
        // gives the toast asserted next.
        mine.onClickUpdate(mine.requireView())
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        // Opening the privacy list starts an activity whose fragment-name extra names
        // PrivacyListFragment.
        mine.onClickPrivacyList(mine.requireView())
        assertEquals(PrivacyListFragment::class.java.name,
            shadowOf(main).nextStartedActivity.getStringExtra(IntentStarter.EXTRA_FRAGMENT_NAME))
    }

    @Test
    fun anAnnouncedUpdateIsOfferedOnOpeningThenDownloadedAndInstalled() {
        val update = server.data["update"].asJsonObject
        // A copy with versionCode 999, tips turned on and a download URL on the local server makes
        // the update dialog show on launch. The original object is kept for restoring.
        val announced = update.deepCopy().apply {
            addProperty("versionCode", 999); addProperty("tipsStatus", true); addProperty("updateContent", "更快的投屏")
            addProperty("downloadUrl", "http://127.0.0.1:18765/file/video.mp4")
        }
        server.data.add("update", announced)
        AhzyLib.mUpdateInfo = null // read once a run
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("更快的投屏", dialog.findViewById<TextView>(com.welsalia.common.R.id.updateContent).text.toString())
            dialog.findViewById<View>(com.welsalia.common.R.id.updateConfirm).performClick()
            val started = ArrayList<android.content.Intent>()
            assertTrue(waitFor {
                // Drains every started activity on each poll, since other intents may be started
                // before the install intent.
                generateSequence { shadowOf(app).nextStartedActivity }.forEach { started.add(it) }
                started.any { it.type == "application/vnd.android.package-archive" }
            })
            // The download is saved as the version code plus .apk in the external cache dir, or
            // the cache dir if there is none. Its bytes must equal the served file.
            val apk = java.io.File(main.externalCacheDir ?: main.cacheDir, "999.apk")
            assertTrue(apk.readBytes().contentEquals(java.io.File("stubs/server/files/video.mp4").readBytes()))
        } finally {
            server.data.add("update", update)
            AhzyLib.mUpdateInfo = null
        }
    }

    @Test
    fun aFailedDownloadGivesTheUpdateDialogsButtonsBack() {
        val update = server.data["update"].asJsonObject
        server.data.add("update", update.deepCopy().apply {
            addProperty("versionCode", 998); addProperty("tipsStatus", true)
            // This URL's file is missing on the server, so the download fails.
            addProperty("downloadUrl", "http://127.0.0.1:18765/file/missing.apk")
        })
        AhzyLib.mUpdateInfo = null
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(com.welsalia.common.R.id.updateConfirm).performClick()
            // After the failure, a view intent is started.
            assertTrue(waitFor { shadowOf(app).nextStartedActivity?.action == android.content.Intent.ACTION_VIEW }) // the store's page
            // Both dialog buttons must be enabled again once the download has failed.
            assertTrue(dialog.findViewById<View>(com.welsalia.common.R.id.updateConfirm).isEnabled)
            assertTrue(dialog.findViewById<View>(com.welsalia.common.R.id.updateCancel).isEnabled)
        } finally {
            server.data.add("update", update)
            AhzyLib.mUpdateInfo = null
        }
    }

    @Test
    fun thePrivacyPolicyAndTheVipAgreementOpenAsWebPages() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        PrivacyListFragment.start(host)
        val list = openedPage(host) as PrivacyListFragment
        list.onClickPrivacyPolicy(list.requireView())
        val policy = openedPage(list.requireActivity()) as WebPageFragment
        // The privacy page must load Url.privacyUrl into its WebView.
        assertEquals(Url.privacyUrl, shadowOf(policy.requireView().findViewById<android.webkit.WebView>(com.welsalia.common.R.id.webView)).lastLoadedUrl)

        VipFragment.start(host)
        val vip = openedPage(host) as VipFragment
        vip.onClickVipAgreement(vip.requireView())
        // Waits for the agreement page's activity to start before reading it.
        assertTrue(waitFor { shadowOf(vip.requireActivity()).peekNextStartedActivity() != null })
        val agreement = openedPage(vip.requireActivity()) as WebPageFragment
        assertEquals("会员服务协议", agreement.mViewModel.oTitle.value)
        // The VIP agreement is loaded into the WebView as data with a base URL, and that data must
        // equal the server's vipAgreement text.
        val page = shadowOf(agreement.requireView().findViewById<android.webkit.WebView>(com.welsalia.common.R.id.webView)).lastLoadDataWithBaseURL
        assertEquals(server.data["vipAgreement"].asString, page.data)
    }

    @Test
    fun feedbackReachesTheServerAndEmptyIsRefused() {
        // The view model is built directly, with the API taken from Koin, and no page.
        val model = FeedbackViewModel(app, KoinJavaComponent.get(AhzyApi::class.java))
        val before = server.feedbacks.size
        // Submitting with no content must be refused with a toast, before any content is set.
        model.onClickSubmit(View(app))
        assertEquals("您的心思我猜不到哦，请直接吩咐吧~", ShadowToast.getTextOfLatestToast())
        model.oContent.value = "投屏很流畅"
        model.onClickSubmit(View(app))
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "提交成功，感谢您的反馈" }) // the flow, its upload included, has ended
        // Exactly one feedback must have been added, and it must carry the typed content.
        assertEquals(before + 1, server.feedbacks.size)
        assertEquals("投屏很流畅", server.feedbacks.last()["content"].asString)
    }
}
