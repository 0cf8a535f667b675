package com.belnevel.yuail

import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.common.AhzySpHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PointsTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication() as AhzyApplication

    @Test
    fun pointsAreDeductedWithinTheBalanceAndTokensConsumed() = runBlocking {
        var done = false
        app.afterAgreePolicy { done = true }
        assertTrue(waitFor { done && AhzyLib.userIsLogin(app) })
        server.accounts[AhzySpHelper.getUser(app)!!.userId]!!.points = 30 // earned, as a test may set it

        assertEquals(30, AhzyLib.queryUserPoint()!!.availablePoint)
        assertEquals(true to 20, AhzyLib.deductUserPoint(10, "投屏"))
        assertEquals(false to 0, AhzyLib.deductUserPoint(50))
        assertEquals(listOf(-10 to "投屏"), AhzyLib.queryPointRecord(1)!!.map { it.point to it.flowMsg })
        assertEquals("cast", AhzyLib.getPointFeatureList().single().code)

        assertEquals(3, AhzyLib.getUserGoodTokenInfo().remainCount)
        AhzyLib.consumeUserOneGoodToken()
        assertEquals(2, AhzyLib.getUserGoodTokenInfo().remainCount)
    }
}
