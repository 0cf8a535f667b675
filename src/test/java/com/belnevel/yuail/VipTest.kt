/*
 * Tests the membership purchase flows: the VIP page and its goods, the offers shown when leaving a
 * page, and the guide's membership offer. It also covers WeChat, Alipay and plugin payments and
 * the final price rule. Pages are hosted in FragmentAttachActivity through the fragment name
 * extra, and dialogs are found among the page's child fragments. Orders are read from the server's
 * order map, whose payChannel, price, status and extra fields the assertions check. An order
 * counts as paid once its status is true.
 */
package com.belnevel.yuail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnevel.yuail.databinding.DialogVipBack1Binding
import com.belnevel.yuail.databinding.DialogWelcomeVipBackBinding
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.splash.welcome.WelcomeFragment
import com.belnevel.yuail.module.splash.welcomevip.WelcomeVipFragment
import com.belnevel.yuail.module.mine.login.LoginActivity
import com.belnevel.yuail.module.vip.VipFragment
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.plugin.IWeChatLoginPayPlugin
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.modulecommon.base.FragmentAttachActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication

    /**
     * Builds the host activity with VipFragment named in the extra and returns the fragment it
     * attached, which must be its first fragment.
     */
    private fun openVipPage(): VipFragment {
        val intent = android.content.Intent(app, FragmentAttachActivity::class.java)
            .putExtra(IntentStarter.EXTRA_FRAGMENT_NAME, VipFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get()
        return host.supportFragmentManager.fragments.first() as VipFragment
    }

    @Test
    fun payingThroughEachChannelEndsUnpaidAndVipStaysOff() {
        agreePolicy()
        val page = openVipPage()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvGood)
        // The page must have loaded 3 goods before a buy makes sense.
        assertTrue(waitFor { list.adapter?.itemCount == 3 })
        for ((channelView, channel) in listOf(R.id.tvWePay to "wepay", R.id.tvAliPay to "alipay")) {
            // Clicking the channel view selects it for the buy that follows.
            page.requireView().findViewById<View>(channelView).performClick()
            val orders = server.orders.size
            page.onClickBuy(page.requireView())
            // Waits for both a toast and a new order, so the check below sees this round's order.
            assertTrue(waitFor { ShadowToast.getLatestToast() != null && server.orders.size > orders })
            // The order exists with the chosen channel but stays unpaid, since nothing in this
            // test pays it.
            assertTrue(server.orders.values.any { it["payChannel"].asString == channel && !it["status"].asBoolean })
            assertFalse(AhzyLib.userIsVip(app))
            // Cleared so the next round waits for its own toast rather than this one.
            ShadowToast.reset()
        }
    }

    private fun shownDialog(page: Fragment): androidx.databinding.ViewDataBinding {
        // Takes the last CommonBindDialog still added and not being removed, so a dialog that was
        // just closed is skipped.
        val shown = { page.childFragmentManager.fragments.lastOrNull { it is com.rainy.dialog.CommonBindDialog<*> && it.isAdded && !it.isRemoving } }
        assertTrue(waitFor { shown() != null })
        // Returns its data binding so the caller can cast it to the layout it expects.
        return (shown() as com.rainy.dialog.CommonBindDialog<*>).mBinding
    }

    /** The order that [click] makes on the server. */
    private fun orderOf(click: () -> Unit): com.google.gson.JsonObject {
        // Keys are copied before the click, so any key that appears afterwards is new. If the
        // click makes several orders, the first new one found is returned.
        val before = server.orders.keys.toSet()
        click()
        assertTrue(waitFor { server.orders.keys.any { it !in before } })
        return server.orders.entries.first { it.key !in before }.value
    }

    @Test
    fun leavingOffersTheReducedPriceWithACountdownThenThePriceThenCloses() {
        agreePolicy()
        val page = openVipPage()
        // The selected good is awaited because its prices are compared with the order prices
        // below.
        assertTrue(waitFor { page.mViewModel.oSelectGood.value != null })
        val good = page.mViewModel.oSelectGood.value!!
        // Pressing back does not close the page; it opens the first retention dialog.
        page.requireActivity().onBackPressedDispatcher.onBackPressed()
        val back1 = shownDialog(page) as DialogVipBack1Binding
        val left = page.mViewModel.oCountDown.value!!
        // The condition is never true, so this only lets the countdown tick before it is read
        // again.
        waitFor(1) { false }
        assertTrue("the countdown runs", page.mViewModel.oCountDown.value!! < left)
        // The first dialog's buy button orders at the discount price.
        assertEquals(good.discountPrice!!, orderOf { back1.imageView24.performClick() }["price"].asDouble, 0.0)

        // Closing the first dialog brings up the second, whose views are reached by position.
        back1.imageView23.performClick()
        val back2 = (shownDialog(page).root as ViewGroup).getChildAt(0) as ViewGroup
        // The first child's text is the real price followed by fixed text.
        assertEquals("${good.realPrice}元立即开通", (back2.getChildAt(0) as TextView).text.toString())
        assertEquals(good.realPrice!!, orderOf { back2.getChildAt(0).performClick() }["price"].asDouble, 0.0)
        // The third child closes the offer and finishes the activity.
        back2.getChildAt(2).performClick()
        assertTrue(page.requireActivity().isFinishing)
    }

    @Test
    fun theGuideOffersMembershipWhenSwitchedOnAndLeavingTheOfferAsksFirst() {
        server.setAdSwitch("show_member", true)
        // The switch is on only while agreePolicy loads the start data. The guide still offers
        // membership after it is switched off again, so the app keeps what it loaded then.
        try { agreePolicy() } finally { server.setAdSwitch("show_member", false) }
        val guideIntent = android.content.Intent(app, FragmentAttachActivity::class.java)
            .putExtra(IntentStarter.EXTRA_FRAGMENT_NAME, WelcomeFragment::class.java.name)
        val guideHost = Robolectric.buildActivity(FragmentAttachActivity::class.java, guideIntent).setup().get()
        val guide = guideHost.supportFragmentManager.fragments.first() as WelcomeFragment
        // The same three Next clicks that reach MainActivity in the start test lead to the
        // membership offer here.
        repeat(3) { guide.onClickNext(guide.requireView()); shadowOf(android.os.Looper.getMainLooper()).idle() }
        val offerIntent = shadowOf(guideHost).nextStartedActivity
        assertEquals(WelcomeVipFragment::class.java.name, offerIntent.getStringExtra(IntentStarter.EXTRA_FRAGMENT_NAME))

        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, offerIntent).setup().get()
        val offer = host.supportFragmentManager.fragments.first() as WelcomeVipFragment
        host.onBackPressedDispatcher.onBackPressed()
        val stay = (shownDialog(offer) as DialogWelcomeVipBackBinding).root as ViewGroup
        (stay.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(host.isFinishing)
        host.onBackPressedDispatcher.onBackPressed()
        val leave = (shownDialog(offer) as DialogWelcomeVipBackBinding).root as ViewGroup
        (leave.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertTrue(host.isFinishing)
    }

    @Test
    fun aPaidWelcomeOfferGoesOnToTheMainWindowAndIsReportedAsWeChat() {
        val methods = ArrayList<String>()
        AhzySpHelper.setAgreement(app)
        agreePolicy()
        AhzyLib.registerGravityEnginePlugin(object : IGravityEnginePlugin {
            override fun getGravityEngineSDKInstance(): Any? = null
            override fun getGravityChannel(): String? = null
            override suspend fun getGravityUserInfo(): org.json.JSONObject? = null
            override fun userRegistered() = true
            override fun register() {}
            override fun login() {}
            override fun logout() {}
            // Only the pay method matters here; the other callbacks do nothing.
            override fun pay(payAmount: Int, orderId: String, payReason: String, payMethod: String) { methods.add(payMethod) }
            override fun flush() {}
            override fun gravityEngineTrackAd(adUnionType: String, adPlacementId: String, adSourceId: String, adnType: IGravityEnginePlugin.AdPlatform,
                                              adType: IGravityEnginePlugin.AdType, adEvent: IGravityEnginePlugin.AdEvent, ecpm: Float?, duration: Int?, isPlayOver: Boolean?) {}
        })
        // The user pays in WeChat: the server marks the order paid.
        AhzyLib.registerWeChatLoginPayPlugin(object : IWeChatLoginPayPlugin {
            override fun init(app: android.app.Application, appId: String, appSecret: String) {}
            override fun weChatLogin(callback: (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit) {}
            override fun wePay(payInfo: String, callback: (Boolean, Int?, String?) -> Unit) {
                // orderId is read from the JSON pay info; the !! fails the test if that order is
                // not on the server.
                server.orders[com.google.gson.JsonParser.parseString(payInfo).asJsonObject["orderId"].asString]!!.addProperty("status", true)
                callback(true, null, null)
            }
        }, "wx", "secret")
        val intent = android.content.Intent(app, FragmentAttachActivity::class.java)
            .putExtra(IntentStarter.EXTRA_FRAGMENT_NAME, WelcomeVipFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get()
        val offer = host.supportFragmentManager.fragments.first() as WelcomeVipFragment
        assertTrue(waitFor { offer.mViewModel.oSelectGood.value != null })
        offer.onClickBuy(offer.requireView())
        // Success finishes the offer page.
        assertTrue(waitFor { host.isFinishing })
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // The payment is reported once, with the method string used for WeChat.
        assertEquals(listOf("微信"), methods)
    }

    @Test
    fun payingWithoutATokenEndsUnpaidAndChannelsTheAppDoesNotRegisterRefuse() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        var result: Pair<Boolean?, Int?>? = null
        // No policy agreement or login comes before this call; the order keeps the goods name
        // under extra.
        val order = orderOf { AhzyLib.payWithOutToken(activity, com.welsalia.common.data.bean.PayChannel.ALIPAY, "月度会员", 18.0) { ok, _, code, _ -> result = ok to code } }
        assertEquals("月度会员", order["extra"].asJsonObject["goodName"].asString)
        assertTrue(waitFor { result != null })
        // The callback reports failure with 6001, and the order's status stays false.
        assertEquals(false to 6001, result)
        assertFalse(order["status"].asBoolean)

        agreePolicy()
        var code: Int? = null
        AhzyLib.fuiouAliPay(activity, "月度会员", 1, 18.0) { _, c, _ -> code = c }
        assertTrue(waitFor { code != null })
        // No fuiou plugin is registered, so the call is refused with ERROR_CODE_UNREGISTER.
        assertEquals(AhzyLib.ERROR_CODE_UNREGISTER, code)
    }

    @Test
    fun aHuifuAlipayPaymentCancelledInThePluginIsReported() {
        agreePolicy()
        AhzyLib.registerHuifuAliPayPlugin(object : com.welsalia.common.plugin.IHuifuAliPayPlugin {
            // The plugin reports a cancelled payment without calling queryOrderState, passing 6001
            // as its message.
            override suspend fun aliPay(activity: android.app.Activity, goodName: String, amount: Float, outTradeNo: String,
                                        queryOrderState: suspend () -> Boolean, callback: (Boolean, String, String) -> Unit) =
                callback(false, outTradeNo, "6001")
        })
        try {
            val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            var result: Pair<Boolean?, String?>? = null
            AhzyLib.huifuAlipay(activity, "月度会员", 1, 18.0) { ok, _, msg -> result = ok to msg }
            assertTrue(waitFor { result != null })
            // The failure and the plugin's message come back unchanged through huifuAlipay.
            assertEquals(false to "6001", result)
        } finally {
            // Cleared in finally so the plugin does not stay registered on AhzyLib for later
            // tests.
            AhzyLib.mHuifuAliPayPlugin = null
        }
    }

    @Test
    fun payingNeedsALoginFirst() {
        // This test does neither the policy agreement nor a login.
        assertFalse(AhzyLib.userIsLogin(app))
        val page = openVipPage()
        // The goods still load for a user who is not logged in.
        assertTrue(waitFor { page.mViewModel.oGoodList.value!!.isNotEmpty() })
        page.onClickBuy(page.requireView())
        val host = org.robolectric.Shadows.shadowOf(page.requireActivity())
        // peek leaves the intent in place so nextStartedActivity can read it next.
        assertTrue(waitFor { host.peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, host.nextStartedActivity.component!!.className)
    }

    @Test
    fun finalPriceTakesTheDiscountOnlyWhenReduced() {
        val good = GoodInfo(id = 1, originalPrice = 30.0, realPrice = 18.0, discountPrice = 12.0)
        // Not reduced, so the real price 18.0 is used.
        assertEquals(18.0, AhzyVipViewModel.getGoodFinalPrice(good, false), 0.0)
        // Reduced, so the discount price 12.0 is used.
        assertEquals(12.0, AhzyVipViewModel.getGoodFinalPrice(good, true), 0.0)
        // With neither price set, the original 30.0 is used even when reduced.
        assertEquals(30.0, AhzyVipViewModel.getGoodFinalPrice(GoodInfo(id = 2, originalPrice = 30.0), true), 0.0)
    }
}
