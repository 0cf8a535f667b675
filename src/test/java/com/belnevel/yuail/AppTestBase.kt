package com.belnevel.yuail

import android.os.Looper
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * Starts the stand-in server once on the port of assets/ahzy_server.properties, and waits on the
 * main looper for work that runs on other threads.
 */
abstract class AppTestBase {

    /**
     * Koin, AhzySpHelper's user cache and the user LiveData are global in the JVM and outlive
     * each test's Application, which starts Koin again.
     */
    @After
    fun stopApp() {
        runCatching { AhzySpHelper.logout(RuntimeEnvironment.getApplication()) }
        cn.thinkingdata.analytics.TDAnalytics.appId = null // the next test is a new process
        shadowOf(Looper.getMainLooper()).idle() // a post left pending would block the global LiveData
        stopKoin()
    }

    companion object {
        lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (!::server.isInitialized) {
                server = StandInServer(18765).apply { start(5000, true) }
            }
        }

        /** What the splash starts once the policy is agreed: ad options and units, device-number login. */
        fun agreePolicy() {
            val app = RuntimeEnvironment.getApplication() as AhzyApplication
            var done = false
            app.afterAgreePolicy { done = true }
            assertTrue(waitFor { done && AhzyLib.userIsLogin(app) })
        }

        /** The TVs that a DLNA search finds, once [count] of them answered. */
        fun searchTvs(count: Int = 1): List<com.ykbjson.lib.screening.bean.DeviceInfo> {
            var found: List<com.ykbjson.lib.screening.bean.DeviceInfo>? = null
            com.belnevel.yuail.common.CastHelper.searchDevice { found = it }
            assertTrue(waitFor { found?.size == count })
            return found!!
        }

        /** The page that [from] opened last, in the FragmentAttachActivity that hosts it. */
        fun openedPage(from: android.app.Activity): androidx.fragment.app.Fragment =
            org.robolectric.Robolectric.buildActivity(com.welsalia.modulecommon.base.FragmentAttachActivity::class.java, shadowOf(from).nextStartedActivity)
                .setup().get().supportFragmentManager.fragments.single()

        /** Runs the main looper until [done] holds, for at most [seconds]. */
        fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            }
            return false
        }
    }
}
