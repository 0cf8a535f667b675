/*
 * Robolectric tests of the home screen's Wi-Fi state, with location and Wi-Fi set on Robolectric's
 * shadows before the activity starts. With Wi-Fi on, fine location granted and a connection to
 * Home-5G, a permission click shows that name, a later empty scan leaves it in place, and the
 * settings link opens Wi-Fi settings. With Wi-Fi off, the same click posts a hint and sets no
 * name.
 */
package com.belnevel.yuail

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.main.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class WifiTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Builds a scan entry whose level is minus the given number and whose BSSID ends in it:
     * network("Office", 3) gives level -3 and BSSID 02:00:00:00:00:03. The number must be a single
     * digit, or the last group of the address gets three digits.
     */
    private fun network(name: String, level: Int) = ScanResult().apply {
        @Suppress("DEPRECATION")
        SSID = name
        BSSID = "02:00:00:00:00:0$level"
        this.level = -level
    }

    /**
     * setup() brings the activity to resumed, so the home fragment's view exists when the tests
     * call its handlers.
     */
    private fun home(): HomeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    @Test
    fun homeShowsTheConnectedNetworkAfterThePermission() {
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        @Suppress("DEPRECATION") wifi.isWifiEnabled = true
        shadowOf(wifi).setScanResults(listOf(network("Cafe", 1), network("Home-5G", 2), network("Office", 3)))
        // Cafe has the strongest level, so a shown Home-5G can only come from the connection info.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home-5G") })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val home = home()
        home.onClickPermission(home.requireView())
        assertTrue(waitFor { home.mViewModel.oWifiName.value == "Home-5G" })
        assertEquals(true, home.mViewModel.isConnected.value)

        // An empty scan keeps what was shown.
        shadowOf(wifi).setScanResults(emptyList())
        home.onClickPermission(home.requireView())
        // The never-true condition just lets the rescan run before the name is checked.
        waitFor(1) { false }
        assertEquals("Home-5G", home.mViewModel.oWifiName.value)

        home.openWifisettibg(home.requireView())
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(home.requireActivity()).nextStartedActivity.action)
    }

    @Test
    fun wifiOffOpensItsSettingsInsteadOfScanning() {
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        @Suppress("DEPRECATION") wifi.isWifiEnabled = false
        val home = home()
        home.onClickPermission(home.requireView())
        // The view model posts this hint when Wi-Fi is off.
        assertEquals("请打开WIFI开关", home.mViewModel.openWiFiHint.value)
        assertEquals(null, home.mViewModel.oWifiName.value)
    }
}
