/*
 * Walks the launch flow under Robolectric: the privacy dialog and guide on first launch, then
 * straight to MainActivity afterwards. It also checks that analytics begin only after the policy,
 * covers the test channel dialog, and checks that the splash is shown again after a long absence.
 * Each started activity is read from the shadow of the one that started it and then built by hand,
 * because Robolectric does not start it on its own.
 */
package com.belnevel.yuail

import android.app.Activity
import android.content.Intent
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.splash.SplashActivity
import com.belnevel.yuail.module.splash.welcome.WelcomeFragment
import com.welsalia.modulecommon.base.FragmentAttachActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestBase() {

    private fun next(from: Activity): Intent? {
        var intent: Intent? = null
        // Polls until an activity is started and keeps its intent, because nextStartedActivity
        // removes the intent it returns; the result is null if none comes while waitFor polls.
        waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    @Test
    fun firstLaunchGoesThroughPolicyAndGuideThenLaterLaunchOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agree = waitFor { splash.supportFragmentManager.fragments.isNotEmpty() }
        assertTrue("privacy dialog shows", agree)
        val dialog = splash.supportFragmentManager.fragments.first() as androidx.fragment.app.DialogFragment
        // Pressing the dialog's submit button agrees to the policy and lets the splash move on.
        dialog.dialog!!.findViewById<android.view.View>(com.welsalia.common.R.id.btnSubmit).performClick()

        val guideIntent = next(splash)!!
        assertEquals(FragmentAttachActivity::class.java.name, guideIntent.component!!.className)
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, guideIntent).setup().get()
        val guide = host.supportFragmentManager.fragments.first() as WelcomeFragment
        // Three Next clicks pass the guide; the looper is idled after each so its page change runs
        // before the next click.
        repeat(3) { guide.onClickNext(guide.requireView()); shadowOf(android.os.Looper.getMainLooper()).idle() }
        assertEquals(MainActivity::class.java.name, next(host)!!.component!!.className)

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A second splash goes straight to MainActivity because the agreement was kept.
        assertEquals(MainActivity::class.java.name, next(again)!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<android.widget.TabHost>(R.id.tabhost)
        // The three tabs only appear because the framework TabHost runs under the empty shadows of
        // this package.
        assertEquals(3, tabs.tabWidget.tabCount)
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is com.belnevel.yuail.module.main.home.HomeFragment && it.isResumed } })
    }

    @Test
    fun analyticsStartOnceThePolicyIsAgreedAndKeepNothingBefore() {
        val events = cn.thinkingdata.analytics.TDAnalytics.trackedEvents
        val before = events.size
        com.welsalia.common.common.ThinkingDataHelper.trackAppLoginEvent(com.welsalia.common.data.bean.LoginType.WECHAT)
        // Before the policy, the login event is not tracked at all, not even kept for later.
        assertEquals(before, events.size)
        agreePolicy()
        assertTrue(waitFor { com.umeng.commonsdk.UMConfigure.getInitStatus() })
        assertEquals("yuail_umeng_key", com.umeng.commonsdk.UMConfigure.sAppkey)
        assertEquals("yuail_thinking_data", cn.thinkingdata.analytics.TDAnalytics.appId)
        com.welsalia.common.common.ThinkingDataHelper.trackAppLoginEvent(com.welsalia.common.data.bean.LoginType.WECHAT)
        // After the agreement, the same call is tracked as app_login.
        assertEquals("app_login", events.last().first)
    }

    @Test
    fun theTestChannelSetsAChannelAndAStateBeforeThePolicy() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            android.os.Bundle().apply { putString("UMENG_CHANNEL", "test") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Dialogs being removed are left out, so a dismissed dialog is not mistaken for the
        // current one.
        val dialogs = { splash.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().filter { !it.isRemoving } }
        assertTrue(waitFor { dialogs().isNotEmpty() })
        val config = dialogs().single().requireView()
        // Idling lets the dialog be laid out so its width is known.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(config.width > config.resources.displayMetrics.widthPixels / 2) // room for its words
        config.findViewById<android.widget.RadioButton>(com.welsalia.common.R.id.kuaishouRadioButton).performClick()
        config.findViewById<android.widget.RadioButton>(com.welsalia.common.R.id.auditRadioButton).performClick()
        config.findViewById<android.view.View>(com.welsalia.common.R.id.btnTestConfigConfirm).performClick()
        // The radio choice decides the channel the app reports.
        assertEquals("kuaishou", com.welsalia.common.AhzyLib.getUmengChannel(app))

        assertTrue(waitFor { dialogs().any { it.dialog?.findViewById<android.view.View>(com.welsalia.common.R.id.btnSubmit) != null } })
        dialogs().last().dialog!!.findViewById<android.view.View>(com.welsalia.common.R.id.btnSubmit).performClick()
        // The audit choice makes the app report an auditing state once the policy is agreed.
        assertTrue(waitFor { com.welsalia.common.util.AdOptionUtil.appIsAuditing() })
    }

    @Test
    fun comingBackAfterHalfAMinuteOpensTheSplashAgain() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.welsalia.common.common.AhzySpHelper.setAgreement(app)
        agreePolicy()
        val page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        // A 5-second absence does not bring the splash back; a 31-second one does, with hot_launch
        // set.
        for ((seconds, splash) in listOf(5L to false, 31L to true)) {
            page.pause().stop()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds))
            page.restart().resume()
            val next = shadowOf(page.get()).nextStartedActivity
            assertEquals(splash, next?.component?.className == SplashActivity::class.java.name && next.getBooleanExtra("hot_launch", false))
        }
    }
}
