/*
 * Runs two local TVs on port 19900 and points the app's DLNA search at them. It then checks the
 * device picker and media casting against the commands those TVs record. The connected device is
 * kept in CastHelper.oConnectDeviceInfo, which outlives a single test, so it is cleared after each
 * test and the TVs are closed. becomeVip sets the VIP flag on the server's account and has the app
 * query it again.
 */
package com.belnevel.yuail

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.module.main.device.DeviceFragment
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.modulecommon.base.FragmentAttachActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.tv.StandInTv
import standin.tv.StandInTvs
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CastTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication
    private lateinit var tvs: StandInTvs

    @Before
    fun startTvs() {
        // Both names contain the text that names searches for below.
        tvs = StandInTvs(19900, listOf(StandInTv("客厅电视"), StandInTv("卧室电视")))
        System.setProperty("dlna.search.address", "127.0.0.1:19900")
        agreePolicy()
    }

    @After
    fun stopTvs() {
        // Otherwise the connection would carry over into the next test.
        CastHelper.oConnectDeviceInfo.set(null)
        tvs.close()
    }

    /** A VIP user, set by the test alone: the server marks the account, the app reads it back. */
    private fun becomeVip() {
        // Needs the user that agreePolicy logged in; before a login the !! fails.
        server.accounts[AhzySpHelper.getUser(app)!!.userId]!!.vip = true
        runBlocking { AhzyLib.queryUserInfo(app) }
        assertTrue(AhzyLib.userIsVip(app))
    }

    /**
     * Names are collected row by row, in row order; each match is assumed to be a TextView.
     */
    private fun names(list: LinearLayout) = (0 until list.childCount).flatMap { i ->
        val found = ArrayList<android.view.View>()
        list.getChildAt(i).findViewsWithText(found, "电视", android.view.View.FIND_VIEWS_WITH_TEXT)
        found.map { (it as TextView).text.toString() }
    }

    @Test
    fun pickerFindsBothTvsAndConnectsAVipUserThenDisconnects() {
        becomeVip()
        val intent = Intent(app, FragmentAttachActivity::class.java)
            .putExtra(IntentStarter.EXTRA_FRAGMENT_NAME, DeviceFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get()
        val nearBy = host.findViewById<LinearLayout>(R.id.llNearBy)
        // Both search answers must arrive before the names are read.
        assertTrue(waitFor { nearBy.childCount == 2 })
        assertEquals(setOf("客厅电视", "卧室电视"), names(nearBy).toSet())

        // indexOf gives a row index only because each row yields exactly one name.
        nearBy.getChildAt(names(nearBy).indexOf("卧室电视")).performClick()
        // Picking a TV both connects it and finishes the picker with RESULT_OK.
        assertTrue(waitFor { CastHelper.oConnectDeviceInfo.get()?.name == "卧室电视" && host.isFinishing })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(host).resultCode)

        val again = Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get()
        val history = again.findViewById<LinearLayout>(R.id.llHistory)
        // A second picker lists the connected TV alone in its history.
        assertTrue(waitFor { names(history) == listOf("卧室电视") })

        var off: Boolean? = null
        CastHelper.offlineDevice { off = it }
        assertTrue(waitFor { off == true })
        // tvs[1] is the TV picked above, so disconnecting sends it Stop.
        assertEquals("Stop", tvs.tvs[1].commands.last())
    }

    @Test
    fun castingAFileTellsTheTvAUrlThatServesIt() {
        val tv = tvs.tvs[0]
        CastHelper.oConnectDeviceInfo.set(searchTvs(2).first { it.name == tv.name })
        // 2048 bytes counting 0 to 255 twice, since toByte wraps 256 to 0.
        val file = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        var cast: Boolean? = null
        CastHelper.castMedia(file.path, 2) { cast = it }
        assertTrue(waitFor { cast != null })
        assertTrue(cast!!)
        // The URL follows the SetAVTransportURI command; fetching it below must return the file's
        // exact bytes.
        val url = tv.commands.first { it.startsWith("SetAVTransportURI ") }.removePrefix("SetAVTransportURI ")
        assertEquals("Play", tv.commands.last())
        assertArrayEquals(file.readBytes(), URL(url).readBytes())

        CastHelper.oConnectDeviceInfo.set(null)
        cast = null
        CastHelper.castMedia(file.path, 2) { cast = it }
        // Checked without waitFor, so with no device connected the callback must report false
        // before castMedia returns.
        assertEquals(false, cast)
    }
}
