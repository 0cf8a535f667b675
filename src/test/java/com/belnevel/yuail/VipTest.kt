package com.belnevel.yuail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnevel.yuail.module.mine.login.LoginActivity
import com.belnevel.yuail.module.vip.VipFragment
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.GoodInfo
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication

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
        assertTrue(waitFor { list.adapter?.itemCount == 3 })
        for ((channelView, channel) in listOf(R.id.tvWePay to "wepay", R.id.tvAliPay to "alipay")) {
            page.requireView().findViewById<View>(channelView).performClick()
            val orders = server.orders.size
            page.onClickBuy(page.requireView())
            assertTrue(waitFor { ShadowToast.getLatestToast() != null && server.orders.size > orders })
            assertTrue(server.orders.values.any { it["payChannel"].asString == channel && !it["status"].asBoolean })
            assertFalse(AhzyLib.userIsVip(app))
            ShadowToast.reset()
        }
    }

    @Test
    fun payingNeedsALoginFirst() {
        assertFalse(AhzyLib.userIsLogin(app))
        val page = openVipPage()
        assertTrue(waitFor { page.mViewModel.oGoodList.value!!.isNotEmpty() })
        page.onClickBuy(page.requireView())
        val host = org.robolectric.Shadows.shadowOf(page.requireActivity())
        assertTrue(waitFor { host.peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, host.nextStartedActivity.component!!.className)
    }

    @Test
    fun finalPriceTakesTheDiscountOnlyWhenReduced() {
        val good = GoodInfo(id = 1, originalPrice = 30.0, realPrice = 18.0, discountPrice = 12.0)
        assertEquals(18.0, AhzyVipViewModel.getGoodFinalPrice(good, false), 0.0)
        assertEquals(12.0, AhzyVipViewModel.getGoodFinalPrice(good, true), 0.0)
        assertEquals(30.0, AhzyVipViewModel.getGoodFinalPrice(GoodInfo(id = 2, originalPrice = 30.0), true), 0.0)
    }
}
