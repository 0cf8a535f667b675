/*
 * Drives screen mirroring end to end under Robolectric, starting each test with one TV found
 * through the DLNA search and set as the connected device. The tests then work through
 * HomeFragment, its view model and the commands that TV records. The first test follows the
 * capture request, the start of MirrorService, the cast command and the confirmed stop. The second
 * checks that losing the device ends mirroring. The @After step clears the static connection and
 * HomeFragment.isMirror, which would otherwise carry into the next test.
 */
package com.belnevel.yuail

import android.app.Activity
import android.content.Intent
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.common.MirrorService
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.main.home.HomeFragment
import com.belnevel.yuail.module.main.home.mirror.close.MirrorCloseFragment
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyApplication
import org.junit.After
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
import standin.tv.StandInTv
import standin.tv.StandInTvs

@RunWith(RobolectricTestRunner::class)
class MirrorTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication
    private lateinit var tvs: StandInTvs

    @Before
    fun connect() {
        // The port given here and the one in dlna.search.address must match, or searchTvs would
        // not find the TV that the next lines need.
        tvs = StandInTvs(19903, listOf(StandInTv("客厅电视")))
        System.setProperty("dlna.search.address", "127.0.0.1:19903")
        // single() fails the setup unless exactly one device answers the search.
        CastHelper.oConnectDeviceInfo.set(searchTvs().single())
    }

    @After
    fun stop() {
        CastHelper.oConnectDeviceInfo.set(null)
        HomeFragment.isMirror = false
        tvs.close()
    }

    @Test
    fun mirrorStartsThroughTheCaptureRequestAndStopsOnTheTv() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.onClickMirror(home.requireView())
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // The started intent is compared by component with the platform's own screen capture
        // intent, so only the kind of request is checked.
        assertEquals((app.getSystemService(android.media.projection.MediaProjectionManager::class.java)).createScreenCaptureIntent().component, request.component)

        // Feeds the capture result back by hand, because Robolectric shows no permission screen;
        // 1101 is passed as the request code the fragment handles.
        home.onActivityResult(1101, Activity.RESULT_OK, Intent())
        val tv = tvs.tvs[0]
        assertTrue(waitFor { home.mViewModel.oIsMirroring.value == true })
        assertTrue(HomeFragment.isMirror)
        assertTrue(tv.commands.any { it.startsWith("SetAVTransportURI ") && it.contains(MirrorService.STREAM_PATH) })
        assertEquals(MirrorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The condition is never true, so this only lets time pass before the launcher intent is
        // read.
        waitFor(3) { false } // back to the launcher after a second
        assertEquals(Intent.CATEGORY_HOME, shadowOf(main).nextStartedActivity.categories.single())

        home.closeMirror(true)
        // closeMirror(true) puts up a confirm dialog, and the stop checks below follow the click
        // on its OK button.
        assertTrue(waitFor { home.childFragmentManager.fragments.any { it is com.rainy.dialog.CommonBindDialog<*> } })
        val confirm = home.childFragmentManager.fragments.filterIsInstance<com.rainy.dialog.CommonBindDialog<*>>().last().mBinding
        (confirm as com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding).txtCommonConfirmOk.performClick()
        assertTrue(waitFor { home.mViewModel.oIsMirroring.value == false })
        assertFalse(HomeFragment.isMirror)
        // The stop must be the last command the TV received.
        assertEquals("Stop", tv.commands.last())
        assertEquals(MirrorCloseFragment::class.java.name, shadowOf(main).nextStartedActivity.getStringExtra(IntentStarter.EXTRA_FRAGMENT_NAME))
    }

    @Test
    fun theTvLeavingWhileMirroringStopsItThroughTheHomeOfTheRecreatedWindowOnly() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.recreate()
        val home = main.get().supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // The flag is set directly, so no capture request is involved; only the Home of the
        // recreated activity has to react to the disconnect.
        home.mViewModel.oIsMirroring.value = true
        CastHelper.oConnectDeviceInfo.set(null) // the Home destroyed by the recreation is asked nothing
        assertTrue(waitFor { home.mViewModel.oIsMirroring.value == false })
    }
}
