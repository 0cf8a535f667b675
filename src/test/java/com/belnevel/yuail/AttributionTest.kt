/*
 * Checks what the app reports to an ad platform's attribution plugin: activation, sign-up, ad
 * income and payments, each judged against the conditions the plugin returns. Platform records
 * every call as a string. uploads keeps only the strings from storeAdvertisingUserActionUpload,
 * whose extras map prints with braces. adShown feeds a shown interstitial straight into the global
 * ad callback, and PaidAlipay completes a payment by marking the server's order paid. Registering
 * the plugin needs the policy agreed, so register agrees to it first.
 */
package com.belnevel.yuail

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.plugin.IAliPayPlugin
import com.welsalia.common.plugin.IStoreAdvertisingPlugin
import com.welsalia.topon.GroMoreLib
import com.welsalia.topon.TopOnGlobalCallBack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttributionTest : AppTestBase() {

    /**
     * Read on each use, because each test gets a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication

    /** An ad platform's plugin as an app hands it in: its campaign's conditions, and what it is told. */
    private class Platform(private val ops: List<StoreAdvertisingEventOp>) : IStoreAdvertisingPlugin {
        /**
         * Every call in arrival order; tests clear it to look at one step alone.
         */
        val told = ArrayList<String>()
        val uploads get() = told.filter { it.contains('{') }
        override fun init(app: Application, serverUrl: String) { told.add("init") }
        override fun loopCheckUploadErrorAction(gapMillis: Long) { told.add("retry every $gapMillis") }
        override suspend fun queryStoreAdvertisingEventOpList(trackId: Long?, advertisingType: IStoreAdvertisingPlugin.AdvertisingType?) { told.add("conditions") }
        /**
         * A null type returns all conditions, otherwise only those whose event type matches.
         */
        override fun getCvTypeStoreAdvertisingEventOpList(cvType: String?) = ops.filter { cvType == null || it.eventType == cvType }
        /**
         * Records the event type followed by its extras, as ACTIVATION{} when there are none; the
         * callback is never invoked.
         */
        override suspend fun storeAdvertisingUserActionUpload(advertisingType: IStoreAdvertisingPlugin.AdvertisingType?, storeAdvertisingEventOp: StoreAdvertisingEventOp,
                                                             extra: Map<String, Any>?, callback: (success: Boolean, msg: String?) -> Unit) {
            told.add(storeAdvertisingEventOp.eventType + (extra ?: emptyMap<String, Any>()))
        }
        override suspend fun collectAdIncome(storeAdvertisingAdIncome: StoreAdvertisingAdIncome) { told.add("income ${storeAdvertisingAdIncome.incomeAmount}") }
        override fun bdAdsAppConvertInit() { told.add("convert") }
        override fun bdAdsAppSubmitEvent(eventName: String, value: Double?) { told.add("$eventName $value") }
    }

    /** The user pays in Alipay: the server marks the agreement's order paid. */
    private inner class PaidAlipay : IAliPayPlugin {
        override fun aliPay(activity: Activity, orderInfo: String, callback: (Boolean, String, String?) -> Unit) {}
        override fun sign(activity: Activity, signUrl: String, callback: (Boolean) -> Unit) {
            // The order id is the signUrl text after order=; an id the server does not know makes
            // the !! throw.
            server.orders[signUrl.substringAfter("order=")]!!.addProperty("status", true)
            callback(true)
        }
    }

    private fun register(platform: Platform) {
        AhzySpHelper.setAgreement(app)
        agreePolicy()
        AhzyLib.registerStoreAdvertisingPlugin(platform)
    }

    /**
     * The eCPM goes in as a string; in the tests below, 500 is expected to yield income 0.005.
     */
    private fun adShown(ecpm: String) =
        GroMoreLib.globalCallBack!!.adShow(TopOnGlobalCallBack.AdType.INTERSTITIAL, "inter", "t", MediationAdEcpmInfo("slot", ecpm, "r"))

    @Test
    fun activationSignUpAdIncomeAndPaymentsReachThePlatform() {
        val platform = Platform(listOf(StoreAdvertisingEventOp("AD_LTV", ">=", 0),
            StoreAdvertisingEventOp("PAY_LTV", ">=", 1000), StoreAdvertisingEventOp("PAY_LTV", ">=", 5000)))
        // Registering before the policy is agreed must throw.
        assertTrue("only after the policy", runCatching { AhzyLib.registerStoreAdvertisingPlugin(platform) }.isFailure)
        AhzySpHelper.setAgreement(app)
        AhzyLib.registerStoreAdvertisingPlugin(platform)
        assertTrue(waitFor { "ACTIVATION{}" in platform.told })
        // The order is fixed: init, the 5000 ms retry loop, the condition query, the conversion
        // init, then activation.
        assertEquals(listOf("init", "retry every 5000", "conditions", "convert", "ACTIVATION{}"), platform.told)

        var loggedIn = false
        AhzyLib.weChatLogin { ok, _, _, _ -> loggedIn = ok } // the first login, before a device login
        assertTrue(waitFor { loggedIn })
        // The sign-up upload names the login type of this first login.
        assertEquals("REGISTER{loginType=WECHAT}", platform.uploads.last())
        agreePolicy()

        adShown("500")
        // The AD_LTV condition of at least 0 is met by any income.
        assertTrue(waitFor { "AD_LTV{num=0}" in platform.told })
        assertTrue("income 0.005" in platform.told)

        AhzyLib.registerAlipayPlugin(PaidAlipay())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The expected payAmount of 1200 below matches the 12.0 discount price counted in
        // hundredths.
        val month = GoodInfo(id = 1, originalPrice = 30.0, realPrice = 18.0, discountPrice = 12.0)
        repeat(2) {
            val before = platform.uploads.size
            var paid: Boolean? = null
            AhzyLib.applyAlipayPaySign(activity, month) { ok, _, _ -> paid = ok }
            assertTrue(waitFor { paid != null })
            assertEquals(true, paid)
            // Each payment uploads every threshold the paid total has reached; PAY only the first.
            val expected = listOf("PAY_LTV{num=1000, payAmount=1200}")
            // Two payments of 1200 make 2400, still below the 5000 threshold, so each payment
            // uploads only the 1000 condition.
            assertEquals(if (it == 0) listOf("PAY{}") + expected else expected, platform.uploads.drop(before))
        }
    }

    @Test
    fun adRevenueConditionsFollowTheirThresholdsAndLogic() {
        // The xor condition appears in neither expected list below. The bdAdsLaunch flag on AD_LTV
        // goes with the convert calls and the submitted show event.
        val platform = Platform(listOf(StoreAdvertisingEventOp("AD_LTV", ">=", 0, bdAdsLaunch = true),
            StoreAdvertisingEventOp("AVG_ECPM_ADUP", ">=", 3, 2, "and"), StoreAdvertisingEventOp("MAX_ECPM_ADUP", ">=", 8, logic = "or"),
            StoreAdvertisingEventOp("MAX_ECPM_ADUP", ">=", 1, logic = "xor")))
        register(platform)
        assertTrue(waitFor { "ACTIVATION{}" in platform.told })

        platform.told.clear()
        adShown("500") // 0.005 earned: average eCPM 5 from 1 ad, highest 5
        assertTrue(waitFor { "ROI 5.0" in platform.told })
        // The submitted 0.004999999888241291 is 0.005 as a Float widened to Double. With one ad,
        // the AND condition needing 2 ads and the OR condition needing 8 both stay unmet.
        assertEquals(listOf("income 0.005", "convert", "AD_LTV{num=0}", "ACTIVATED_USER_REACT_BY_SHOW 0.004999999888241291", "ROI 5.0",
            "convert", "AD_LTV{num=0}"), platform.told)

        platform.told.clear()
        adShown("1000") // 0.015 earned: average eCPM 7.5 from 2 ads, highest 10
        assertTrue(waitFor { platform.told.any { it.startsWith("MAX") } })
        // After the second ad the average of 7.5 is at least 3 over 2 ads, and the highest, 10,
        // reaches 8, so both uploads follow the two AD_LTV ones.
        assertEquals(listOf("AD_LTV{num=0}", "AD_LTV{num=0}", "AVG_ECPM_ADUP{num=3, numTwo=2}", "MAX_ECPM_ADUP{num=8}"), platform.uploads)
    }
}
