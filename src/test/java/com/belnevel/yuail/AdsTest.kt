/*
 * Drives each ad kind through AdUtil, the banner and interstitial helpers, the splash and the
 * option switches, with ads shown in a Robolectric activity. Each test starts from agreePolicy,
 * which loads ad options and units and logs in. Some tests change the server's data or status, or
 * swap the global ad callback. The server changes are undone in finally blocks, since one server
 * serves every test class. Tests see an ad through shownAd and waitFor, which run the main looper
 * until a showing dialog or the wanted view appears.
 */
package com.belnevel.yuail

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belnevel.yuail.util.AdUtil
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.banner.BannerAdHelper2
import com.welsalia.common.AhzyApplication
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.User
import com.welsalia.common.util.AdOptionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest : AppTestBase() {

    /**
     * Read on each use, because Robolectric gives each test a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication
    private lateinit var activity: FragmentActivity

    @Before
    fun loadAdOptions() {
        agreePolicy()
        // A bare FragmentActivity is enough to host the dialogs that the ads appear in.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Null when no dialog was shown or the latest one is already dismissed, so an ad that was
     * closed no longer counts as shown.
     */
    private fun shownAd() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun rewardReachesTheCallerOnlyWhenWatchedToTheEnd() {
        var rewarded = false
        AdUtil.showRewardAd(activity) { rewarded = true }
        assertTrue(waitFor { shownAd() != null })
        // Four seconds of looper time pass before the dismiss, so this ad counts as watched to the
        // end. The second ad below is dismissed at once and must not reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        shownAd()!!.dismiss()
        assertTrue(waitFor { rewarded })

        var skipped = false
        AdUtil.showRewardAd(activity) { skipped = true }
        assertTrue(waitFor { shownAd() != null })
        shownAd()!!.dismiss()
        // A condition that never holds makes waitFor just run the looper for two seconds, giving a
        // late reward time to arrive.
        waitFor(2) { false }
        assertFalse(skipped)
    }

    @Test
    fun interstitialActionRunsWhenClosedAndNativeAdShowsInItsContainer() {
        var closed = false
        AdUtil.showInterstitialAd(activity) { closed = true }
        assertTrue(waitFor { shownAd() != null })
        // The action waits for the close, not for the show.
        assertFalse(closed)
        shownAd()!!.dismiss()
        assertTrue(waitFor { closed })

        val container = FrameLayout(activity)
        activity.setContentView(container)
        AdUtil.showNativeAd(activity, container)
        // This calls the Boolean extension below, not View.findViewsWithText.
        assertTrue(waitFor { container.findViewsWithText("Ad") })
    }

    @Test
    fun aBannerShowsItsPlaceholderAfterItsLoad() {
        val told = ArrayList<String>()
        val appCallBack = GroMoreLib.globalCallBack!!
        // Delegates every callback to the app's own and overrides only load and show, so the list
        // records just those two, in arrival order.
        GroMoreLib.setTopOnGlobalCallBack(object : TopOnGlobalCallBack by appCallBack {
            override fun adLoad(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?) { told.add("load $adType") }
            override fun adShow(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String, adInfo: MediationAdEcpmInfo?) { told.add("show $adType") }
        })
        val container = FrameLayout(activity)
        activity.setContentView(container)
        BannerAdHelper2(activity).show(container, "unit-5001")
        assertTrue(waitFor { container.findViewsWithText("Ad") && told.size == 2 })
        assertEquals(listOf("load BANNER", "show BANNER"), told)
    }

    private fun FrameLayout.findViewsWithText(text: String): Boolean {
        val found = ArrayList<android.view.View>()
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the query, ignoring case, so
        // the line below keeps only TextViews whose text is exactly it.
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.any { it is TextView && it.text == text }
    }

    @Test
    fun anInterstitialThatFailsToLoadIsTriedAgain() {
        val units = server.data["adUnits"].asJsonArray
        // Entry 1 of a deep copy gets no-such-unit as its unit id; copying leaves units unchanged
        // for the restore in finally.
        server.data.add("adUnits", units.deepCopy().apply { get(1).asJsonObject.addProperty("thirdAdUnitId", "no-such-unit") })
        try {
            // Re-reads the units so the app uses the changed list before the interstitial is
            // requested.
            kotlinx.coroutines.runBlocking { com.welsalia.common.common.AhzyAdUnitHelper.queryAdUnitInfo() }
            val failed = ArrayList<String>()
            val appCallBack = GroMoreLib.globalCallBack!!
            GroMoreLib.setTopOnGlobalCallBack(object : TopOnGlobalCallBack by appCallBack {
                override fun adError(adType: TopOnGlobalCallBack.AdType, placementId: String, trackId: String, msg: String?) { failed.add(placementId) }
            })
            com.welsalia.common.topon.AhzyInterstitialAdHelper.show2(activity, successWhenLoadFail = false)
            assertTrue(waitFor { failed.size == 2 }) // the retry 3 s after the first failure
            // Both errors carry the changed unit id, so the retry asks for the same unit again.
            assertEquals(listOf("no-such-unit", "no-such-unit"), failed)
        } finally {
            // Restores the original list and re-reads it, since the same server serves the tests
            // that follow.
            server.data.add("adUnits", units)
            kotlinx.coroutines.runBlocking { com.welsalia.common.common.AhzyAdUnitHelper.queryAdUnitInfo() }
        }
    }

    @Test
    fun theMainPageAndEachTabChangeShowAnInterstitialAndTheChangeIsTracked() {
        // Starting the main page alone must show an interstitial; it is dismissed so the tab
        // change can show its own.
        val main = Robolectric.buildActivity(com.belnevel.yuail.module.main.MainActivity::class.java).setup().get()
        assertTrue(waitFor { shownAd() != null })
        shownAd()!!.dismiss()
        val tabs = main.findViewById<android.widget.TabHost>(R.id.tabhost)
        val events = cn.thinkingdata.analytics.TDAnalytics.trackedEvents
        // Only events tracked after this index are searched, so an earlier click cannot satisfy
        // the check.
        val before = events.size
        tabs.currentTab = 1
        assertTrue(waitFor { shownAd() != null })
        // The tracked click must carry the newly selected tab's tag as its element content.
        assertTrue(events.drop(before).any { it.first == "ta_app_click" && it.second.optString("\$element_content") == tabs.currentTabTag })
    }

    @Test
    fun theSplashShowsItsAdOnlineAndTheAuditAdWhileAuditing() {
        AhzySpHelper.setAgreement(app)
        // Looks the container up per activity, as each splash has its own.
        val container = { splash: android.app.Activity -> splash.findViewById<FrameLayout>(com.welsalia.common.R.id.splashAdContainer) }
        val online = Robolectric.buildActivity(com.belnevel.yuail.module.splash.SplashActivity::class.java).setup().get()
        // The online ad is allowed 30 seconds instead of the default 20.
        assertTrue(waitFor(30) { container(online).childCount > 0 })
        assertFalse(container(online).getChildAt(0) is com.welsalia.common.widget.AhzyAuditAdView)

        // Only a splash created after this change sees the auditing status; the finally block sets
        // it back for later tests.
        server.appStatus = "AUDITING"
        try {
            val auditing = Robolectric.buildActivity(com.belnevel.yuail.module.splash.SplashActivity::class.java).setup().get()
            assertTrue(waitFor { container(auditing).childCount > 0 })
            assertTrue(container(auditing).getChildAt(0) is com.welsalia.common.widget.AhzyAuditAdView)
        } finally {
            server.appStatus = "ONLINE"
        }
    }

    @Test
    fun switchesFollowMemberAuditAndOnlineStatus() {
        assertTrue(AdOptionUtil.adIsShow("splash_ad"))
        assertFalse(AdOptionUtil.adIsShow("no_such_switch"))
        // A member user turns off a switch that is on for everyone else; logout leaves the test
        // with no user again.
        AhzySpHelper.setUser(app, User(userId = 1, mStatus = true))
        assertFalse("members see no ads", AdOptionUtil.adIsShow("splash_ad"))
        AhzySpHelper.logout(app)

        server.appStatus = "AUDITING"
        try {
            // Runs the policy flow again so the app reads the status that is now auditing.
            agreePolicy()
            assertTrue(AdOptionUtil.appIsAuditing())
            assertFalse(AdOptionUtil.appIsOnline())
            assertFalse("audit status decides while auditing", AdOptionUtil.adIsShow("splash_ad"))
        } finally {
            server.appStatus = "ONLINE"
        }
    }
}
