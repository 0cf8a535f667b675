/*
 * Checks the server traffic that follows the policy agreement, which the @Before step runs before
 * every test. This covers the ad options and units loaded at start, the device number login, and
 * uploads of statistics, events, A/B data and crash reports. It also covers token refresh. The
 * statistics test compares only entries added after the count taken at its start.
 */
package com.belnevel.yuail

import org.robolectric.RuntimeEnvironment
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzyAdUnitHelper
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.statistics.StatisticsLib
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication

    @Before
    fun agree() {
        agreePolicy()
    }

    @Test
    fun startLoadsAdOptionsAndUnitsAndLogsInByDeviceNumber() {
        assertTrue(AdOptionUtil.appIsOnline())
        assertTrue(AdOptionUtil.adIsShow("splash_ad"))
        assertEquals("unit-1001", AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.SPLASH, "splash_ad")?.thirdAdUnitId)
        val user = AhzySpHelper.getUser(app)!!
        // The account the server made for the stored user was logged in by device number, with no
        // login step in the test.
        assertEquals("DEVICE_NUM", server.accounts[user.userId]!!.loginType)
    }

    @Test
    fun statisticsAndEventsReachTheServer() {
        // Entries already on the server are skipped with drop(before), so only this test's uploads
        // are checked.
        val before = server.statistics.size
        AhzyLib.addStatistics("cast", "video")
        // The condition is never true, so this only gives addStatistics time before the upload is
        // started.
        waitFor(5) { false }
        // Uploading may need the main thread (Room, the helper), so the test waits on the looper.
        kotlinx.coroutines.GlobalScope.launch { StatisticsLib.uploadAll() }
        assertTrue(waitFor { server.statistics.drop(before).any { it.toString().contains("\"cast\"") } })
        AhzyLib.trackAppEvent("open", TrackEventReq("open_home"))
        assertTrue(waitFor { server.events.any { it.startsWith("open ") && it.contains("open_home") } })
        runBlocking { AhzyLib.reportAbTestData(com.welsalia.common.data.bean.AbTestData("home_style", "B")) }
        assertTrue(waitFor { server.events.any { it.startsWith("/api/ab-test ") && it.contains("home_style") } })

        // A crash is kept and goes up with the next upload.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        kotlinx.coroutines.GlobalScope.launch { StatisticsLib.uploadAll() }
        // The crash is found by its kind and its message together.
        assertTrue(waitFor { server.statistics.drop(before).any { it.toString().contains("\"crash\"") && it.toString().contains("boom") } })
    }

    @Test
    fun expiredTokenIsRefreshedAndBadTokenRefused() {
        val api = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        server.expireTokens()
        // With an expired token, the call throws an HttpException with code 424.
        val expired = runCatching { runBlocking { api.getUserInfo() } }.exceptionOrNull()
        assertEquals(424, (expired as HttpException).code())
        // Uses the refresh token kept in the app's storage; a non-null result means a new token
        // was issued.
        val refreshed = runBlocking { AhzyLib.refreshToken(app, AhzySpHelper.getAuthTokenInfo(app)!!.refresh_token) }
        assertNotNull(refreshed)
        // The refreshed token works again for the same user.
        assertEquals(AhzySpHelper.getUser(app)!!.userId, runBlocking { api.getUserInfo() }.userId)
        val reused = runBlocking { AhzyLib.refreshToken(app, "not-a-token") }
        // An unknown refresh token gives null and also leaves the user logged out, as the next
        // check shows.
        assertEquals(null, reused)
        assertTrue(!AhzyLib.userIsLogin(app))
    }
}
