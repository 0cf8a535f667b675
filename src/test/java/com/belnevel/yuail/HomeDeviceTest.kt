/*
 * Drives TV discovery and connection from the home screen against StandInTvs on port 19901, which
 * the search-address system property points at. It covers a non-VIP user's once-a-day free trial,
 * a VIP user's tap in the search dialog, and disconnecting from the remote page and from home.
 * start must run before each test so discovery finds the two named TVs. stop clears CastHelper's
 * shared connected device and closes the TVs, so no test sees another's connection.
 */
package com.belnevel.yuail

import android.os.Looper
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.databinding.DialogBottomDeviceBinding
import com.belnevel.yuail.databinding.LayoutDialogNovipBinding
import com.rainy.dialog.CommonBindDialog
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.main.home.HomeFragment
import com.belnevel.yuail.module.main.home.control.ControlFragment
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.tv.StandInTv
import standin.tv.StandInTvs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeDeviceTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication
    private lateinit var tvs: StandInTvs

    @Before
    fun start() {
        // The two TVs have distinct names, so tests can pick one by name and check which index
        // received commands: index 0 is the first name, index 1 the second.
        tvs = StandInTvs(19901, listOf(StandInTv("客厅电视"), StandInTv("卧室电视")))
        System.setProperty("dlna.search.address", "127.0.0.1:19901")
        agreePolicy()
    }

    @After
    fun stop() {
        // oConnectDeviceInfo is static state on CastHelper; leaving it set would make the next
        // test start out connected.
        CastHelper.oConnectDeviceInfo.set(null)
        tvs.close()
    }

    /**
     * Dialog fragments may sit under home's child manager or beside home in its parent manager, so
     * both lists are searched.
     */
    private fun dialogs(home: HomeFragment) = home.childFragmentManager.fragments + home.parentFragmentManager.fragments

    @Test
    fun aNonVipUserConnectsOnceADayThroughTheFreeTrial() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        val search = home.requireView().findViewById<android.view.View>(R.id.btnSearch)
        search.performClick()
        // Discovery is asynchronous; the count of 2 matches the two TVs served.
        assertTrue(waitFor { home.mViewModel.oDeviceInfoNearBy.value?.size == 2 })
        val nearBy = home.mViewModel.oDeviceInfoNearBy.value!!
        assertEquals(setOf("客厅电视", "卧室电视"), nearBy.map { it.name }.toSet())

        // The pick: signed in by device number, no VIP, so the VIP page opens and the free dialog shows.
        val picked = nearBy.first { it.name == "客厅电视" }
        // The device bottom sheet opened by search is found by its binding type. Its click
        // listener is then called directly with the chosen device, instead of tapping a row.
        val binding = dialogs(home).filterIsInstance<CommonBindDialog<*>>()
            .first { it.mBinding is DialogBottomDeviceBinding }.mBinding as DialogBottomDeviceBinding
        binding.onDeviceClickListener!!.onDeviceClick(picked)
        assertTrue(waitFor { shadowOf(main).peekNextStartedActivity() != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the free dialog's countdown
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the reward ad plays to its end
        // The connected name is polled only after the reward dialog is dismissed.
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(waitFor { CastHelper.oConnectDeviceInfo.get()?.name == "客厅电视" })
        // isNextDay being false after the trial is what the second search below relies on.
        assertTrue(!home.isNextDay())

        // The same day the free trial is refused: the VIP prompt shows instead of the sheet.
        val sheets = dialogs(home).count { it is CommonBindDialog<*> && it.mBinding is DialogBottomDeviceBinding }
        search.performClick()
        // The condition never holds, so this call only lets pending work run for its bound of 2
        // before the dialogs are counted.
        waitFor(2) { false }
        assertEquals(sheets, dialogs(home).count { it is CommonBindDialog<*> && it.mBinding is DialogBottomDeviceBinding })
        assertTrue(dialogs(home).any { it is CommonBindDialog<*> && it.mBinding is LayoutDialogNovipBinding })
    }

    @Test
    fun aVipsTapOnATvInTheSearchDialogConnectsIt() {
        // Marks the device account as VIP on the server and refreshes the user info, both before
        // MainActivity is built.
        server.accounts[com.welsalia.common.common.AhzySpHelper.getUser(app)!!.userId]!!.vip = true
        kotlinx.coroutines.runBlocking { AhzyLib.queryUserInfo(app) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.requireView().findViewById<android.view.View>(R.id.btnSearch).performClick()
        // Re-read on each poll, because the search dialog's container gains one row per TV as
        // devices are found. It returns null until the dialog exists.
        val rows = { dialogs(home).filterIsInstance<CommonBindDialog<*>>().map { it.mBinding }
            .filterIsInstance<com.belnevel.yuail.databinding.LayoutDialogSearchIptvBinding>().firstOrNull()?.containerDialogContainer }
        assertTrue(waitFor { rows()?.childCount == 2 })
        // Rows are matched by their device-name text, so the test does not depend on the order in
        // which the two TVs are found.
        val row = (0 until 2).map { rows()!!.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.tvDeviceName).text == "卧室电视" }
        row.performClick()
        assertTrue(waitFor { CastHelper.oConnectDeviceInfo.get()?.name == "卧室电视" })
        // Connecting through the dialog also records the TV in the view model's device history.
        assertTrue(home.mViewModel.mDeviceHistoryInfoList.any { it.name == "卧室电视" })
    }

    /**
     * Connects through CastHelper without any UI, then sets the shared connected device itself so
     * pages built afterwards see it. searchTvs(2) must return both TVs for the name lookup to
     * succeed.
     */
    private fun connect(name: String) {
        val tv = searchTvs(2).first { it.name == name }
        var connected = false
        CastHelper.connectDevice(tv) { connected = it }
        assertTrue(waitFor { connected })
        CastHelper.oConnectDeviceInfo.set(tv)
    }

    @Test
    fun theRemotePageAndHomeDisconnectTheTv() {
        connect("卧室电视")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.requireView().findViewById<android.view.View>(R.id.imgYkq).performClick()
        val control = openedPage(main) as ControlFragment
        // Going offline from the remote page must finish its activity, clear the shared device and
        // leave Stop as the last command on index 1.
        control.onClickOffline(control.requireView())
        assertTrue(waitFor { control.requireActivity().isFinishing })
        assertEquals(null, CastHelper.oConnectDeviceInfo.get())
        assertEquals("Stop", tvs.tvs[1].commands.last())

        connect("客厅电视")
        // A second connection, this time to index 0, is dropped from home. After that the view
        // model's isShowTv must be true and that TV's last command must be Stop.
        home.onClickOffline(home.requireView())
        assertTrue(waitFor { CastHelper.oConnectDeviceInfo.get() == null })
        assertEquals(true, home.mViewModel.isShowTv.value)
        assertEquals("Stop", tvs.tvs[0].commands.last())
    }
}
